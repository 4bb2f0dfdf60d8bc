/*
 * Declares the Retrofit endpoints for diaries: fetching a diary, its comments, replies and gift
 * log, posting comments and replies, toggling like and favorite, deleting, and sending gifts. Each
 * method suspends until the response is deserialized into its bean; a non-2xx status throws
 * instead of returning. Several routes share one path and differ only by HTTP method, such as POST
 * /like to add and DELETE /like to remove. deleteDiary goes through @HTTP with hasBody = true
 * because Retrofit's plain DELETE annotation accepts no body.
 */
package com.zhy.qianyan.net.api

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.CommentResponse
import com.zhy.qianyan.diary.bean.CommentBeans
import com.zhy.qianyan.diary.bean.DiaryGiftLogBean
import com.zhy.qianyan.diary.bean.DiaryInfoBean
import com.zhy.qianyan.diary.bean.RecommentBeans
import com.zhy.qianyan.diary.bean.UserDiaryListBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment the base URL carries.
 */
interface DiaryApi {


    /**
     * Unlike the other diary routes, the id travels as a query parameter on a versioned path,
     * giving /api/v4.5/diary_info?diary_id=<id>.
     */
    @GET("/api/v4.5/diary_info")
    suspend fun getDiaryInfo(@Query("diary_id") diary_id: String): DiaryInfoBean

    //评论
    @POST("/api/{diary_id}/{owner_id}/comment")
    suspend fun comment(
        @Path("diary_id") diary_id: String,
        @Path("owner_id") owner_id: Int,
        @Body body: RequestBody
    ): CommentResponse


    //评论列表
    @GET("/api/{diary_id}/{owner_id}/comment")
    suspend fun getComments(
        @Path("diary_id") diaryId: String,
        @Path("owner_id") ownerId: Int,
        @Query("p") p: Int,
        @Query("rn") rn: Int
    ): CommentBeans

    //日记礼物记录
    @GET("/api/gift/diary/log")
    suspend fun getDiaryGiftLog(
        @Query("diary_id") diaryId: String,
        @Query("p") p: Int,
        @Query("rn") rn: Int
    ): DiaryGiftLogBean

    //获得评论回复列表
    @GET("/api/{diary_id}/{owner_id}/{comment_id}/comment")
    suspend fun getCommentReply(
        @Path("diary_id") diaryId: String,
        @Path("owner_id") ownerId: Int,
        @Path("comment_id") commentId: Int,
        @Query("p") p: Int,
        @Query("rn") rn: Int
    ): RecommentBeans

    /**
     * Query parameters are matched by name, not position, so user_id 7 yields user_id=7 in the
     * query string alongside p and rn.
     */
    @GET("/api/userDiaryList")
    suspend fun getUserDiaryList(
        @Query("p") p: Int,
        @Query("rn") rn: Int,
        @Query("user_id") user_id: Int
    ): UserDiaryListBean


    /**
     * Shares its path with getCommentReply and is told apart only by POST; Retrofit URL-encodes
     * each path value, so a slash inside a diary id cannot split the route.
     */
    @POST("/api/{diary_id}/{owner_id}/{comment_id}/comment")
    suspend fun reply(
        @Path("diary_id") diary_id: String,
        @Path("owner_id") owner_id: Int,
        @Path("comment_id") commentId: Int,
        @Body body: RequestBody
    ): CommentResponse


    /**
     * 点赞
     */
    @POST("/api/{diary_id}/{owner_id}/like")
    suspend fun like(@Path("diary_id") diaryId: String,
                     @Path("owner_id") ownerId: Int,
    ): BaseApiBean


    /**
     * 取消点赞
     */
    @HTTP(method = "DELETE", path = "/api/{diary_id}/{owner_id}/like", hasBody = false)
    suspend fun unlike(@Path("diary_id") diaryId: String,
                       @Path("owner_id") ownerId: Int,
    ): BaseApiBean

    /**
     * 收藏
     */
    @POST("/api/{diary_id}/{owner_id}/favorite")
    suspend fun favorite(@Path("diary_id") diaryId: String,
                         @Path("owner_id") ownerId: Int
    ): BaseApiBean


    /**
     * 取消收藏
     */
    @HTTP(method = "DELETE", path = "/api/{diary_id}/{owner_id}/favorite", hasBody = false)
    suspend fun unFavorite(@Path("diary_id") diaryId: String,
                           @Path("owner_id") ownerId: Int
    ): BaseApiBean

    /**
     * 删除评论
     */
    @HTTP(method = "DELETE", path = "/api/comment/{comment_id}", hasBody = false)
    suspend fun deleteComment(@Path("comment_id") comment_id: Int): BaseApiBean

    //删除日记
    @HTTP(method = "DELETE", path = "/api/diary", hasBody = true)
    suspend fun deleteDiary(@Body body: RequestBody): BaseApiBean




    //日记送礼
    @POST("/api/gift/send/diary")
    suspend fun sendGift(@Body body: RequestBody): BaseApiBean
}
