package com.melrilio.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import backend.MallServer;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: one backend stand-in per JVM (HttpClient reads its URL once), reset to
 * its seed before each test, and a wait that runs the main looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MallServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        if (server == null) server = MallServer.start();
        server.reset();
        // Each sandbox (legacy or native graphics) holds its own server, while the URLs are
        // JVM-wide system properties: point them at this sandbox's server again.
        System.setProperty(MallServer.API_URL_PROPERTY, server.apiUrl());
        System.setProperty(MallServer.UPLOAD_URL_PROPERTY, server.uploadUrl());
        // FileProvider caches the roots it parsed, while each test gets new app directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs the seed user in, as a stored token after login would. */
    protected void signIn() {
        String token = "test-token";
        server.state().tokens.put(token, server.state().userByMobile("13800138000").id);
        MMKV.defaultMMKV().encode("authorization", token);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
