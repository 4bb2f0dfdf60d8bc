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

import t1.f0.a
import t1.f0.f
import t1.f0.o
import t1.f0.u
import t1.y

@Keep
interface StarService {

    // 获取主播信息
    @f("star/getStarHomePage")
    suspend fun getStarHomePage(@u request: HashMap<String, String>): y<StarHomePageResponse>

    // 按名称获取主播列表
    @f("star/getStarListByName")
    suspend fun getStarList(@u request: HashMap<String, String>): y<StarListResponse>

    // 粉丝列表
    @f("fans/getFansListByStar")
    suspend fun getStarFansList(@u request: HashMap<String, String>): y<StarFansListResponse>

    // 主播守护列表
    @f("fans/getStarByUserId")
    suspend fun getStarGuardList(@u request: HashMap<String, String>): y<StarGuardListResponse>

    // 成为守护
    @f("fans/becomeFans")
    suspend fun becomeFans(@u request: HashMap<String, String>): y<QianyanResponse>

    // 成为粉丝队长
    @f("fans/becomeFansCaptain")
    suspend fun becomeFansCaptain(@u request: HashMap<String, String>): y<QianyanResponse>

    // 退出守护
    @f("fans/quitFans")
    suspend fun quitFans(@u request: HashMap<String, String>): y<QianyanResponse>


    // 任务列表
    @f("star/taskList")
    suspend fun getStarTaskList(@u request: HashMap<String, String>): y<StarTaskListResponse>

    // 打卡
    @o("star/doMark")
    suspend fun doStarMark(@a request: StarTaskRequest): y<StarActionResponse>

    // 推荐主播
    @f("star/uploadStarRecommend")
    suspend fun recommendStarToRank(@u request: HashMap<String, String>): y<QianyanResponse>

    // 选择主播
    @f("star/selectStarToRank")
    suspend fun selectStarToRank(@u request: HashMap<String, String>): y<StarActionResponse>

    // 排行榜
    @f("star/rankList")
    suspend fun getStarRankList(@u request: HashMap<String, String>): y<StarRankListResponse>

    // 应援
    @o("star/cheerFor")
    suspend fun doCall(@a request: StarTaskRequest): y<StarDoCallResponse>



    // 帖子列表
    @f("starPost/getStarPostList")
    suspend fun getStarPostList(@u request: HashMap<String, String>): y<StarPostListResponse>

    // 帖子详情
    @f("starPost/getStarPostInfo")
    suspend fun getStarPostDetail(@u request: HashMap<String, String>): y<StarPostResponse>

    // 发帖子
    @o("starPost/editStarPost")
    suspend fun doStarEditPost(@a request: StarEditPostRequest): y<StarPostResponse>
}
