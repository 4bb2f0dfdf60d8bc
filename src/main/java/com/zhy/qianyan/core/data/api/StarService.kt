/*
 * Declares the Retrofit endpoints for streamer (主播) features: homepage and name search, fans and
 * guard membership, tasks and check-in, recommendation and ranking, cheering, and streamer posts.
 * Most calls take a HashMap of strings that Retrofit appends as URL query parameters. Check-in,
 * cheering and post editing instead send a request object as the body, serialized by the
 * configured converter. Every method is a suspend function returning retrofit2.Response, so
 * callers check the HTTP status and read the body themselves. Paths are relative and resolve
 * against the Retrofit base URL.
 */
package com.zhy.qianyan.core.data.api

import androidx.annotation.Keep

import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.StarActionResponse
import com.zhy.qianyan.core.data.model.StarDoCallResponse
import com.zhy.qianyan.core.data.model.StarEditPostRequest
import com.zhy.qianyan.core.data.model.StarFansListResponse
import com.zhy.qianyan.core.data.model.StarGuardListResponse
import com.zhy.qianyan.core.data.model.StarHomePageResponse
import com.zhy.qianyan.core.data.model.StarListResponse
import com.zhy.qianyan.core.data.model.StarPostListResponse
import com.zhy.qianyan.core.data.model.StarPostResponse
import com.zhy.qianyan.core.data.model.StarRankListResponse
import com.zhy.qianyan.core.data.model.StarTaskListResponse
import com.zhy.qianyan.core.data.model.StarTaskRequest

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@Keep
interface StarService {

    // 获取主播信息
    @GET("star/getStarHomePage")
    suspend fun getStarHomePage(@QueryMap request: HashMap<String, String>): Response<StarHomePageResponse>

    // 按名称获取主播列表
    @GET("star/getStarListByName")
    suspend fun getStarList(@QueryMap request: HashMap<String, String>): Response<StarListResponse>

    // 粉丝列表
    @GET("fans/getFansListByStar")
    suspend fun getStarFansList(@QueryMap request: HashMap<String, String>): Response<StarFansListResponse>

    // 主播守护列表
    @GET("fans/getStarByUserId")
    suspend fun getStarGuardList(@QueryMap request: HashMap<String, String>): Response<StarGuardListResponse>

    // 成为守护
    @GET("fans/becomeFans")
    suspend fun becomeFans(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>

    // 成为粉丝队长
    @GET("fans/becomeFansCaptain")
    suspend fun becomeFansCaptain(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>

    // 退出守护
    @GET("fans/quitFans")
    suspend fun quitFans(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>


    // 任务列表
    @GET("star/taskList")
    suspend fun getStarTaskList(@QueryMap request: HashMap<String, String>): Response<StarTaskListResponse>

    // 打卡
    @POST("star/doMark")
    suspend fun doStarMark(@Body request: StarTaskRequest): Response<StarActionResponse>

    // 推荐主播
    @GET("star/uploadStarRecommend")
    suspend fun recommendStarToRank(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>

    // 选择主播
    @GET("star/selectStarToRank")
    suspend fun selectStarToRank(@QueryMap request: HashMap<String, String>): Response<StarActionResponse>

    // 排行榜
    @GET("star/rankList")
    suspend fun getStarRankList(@QueryMap request: HashMap<String, String>): Response<StarRankListResponse>

    // 应援
    @POST("star/cheerFor")
    suspend fun doCall(@Body request: StarTaskRequest): Response<StarDoCallResponse>



    // 帖子列表
    @GET("starPost/getStarPostList")
    suspend fun getStarPostList(@QueryMap request: HashMap<String, String>): Response<StarPostListResponse>

    // 帖子详情
    @GET("starPost/getStarPostInfo")
    suspend fun getStarPostDetail(@QueryMap request: HashMap<String, String>): Response<StarPostResponse>

    // 发帖子
    @POST("starPost/editStarPost")
    suspend fun doStarEditPost(@Body request: StarEditPostRequest): Response<StarPostResponse>

    // 删帖子
    @GET("starPost/deleteStarPost")
    suspend fun deleteStarPost(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>
}
