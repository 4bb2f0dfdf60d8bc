/*
 * Retrofit endpoints for pieces, their log, bag medals and new-gift reminders, plus a POST
 * exchange that takes a caller-built RequestBody. Each suspends until the reply is deserialized
 * and throws on a non-2xx status.
 */
package com.zhy.qianyan.net.api

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.mine.backpack.bean.MedalListBean
import com.zhy.qianyan.mine.backpack.bean.NewGiftListBean
import com.zhy.qianyan.mine.backpack.bean.PiecesListBean
import com.zhy.qianyan.mine.backpack.bean.PiecesLogListBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PiecesApi {

    /**
     * When type is null Retrofit omits it from the query string, so the request carries only
     * user_id, p and rn.
     */
    @GET("/api/pieces")
    suspend fun getPiecesList(@Query("type") type: Int?, @Query("user_id") userId: Int, @Query("p") p: Int, @Query("rn") rn: Int): PiecesListBean


    @POST("/api/pieces/exchange")
    suspend fun exchange(@Body body: RequestBody): BaseApiBean


    @GET("/api/pieces/log")
    suspend fun getPiecesLogList(@Query("user_id") userId: Int, @Query("p") p: Int, @Query("rn") rn: Int): PiecesLogListBean


    @GET("/api/getMyBagMedal")
    suspend fun getMedalList(@Query("user_id") userId: Int): MedalListBean


    //未查看礼物提醒
    @GET("/api/newgift")
    suspend fun newGiftRemind(): NewGiftListBean
}
