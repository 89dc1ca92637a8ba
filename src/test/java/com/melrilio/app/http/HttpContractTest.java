/*
 * Pins the response contract. HttpSuccess and HttpError are subclassed here to record each
 * callback into one list, as "ok:result" or "code:msg", and the asserts read that list in call
 * order. The tests cover envelopes with code 0 and non-zero codes, the mapping of HTTP and parse
 * failures to negative client codes, how the custom deserializers treat single objects, empty
 * strings and empty arrays, and the login encoding. For the login body, encrypt(..., true) gives
 * Base64 of the JSON, and encrypt(..., false) gives the MD5 digest.
 */
package com.melrilio.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melrilio.app.entities.MessageTypeBean;
import com.melrilio.app.entities.UnpaidParamBean;
import com.melrilio.app.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The envelope rules every request rests on: server codes, client error codes, the lenient
 * deserializers and the login encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpContractTest {
    /**
     * Both callbacks append to this list, so each index matches the order of the accept calls.
     */
    private final List<String> results = new ArrayList<>();

    private final HttpError error = new HttpError() {
        @Override
        protected void onRequestError(int code, String msg) {
            results.add(code + ":" + msg);
        }
    };

    private <T> HttpSuccess<T> success() {
        return new HttpSuccess<T>() {
            @Override
            protected void onSuccess(T result) {
                results.add("ok:" + result);
            }
        };
    }

    private <T> HttpResponse<T> envelope(String json, Type type) {
        // Parses the JSON as HttpResponse with the given data type, the same way a real response
        // body would be read.
        return new Gson().fromJson(json, TypeToken.getParameterized(HttpResponse.class, type).getType());
    }

    @Test
    public void serverCodesReachTheRightCallback() throws Exception {
        HttpSuccess<String> ok = success();
        // With code 0 and null data, the success callback receives the msg: "done" is recorded as
        // "ok:done".
        ok.accept(envelope("{\"code\":0,\"msg\":\"done\",\"data\":null}", String.class));
        try {
            // A non-zero code makes accept throw RequestException. Passing it to the error handler
            // reports the server's code and msg, as "100:login again".
            ok.accept(envelope("{\"code\":100,\"msg\":\"login again\",\"data\":null}", String.class));
        } catch (RequestException e) {
            error.accept(e);
        }
        // Only the code part is compared in the asserts below. An HTTP 404 maps to -200404, the
        // IllegalStateException with "Expected BEGIN_OBJECT" to -200002, and any other exception
        // to -200003.
        error.accept(new HttpException(Response.error(404,
                ResponseBody.create("", MediaType.parse("text/plain")))));
        error.accept(new IllegalStateException("Expected BEGIN_OBJECT"));
        error.accept(new RuntimeException("other"));
        assertEquals("ok:done", results.get(0));
        assertEquals("100:login again", results.get(1));
        assertEquals(-200404, Integer.parseInt(results.get(2).split(":")[0]));
        assertEquals(-200002, Integer.parseInt(results.get(3).split(":")[0]));
        assertEquals(-200003, Integer.parseInt(results.get(4).split(":")[0]));
    }

    @Test
    public void lenientDeserializersTakeOddShapes() {
        Type listType = new TypeToken<List<MessageTypeBean>>() {
        }.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(UnpaidParamBean.class, new CustomObjectDeserializer<UnpaidParamBean>())
                .registerTypeAdapter(listType, new CustomArrayDeserializer<List<MessageTypeBean>>())
                .create();
        // A bare object where a list is expected becomes a one-element list.
        List<MessageTypeBean> one = gson.fromJson("{\"type\":1,\"title\":\"System\"}", listType);
        assertEquals(1, one.size());
        // An empty object and an empty string both give null instead of an error. A real
        // two-element array keeps both elements.
        assertNull(gson.fromJson("{}", listType));
        assertNull(gson.fromJson("\"\"", listType));
        assertEquals(2, ((List<?>) gson.fromJson("[{},{}]", listType)).size());
        // An empty array where an object is expected gives null.
        assertNull(gson.fromJson("[]", UnpaidParamBean.class));
    }

    @Test
    public void loginBodyDecodesAndSignMatches() {
        JsonObject json = new JsonObject();
        json.addProperty("mobile", "13800138000");
        json.addProperty("password", EncryptUtils.encryptMD5("abc123"));
        String body = EncryptUtils.encrypt(json.toString(), true);
        // The body decodes straight back to the JSON text, so true mode is plain Base64 of the
        // UTF-8 JSON.
        String decoded = new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
        assertEquals(json.toString(), decoded);
        // A fixed digest pins encryptMD5 to lowercase hex MD5 output.
        assertEquals("e99a18c428cb38d5f260853678922e03", EncryptUtils.encryptMD5("abc123"));
        // With false, encrypt returns the MD5 of the text, which serves as the sign.
        assertEquals(EncryptUtils.encryptMD5("mobile=1&password=2"), EncryptUtils.encrypt("mobile=1&password=2", false));
    }
}
