/*
 * Wraps the diary endpoints of the DiaryApi Retrofit interface in suspend functions behind one
 * shared process-wide instance. Each method runs exactly one API request through BaseRepository's
 * call. Most methods unwrap a Result.Success into its data and return null for any other result.
 * sendGift, comment and reply instead hand back the Result itself. Methods that post data build an
 * org.json object and send it as a UTF-8 JSON request body.
 */
package com.zhy.qianyan.net.repository

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.CommentResponse
import com.zhy.qianyan.diary.bean.CommentBeans
import com.zhy.qianyan.diary.bean.DiaryGiftLogBean
import com.zhy.qianyan.diary.bean.DiaryInfoBean
import com.zhy.qianyan.diary.bean.RecommentBeans
import com.zhy.qianyan.diary.bean.UserDiaryListBean
import com.zhy.qianyan.net.BaseRepository
import com.zhy.qianyan.net.Result
import com.zhy.qianyan.net.api.DiaryApi
import com.zhy.qianyan.net.http.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor means getInstance is the only way to obtain an instance.
 */
class DiaryRepository private constructor(): BaseRepository() {

    /**
     * The API proxy is created on first access, not at construction. Kotlin's default lazy mode is
     * synchronized, so concurrent first callers still share one proxy.
     */
    private val mApi by lazy {
        RetrofitClient.instance.createApi(DiaryApi::class.java)
    }

    companion object {

        /**
         * Volatile makes the instance written inside the synchronized block visible to threads
         * that read it on the unlocked fast path.
         */
        @Volatile
        private var sInstance: DiaryRepository? = null

        /**
         * This is double-checked locking. The unlocked read returns quickly once the instance
         * exists. Only the first callers take the lock on the companion object.
         */
        fun getInstance(): DiaryRepository = sInstance ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from each
            // building a repository.
            sInstance ?: DiaryRepository().also { sInstance = it }
        }
    }

    /**
     * @param diaryId 日记id
     * @param p 页数
     */
    suspend fun getDiaryGiftLog(diaryId: String, p: Int, rn: Int): DiaryGiftLogBean? =
        when (val result = call { mApi.getDiaryGiftLog(diaryId, p, rn) }) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 发送礼物
     * @param userId 用户id
     * @param giftId 礼物id
     * @param num 送出数量
     * @param anonymous 是否匿名
     */
    suspend fun sendGift(
        userId: Int,
        diaryId: String,
        giftId: Int,
        num: Int,
        anonymous: Int
    ): Result<BaseApiBean>? {
        // The body keys are snake_case, while the parameters are camelCase. anonymous is sent as
        // the Int the caller passes, not as a JSON boolean.
        val json = JSONObject()
        json.put("user_id", userId)
        json.put("diary_id", diaryId)
        json.put("gift_id", giftId)
        json.put("num", num)
        json.put("anonymous", anonymous)
        // The media type literal is a valid type, so toMediaTypeOrNull yields a real media type
        // here and the body carries a JSON content type.
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Failures are not collapsed to null here. The caller receives the Result and can tell
        // success from failure itself.
        return call { mApi.sendGift(body) }
    }

    /**
     * 点赞
     * @param diaryId 日记id
     * @param ownerId 日记作者id
     */
    suspend fun like(diaryId: String, ownerId: Int): BaseApiBean? =
        when (val result = call(true) { mApi.like(diaryId, ownerId) }) {
            is Result.Success -> result.data
            else -> null
        }


    /**
     * 取消点赞
     * @param diaryId 日记id
     * @param ownerId 日记作者id
     */
    suspend fun unlike(diaryId: String, ownerId: Int): BaseApiBean? =
        when (val result = call(true) { mApi.unlike(diaryId, ownerId) }) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * @param diaryId 日记id
     * @param ownerId 日记作者id
     * @param p 页数
     */
    suspend fun getComments(diaryId: String, ownerId: Int, p: Int, rn: Int): CommentBeans? =
        when (val result = call(true) { mApi.getComments(diaryId, ownerId, p, rn) }) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 获取用户全部日记列表
     * @param p 页数
     * @param userId 用户id
     */
    suspend fun getUserDiaryList(p: Int, rn: Int, userId: Int): UserDiaryListBean? =
        when (val result = call { mApi.getUserDiaryList(p, rn, userId) }) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * @param diaryId 日记id
     * @param ownId 日记作者id
     */
    suspend fun comment(
        diaryId: String,
        ownId: Int,
        content: String,
        imgUrl: String,
        sImgUrl: String,
        sImgWidth: Int,
        sImgHeight: Int
    ): Result<CommentResponse> {
        // All image fields are put into the body whatever values are passed in, so a text-only
        // comment still sends them.
        val json = JSONObject()
        json.put("content", content)
        json.put("img_url", imgUrl)
        json.put("simg_url", sImgUrl)
        json.put("simg_width", sImgWidth)
        json.put("simg_heigh", sImgHeight)
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // diaryId and ownId go to mApi.comment as separate arguments. Only the comment content and
        // image fields travel in the JSON body.
        return call(true) { mApi.comment(diaryId, ownId, body) }
    }

    /**
     * 评论回复列表
     * @param diaryId 日记id
     * @param ownerId 日记作者id
     * @param commentId 评论id
     * @param p 页数
     */
    suspend fun getCommentReply(diaryId: String, ownerId: Int, commentId: Int, p: Int, rn: Int): RecommentBeans? =
        when(val result = call(true) { mApi.getCommentReply(diaryId, ownerId, commentId, p, rn) }){
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 删除评论
     * @param commentId 评论id
     */
    suspend fun deleteComment(commentId: Int): BaseApiBean? =
        when (val result = call(true) { mApi.deleteComment(commentId) }) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 回复子评论
     * @param diaryId 日记id
     * @param ownId 日记作者id
     * @param commendId 评论id
     * @param pid 父评论id
     * @param content 评论内容
     */
    suspend fun reply(
        diaryId: String,
        ownId: Int,
        commendId: Int,
        pid: Int,
        content: String
    ): Result<CommentResponse> {
        // The reply body holds only content and the parent id. The diary, owner and comment ids
        // are passed to mApi.reply as separate arguments.
        val json = JSONObject()
        json.put("content", content)
        json.put("pid", pid)
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Like comment, this returns the Result unchanged rather than unwrapping it to its data.
        return call(true) { mApi.reply(diaryId, ownId, commendId, body) }
    }

    /**
     * 获取日记信息
     * @param diaryId 日记id
     */
    suspend fun getDiaryInfo(diaryId: String) : DiaryInfoBean? =
        when(val result = call(true){mApi.getDiaryInfo(diaryId)}) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 收藏日记
     * @param diaryId 日记id
     * @param ownerId 日记主id
     */
    suspend fun favorite(diaryId: String, ownerId: Int) : BaseApiBean? =
        when(val result = call(true){mApi.favorite(diaryId, ownerId)}) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 取消收藏
     * @param diaryId 日记id
     * @param ownerId 日记主id
     */
    suspend fun unFavorite(diaryId: String, ownerId: Int) : BaseApiBean? =
        when(val result = call(true){mApi.unFavorite(diaryId, ownerId)}) {
            is Result.Success -> result.data
            else -> null
        }

    /**
     * 删除日记
     * @param diaryIds 日记id
     * @param mode 删除方式
     */
    suspend fun deleteDiary(diaryIds: List<String>, mode: Int): BaseApiBean? {
        // Builds a body with one object per id. For example, ids ["a","b"] with mode 1 become
        // {"diarys":[{"diary_id":"a"},{"diary_id":"b"}],"mode":1}. An empty list still sends the
        // request, with an empty array.
        val json = JSONObject()
        val array = JSONArray()
        // Ids are added in list order, and duplicates are kept as separate entries.
        diaryIds.forEach {
            val diaryJson = JSONObject()
            diaryJson.put("diary_id", it)
            array.put(diaryJson)
        }
        json.put("diarys", array)
        json.put("mode", mode)
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The result is unwrapped the same way as the read methods: data on Result.Success, null
        // for any other Result.
        return when(val result = call(true){mApi.deleteDiary(body)}) {
            is Result.Success -> result.data
            else -> null
        }

    }

}
