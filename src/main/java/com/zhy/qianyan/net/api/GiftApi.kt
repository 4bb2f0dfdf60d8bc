/*
 * Retrofit GET for the gift send log of one user_id, paged by the p and rn query values.
 */
package com.zhy.qianyan.net.api

import com.zhy.qianyan.mine.backpack.bean.SendGiftLogListBean

import retrofit2.http.GET
import retrofit2.http.Query

interface GiftApi {

    @GET("/api/gift/sendlog")
    suspend fun sendGiftLog(
        @Query("user_id") userId: Int,
        @Query("p") p: Int,
        @Query("rn") rn: Int
    ): SendGiftLogListBean
}
