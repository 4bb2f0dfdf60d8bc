/*
 * Single Retrofit GET that puts the user id in the path and returns CheckFollowBean.
 */
package com.zhy.qianyan.net.api

import com.zhy.qianyan.bean.CheckFollowBean

import retrofit2.http.GET
import retrofit2.http.Path

interface FollowApi {
    @GET("/api/im/checkfocus/{user_id}")
    suspend fun checkFollow(@Path("user_id") userId: Int): CheckFollowBean
}
