/*
 * Builds the app's single Retrofit instance over one OkHttpClient and hands out API proxies
 * through createApi. The constructor runs once, on the first getInstance call, through the holder
 * class. It sets a 50 MB disk cache under the external cache directory, then adds three
 * interceptors in order: a cache-control rewrite, a header and token step, and a body logger that
 * skips the Authorization line. It also sets 30-second timeouts, retry on connection failure, Gson
 * conversion and RxJava2 call adapters. MainApplication.mContext must be set before the first
 * call.
 */
package com.zhy.qianyan.net.http;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.manager.AppToken;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.NetUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMethods {

    public String TAG = HttpMethods.class.getSimpleName();
    public static String BASE_URL = "https://api.example/";

    /**
     * All three timeouts are in seconds, applied to the builder below.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    private static final int DEFAULT_READ_TIMEOUT = 30;
    private static final int DEFAULT_WRITE_TIMEOUT = 30;
    public static final String CACHE_NAME = "qianyan";
    public static final String CONTENT_TYPE = "Content-Type:" + "application/json; charset=utf-8";


    private int RETRY_COUNT = 0;
    private Retrofit retrofit;


    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

    private HttpMethods() {
        //设置缓存路径,缓存大小 50MB
        File httpCacheDirectory = new File(MainApplication.mContext.getExternalCacheDir(), CACHE_NAME);
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, the request is forced to be answered from the disk cache instead
                // of the network.
                if (!NetUtil.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Connectivity is checked again after the response arrives, so the header chosen
                // reflects the state at that moment.
                if (!NetUtil.isNetworkConnected()) {
                    int maxTime = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxTime)
                            .removeHeader(CACHE_NAME)
                            .build();
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds.
                    int maxStale = 60 * 60 * 24 * 28;//4周
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-stale=" + maxStale)
                            .removeHeader(CACHE_NAME)
                            .build();
                }
                return response;

            }

        };


        okHttpBuilder
                //配置缓存
                .cache(cache)
                .addInterceptor(cacheInterceptor);


        // Runs on every request; the token is read from AppToken on each call, so a changed token
        // is used without rebuilding the client.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                final Request originalRequest = chain.request();
                // method() reapplies the original method and body so the rebuilt request sends the
                // same payload.
                final Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("userAgent", "zy")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .method(originalRequest.method(), originalRequest.body());

                builder.addHeader("Authorization", AppToken.INSTANCE.getToken(MainApplication.mContext));
                final Request request = builder.build();
                return chain.proceed(request);
            }
        });

        // 开启打印http请求日志和设置Log级别
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // Drops only the line beginning with "Authorization:", so the token is never logged
            // while all other headers and bodies still are.
            @Override
            public void log(String message) {
                // 不输出令牌
                if (message.startsWith("Authorization:")) {
                    return;
                }
                LogUtil.d(message);
            }
        });
        // BODY level logs request and response lines, headers and full bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.addInterceptor(httpLoggingInterceptor);


        //设置超时和重连
        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        //错误重连
        okHttpBuilder.retryOnConnectionFailure(true);


        // The client is built here, so interceptors or settings added to okHttpBuilder after this
        // point would not take effect.
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }


    //获取单例
    public static HttpMethods getInstance() {
        // The holder class is initialised, and the instance built, only on the first call to this
        // method.
        return SingletonHolder.INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns a Retrofit proxy for the given interface, sharing this instance's client, cache and
     * interceptors.
     */
    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }


    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

}
