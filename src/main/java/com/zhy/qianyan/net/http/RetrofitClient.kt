/*
 * Builds one shared Retrofit instance on first access and hands out API proxies from it through
 * createApi. Every call passes through OkHttp application interceptors in the order they were
 * added: CacheInterceptor, then HeaderInterceptor, then the logger. Only after them does the call
 * reach OkHttp's disk cache and the network. Construction reads MainApplication.mContext, so that
 * context must be set before instance is first used.
 */
package com.zhy.qianyan.net.http

import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.manager.AppToken
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.NetUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {

    private val TAG by lazy { javaClass.simpleName }

    private var retrofit: Retrofit

    companion object {
        private const val CACHE_NAME = "qianyan"

        //连接、读取、写入等的最长时间
        private const val DEFAULT_TIMEOUT: Long = 30000

        /** The API host; the system property "qianyan.api.base_url" points it elsewhere. */
        var BASE_URL = System.getProperty("qianyan.api.base_url") ?: "https://api.service.example/"
            private set

        const val CONTENT_TYPE = "Content-Type:application/json; charset=utf-8"
        /**
         * Built during class initialization, which the JVM runs once even when threads race on
         * first access.
         */
        val instance: RetrofitClient = Holder.holder
    }

    private object Holder {
        val holder = RetrofitClient()
    }

    init {
        val externalCacheDir = MainApplication.mContext.externalCacheDir
        val cacheFile = File(externalCacheDir, CACHE_NAME)
        // 1024 * 1024 * 50 = 52,428,800 bytes, so at most 50 MiB is kept under
        // externalCacheDir/qianyan.
        val cache = Cache(cacheFile, 1024 * 1024 * 50.toLong())
        val client = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(CacheInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpLoggingInterceptor(Logger()).apply {
                // BODY writes whole request and response bodies to LogUtil through Logger.
                level = HttpLoggingInterceptor.Level.BODY
                // 日志中隐藏令牌
                redactHeader("Authorization")
            })
            //设置连接超时时间
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            //设置读取超时时间
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            //设置写入超时时间
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            //失败重连  设为true
            .retryOnConnectionFailure(true)
            .build()

        retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // Answers on the main thread, as Retrofit hands them on Android (its check for Android
            // fails on a JVM host, which would leave them on OkHttp's threads).
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .baseUrl(BASE_URL)
            .build()
    }

    /**
     * 设置request头
     */
    private class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // Headers are appended rather than replaced, and the token is fetched on every
            // request, so a new token applies from the next call on.
            val response = chain.proceed(
                request.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("userAgent", "zy")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(request.method, request.body)
                    .addHeader("Authorization", AppToken.getToken(MainApplication.mContext))
                    .build()
            )
            return response
        }
    }

    private class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // Offline, FORCE_CACHE makes OkHttp answer only from the disk cache; with no stored
            // copy it returns a 504 instead of going to the network.
            if (!NetUtil.isNetworkConnected()) {
                //没网则读缓存
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
            }
            var response = chain.proceed(request)
            // Connectivity is checked again here, so this branch follows the state after the call,
            // which can differ from the first check.
            if (!NetUtil.isNetworkConnected()) {
                // 没网，读本地缓存
                val maxAge = 0 // 读取本地
                // The Cache-Control set here replaces the server's value on the response handed
                // back up the chain.
                response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .removeHeader("qianyan")
                    .build()
            } else {
                // 有网但是只读缓存
                val maxSrvae = 60 * 60 * 24 * 28 // 有网但是只读缓存时间
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, that is 28 days.
                response = response.newBuilder()
                    .header(
                        "Cache-Control",
                        "public, max-stale=$maxSrvae"
                    )
                    .removeHeader("qianyan")
                    .build()
            }
            return response
        }

    }

    /**
     * Inner so it can read the outer TAG; each line HttpLoggingInterceptor emits becomes one debug
     * entry.
     */
    private inner class Logger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogUtil.d(TAG, message)
        }
    }

    fun <T> createApi(cls: Class<T>): T {
        // All proxies share one client, so cache, headers and timeouts are the same for every API.
        return retrofit.create(cls)
    }


}
