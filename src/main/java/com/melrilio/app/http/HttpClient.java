/*
 * Builds the app's single Retrofit HttpService on the first call and caches it in a static field
 * that later calls return. Each request passes first through a logging interceptor, then through a
 * header interceptor that adds a source marker and the stored token. Responses become beans
 * through a Gson that has lenient deserializers registered for a few types. Log output goes to
 * logcat in fixed-size chunks.
 */
package com.melrilio.app.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melrilio.app.entities.ECNYAccountBean;
import com.melrilio.app.entities.MessageTypeBean;
import com.melrilio.app.entities.UnpaidParamBean;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    private static final String TAG = "HttpLog";
    private static HttpService httpService;

    public static HttpService getHttpService() {
        // Everything inside runs only while the cache is empty, so every later call reuses the
        // same client, Gson and interceptors.
        if (httpService == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpClient::httpLog);
            //打印等级
            interceptor.level(HttpLoggingInterceptor.Level.BASIC);
            //创建 OkHttpClient
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            //设置超时
            client.readTimeout(1, TimeUnit.MINUTES);
            // Connect and write timeouts are five minutes and the read timeout is one minute, so a
            // stalled response fails sooner than a slow connect or upload.
            client.connectTimeout(5, TimeUnit.MINUTES);
            client.writeTimeout(5, TimeUnit.MINUTES);
            //添加拦截器，把日志拦截器加入 okHttpClient 中
            client.addInterceptor(interceptor);
            client.addInterceptor(chain -> {
                // The token is read from default MMKV storage on each request, so a newly stored
                // token applies without rebuilding the client. With nothing stored, an empty
                // header is sent.
                String token = Objects.requireNonNull(MMKV.defaultMMKV()).decodeString("authorization", "");
                Request newRequest;
                newRequest = chain.request().newBuilder()
                        .addHeader("source", "1")
                        .addHeader("token", token != null ? token : "")
                        .build();
                return chain.proceed(newRequest);
            });
            //创建Gson
            Gson gson = new GsonBuilder()
                    .serializeNulls()//让 Gson 对 null 值字段也进行解析生成 json 串
                    .registerTypeAdapter(
                            UnpaidParamBean.class,
                            new CustomObjectDeserializer<UnpaidParamBean>())
                    .registerTypeAdapter(
                            new TypeToken<List<MessageTypeBean>>() {
                            }.getType(),
                            new CustomArrayDeserializer<List<MessageTypeBean>>())
                    .registerTypeAdapter(
                            new TypeToken<List<ECNYAccountBean>>() {
                            }.getType(),
                            new CustomArrayDeserializer<List<ECNYAccountBean>>()).create();
            //创建 Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client.build())
                    .baseUrl(System.getProperty("mall.api.url", "https://api.mall.example/v1/"))
                    //使用Gson把Json转换为实体
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    //使用 RxJava 作为回调适配器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // The base URL comes from the mall.api.url system property when it is set, otherwise
            // from the default above.
            httpService = retrofit.create(HttpService.class);
        }
        return httpService;
    }

    /**
     * Logcat cuts off long entries, so messages print in 1994-character pieces. For example, a
     * 4000-character message prints as 1994, then 1994, then the last 12 characters.
     */
    private static void httpLog(String message) {
        //logcat 单条长度有限，分段打印
        while (message.length() > 1994) {
            String temp = message.substring(0, 1994);
            Log.e(TAG, temp);
            message = message.substring(1994);
        }
        Log.e(TAG, message);
    }
}
