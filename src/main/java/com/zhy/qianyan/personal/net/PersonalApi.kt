/*
 * Declares the Retrofit endpoints of the personal section: four paged GET lists that take page p
 * and page size rn, two JSON POST actions and one GET action. Each method returns an unexecuted
 * Call, which PersonalRepository hands to RepositoryUtils to run and decode.
 */
package com.zhy.qianyan.personal.net

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.personal.data.CandyLogsData
import com.zhy.qianyan.personal.data.CommentData
import com.zhy.qianyan.personal.data.DynamicData
import com.zhy.qianyan.personal.data.TransrcdsData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PersonalApi {

    /**
     * 获取流水记录列表（铜钱）
     */
    @GET("api/user/transrcd")
    fun getTransrcdsList(@Query("p") p: Int, @Query("rn") rn: Int): Call<TransrcdsData>

    /**
     * 获取流水记录列表（心豆）
     */
    @GET("api/candy/log")
    fun getCandyLogsList(@Query("p") p: Int, @Query("rn") rn: Int): Call<CandyLogsData>

    /**
     * 获取评论列表（动态）
     */
    @GET("api/myMsg/commentPage")
    fun getCommentList(@Query("p") p: Int, @Query("rn") rn: Int): Call<CommentData>

    /**
     * 获取动态列表
     */
    @GET("api/myMsg/updatingPage")
    fun getDynamicList(@Query("p") p: Int, @Query("rn") rn: Int): Call<DynamicData>


    /**
     * The caller builds this RequestBody; the JSON keys it carries are chosen in
     * PersonalRepository.handleClubInvited, not here.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/club/invitation/handle")
    fun handleInvited(@Body body: RequestBody): Call<BaseApiBean>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/guard/accept")
    fun acceptDefender(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * Unlike the two POST actions, this action sends its arguments as query parameters, so no body
     * is built.
     */
    @GET("api/fans/becomeFans")
    fun becomeFans(@Query("starId") starId: Int, @Query("inviteId") inviteId: Int): Call<BaseApiBean>
}
