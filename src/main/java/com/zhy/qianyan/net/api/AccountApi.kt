/*
 * Retrofit endpoint that posts a caller-built RequestBody and deserializes the reply into
 * UserCustomData.
 */
package com.zhy.qianyan.net.api

import com.zhy.qianyan.bean.UserCustomData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {

    @POST("/api/getUserInfoByCustom")
    suspend fun getUserInfoByCustom(@Body body: RequestBody): UserCustomData

}
