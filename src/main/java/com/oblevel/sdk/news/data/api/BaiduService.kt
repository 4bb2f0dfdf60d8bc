package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.baidu.BaiduRequest
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import com.oblevel.sdk.news.utils.SdkAppInstance
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** Baidu's content feed, asked directly (when the config does not send it through the proxy). */
interface BaiduService {

    @POST("api/v2/getList")
    suspend fun getList(@Body request: BaiduRequest): Response<BaiduResponse>

    companion object {
        /** Baidu's feed host; the system property "oblevel.baidu.base_url" points it elsewhere. */
        val BASE_URL: String = System.getProperty("oblevel.baidu.base_url") ?: "https://cpu-openapi.baidu.com/"
    }
}

internal fun baiduService(): BaiduService =
    Retrofit.Builder()
        .baseUrl(BaiduService.BASE_URL)
        .client(SdkAppInstance.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(SdkAppInstance.gson))
        .build()
        .create(BaiduService::class.java)
