/*
 * Declares the news back end's calls as Retrofit suspend functions and builds a client for them.
 * Every call is a POST whose body Gson writes from a request model. Each call returns Retrofit's
 * Response wrapper, so an HTTP error status comes back as a value for the caller to check rather
 * than being thrown; failures to reach the host still throw.
 */
package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelBaiduRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelBaiduResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelHotNewsResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsListConfigRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsTokenResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelTokenRequest
import com.oblevel.sdk.news.utils.SdkAppInstance
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The news SDK's back end: the channel and ad config, source tokens, the hot list and the
 * reports.
 */
interface OblevelService {

    @POST("api/v1/news/config")
    suspend fun getNewsConfig(@Body request: OblevelNewsListConfigRequest): Response<OblevelNewsConfigResponse>

    @POST("api/v1/news/token")
    suspend fun getNewsToken(@Body request: OblevelTokenRequest): Response<OblevelNewsTokenResponse>

    @POST("api/v1/news/report")
    suspend fun reportNewsAction(@Body request: OblevelNewsActionRequest): Response<OblevelResponse>

    @POST("api/v1/adver/report")
    suspend fun reportAdverAction(@Body request: OblevelAdActionRequest): Response<OblevelResponse>

    @POST("api/v1/news/baidu")
    suspend fun getBaiduNews(@Body request: OblevelBaiduRequest): Response<OblevelBaiduResponse>

    /**
     * Sends the same device-and-signature body as the config call.
     */
    @POST("api/v1/news/hot")
    suspend fun getHotNews(@Body request: OblevelNewsListConfigRequest): Response<OblevelHotNewsResponse>

    /**
     * BASE_URL reads the system property only once, when the companion is first touched, so
     * setting the property later has no effect. Retrofit also rejects a base URL whose path does
     * not end in "/".
     */
    companion object {
        /**
         * The back end's host. The system property "oblevel.api.base_url" points it elsewhere
         * (the tests' stand-in).
         */
        val BASE_URL: String = System.getProperty("oblevel.api.base_url") ?: "https://api.oblevel.example/"
    }
}

/**
 * Builds a new Retrofit instance on each call, sharing the SDK's one OkHttp client and Gson.
 */
internal fun createOblevelService(): OblevelService =
    Retrofit.Builder()
        .baseUrl(OblevelService.BASE_URL)
        .client(SdkAppInstance.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(SdkAppInstance.gson))
        .build()
        .create(OblevelService::class.java)
