/*
 * Each method runs one StarService call inside WithContextHelper.safeApiCall and returns what that
 * call gives. Ids and paging values are sent as string maps. Check-in and cheer instead send a
 * StarTaskRequest body, and a post edit passes the caller's request through unchanged.
 */
package app.account2

import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.api.StarService
import com.zhy.qianyan.core.data.model.StarEditPostRequest
import com.zhy.qianyan.core.data.model.StarTaskRequest

/**
 * The star screens' calls on StarService: a star's home page, daily tasks, check-in and cheer, its
 * fans and posts. Each answers a Result2.
 */
class StarRepository(val starService: StarService) {

    suspend fun getStarHomePage(starId: Int) =
        WithContextHelper.safeApiCall { starService.getStarHomePage(hashMapOf("starId" to starId.toString())) }

    suspend fun getStarTaskList(starId: Int) =
        WithContextHelper.safeApiCall { starService.getStarTaskList(hashMapOf("starId" to starId.toString())) }

    suspend fun doStarMark(starId: Int) =
        WithContextHelper.safeApiCall { starService.doStarMark(StarTaskRequest(starId)) }

    suspend fun doCall(starId: Int) =
        WithContextHelper.safeApiCall { starService.doCall(StarTaskRequest(starId)) }

    /**
     * Joining and leaving differ only in the service method they call; both send the same starId
     * map.
     */
    suspend fun becomeFans(starId: Int) =
        WithContextHelper.safeApiCall { starService.becomeFans(hashMapOf("starId" to starId.toString())) }

    suspend fun quitFans(starId: Int) =
        WithContextHelper.safeApiCall { starService.quitFans(hashMapOf("starId" to starId.toString())) }

    /**
     * Paging is sent as p and rn. For example, getStarFansList(7, 2, 20) sends starId=7, p=2 and
     * rn=20, all as strings.
     */
    suspend fun getStarFansList(starId: Int, page: Int, pageSize: Int) = WithContextHelper.safeApiCall {
        starService.getStarFansList(hashMapOf("starId" to starId.toString(), "p" to page.toString(), "rn" to pageSize.toString()))
    }

    suspend fun getStarPostList(starId: Int, page: Int, pageSize: Int) = WithContextHelper.safeApiCall {
        starService.getStarPostList(hashMapOf("starId" to starId.toString(), "p" to page.toString(), "rn" to pageSize.toString()))
    }

    /**
     * The post calls key their map by post_id instead of starId.
     */
    suspend fun getStarPostDetail(postId: Int) =
        WithContextHelper.safeApiCall { starService.getStarPostDetail(hashMapOf("post_id" to postId.toString())) }

    suspend fun editStarPost(request: StarEditPostRequest) =
        WithContextHelper.safeApiCall { starService.doStarEditPost(request) }

    suspend fun deleteStarPost(postId: Int) =
        WithContextHelper.safeApiCall { starService.deleteStarPost(hashMapOf("post_id" to postId.toString())) }
}
