/*
 * Wraps each ArticleApi endpoint in a callback-style method. Query and path style calls pass their
 * arguments straight through. Body-carrying calls first pack their arguments into a JSONObject and
 * turn it into a JSON request body through createRequestBody. Every request method then hands its
 * Call to RepositoryUtils.extractDataAsynchronous, together with the expected response class and
 * the caller's OnRepositoryCallback, and returns nothing, so results reach callers only through
 * that listener. One shared instance, reached through getInstance, holds the ArticleApi proxy
 * built from RetrofitClient, and no other state is kept between calls.
 */
package com.zhy.qianyan.articleset.net

import android.text.TextUtils

import com.zhy.qianyan.articleset.data.ArticleComment
import com.zhy.qianyan.articleset.data.ArticleDetailData
import com.zhy.qianyan.articleset.data.ArticleDraftData
import com.zhy.qianyan.articleset.data.ArticleTags
import com.zhy.qianyan.articleset.data.CreateArticlePageResponse
import com.zhy.qianyan.articleset.data.CreateArticleResponse
import com.zhy.qianyan.articleset.data.CreateConfigData
import com.zhy.qianyan.articleset.data.LikeResponse
import com.zhy.qianyan.articleset.data.MineArticle
import com.zhy.qianyan.articleset.data.Templates
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.CommentResponse
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.RepositoryUtils
import com.zhy.qianyan.net.http.RetrofitClient

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call

/**
 * 文集仓库
 */
class ArticleRepository private constructor() {

    /**
     * Built once per repository instance; because the constructor is private and getInstance keeps
     * a single instance, every method here shares this proxy.
     */
    private val mApi: ArticleApi = RetrofitClient.instance.createApi(ArticleApi::class.java)


    /**
     * 创建文集首页数据
     */
    fun createConfig(listener: OnRepositoryCallback<CreateConfigData>) {
        val call: Call<CreateConfigData> = mApi.createConfig()
        RepositoryUtils.extractDataAsynchronous(call, CreateConfigData::class.java, listener)
    }

    /**
     * 创建文集页的时候获得的模版列表
     */
    fun getTemplateList(p: Int, rn: Int, listener: OnRepositoryCallback<Templates>) {
        // p and rn are forwarded unchanged as the paging query values.
        val call: Call<Templates> = mApi.getTemplateList(p, rn)
        RepositoryUtils.extractDataAsynchronous(call, Templates::class.java, listener)
    }

    /**
     * 创建文集
     */
    fun createArticle(name: String, desc: String, iconUrl: String, coverUrl: String, tagId: Int, isAdvert: Int,
                      payType: Int, payNum: Int,
                      listener: OnRepositoryCallback<CreateArticleResponse>) {
        // Maps the parameters onto the server's snake_case keys, with desc going out as "descn";
        // editArticle sends this same key set plus coll_id, so a field change usually belongs in
        // both methods.
        try {
            var body = JSONObject()
            body.put("name", name)
            body.put("descn", desc)
            body.put("icon_url", iconUrl)
            body.put("cover_url", coverUrl)
            body.put("tag_id", tagId)
            body.put("is_advert", isAdvert)
            body.put("pay_type", payType)
            body.put("pay_num", payNum)
            val call: Call<CreateArticleResponse> = mApi.createArticle(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, CreateArticleResponse::class.java, listener)
        } catch (e: JSONException) {
            e.printStackTrace()
            // If building the JSON fails, no request is sent and the listener gets onFailure with
            // null, so callers must accept a null argument there.
            listener.onFailure(null)
        }
    }

    /**
     * 编辑文集封面
     */
    fun editArticle(articleId: Int, name: String, desc: String, iconUrl: String, coverUrl: String, tagId: Int, isAdvert: Int, payType: Int, payNum: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        try {
            var body = JSONObject()
            body.put("coll_id", articleId)
            body.put("name", name)
            body.put("descn", desc)
            body.put("icon_url", iconUrl)
            body.put("cover_url", coverUrl)
            body.put("tag_id", tagId)
            body.put("is_advert", isAdvert)
            body.put("pay_type", payType)
            body.put("pay_num", payNum)
            val call: Call<BaseApiBean> = mApi.editArticle(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener)
        } catch (e: JSONException) {
            e.printStackTrace()
            listener.onFailure(null)
        }
    }

    /**
     * The collection id becomes a path segment while type, p and rn go out as query values, so
     * here the caller chooses the page size, unlike getComment, which fixes it.
     */
    fun getArticleDetail(articleId: Int, type: Int, p: Int, rn: Int, listener: OnRepositoryCallback<ArticleDetailData>) {
        val call: Call<ArticleDetailData> = mApi.getArticleDetail(articleId, type, p, rn)
        RepositoryUtils.extractDataAsynchronous(call, ArticleDetailData::class.java, listener)
    }

    /**
     * 发布文集
     */
    fun publishArticle(articleId: Int, isEnd: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        // isEnd is sent under the key the_end, alongside the collection id.
        try {
            val body = JSONObject()
            body.put("coll_id", articleId)
            body.put("the_end", isEnd)
            val call: Call<BaseApiBean> = mApi.publishArticle(createRequestBody(body))
            // Passes false as an extra argument to extractDataAsynchronous, as createCheck,
            // collTaskCall, payArticle, getArticleTagList and both favorite methods also do; the
            // other request methods use the three-argument form.
            RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 编辑文集的时候编辑和创建某一页的数据
     */
    fun createPage(pageId: String, articleId: Int, template: Int, content: String, imgUrl: String, imgPreview: String, listener: OnRepositoryCallback<CreateArticlePageResponse>) {
        // One method serves both creating and editing a page: an empty pageId means a new page,
        // and a non-empty one names the chapter to update.
        try {
            val body = JSONObject()
            // chapter_id is added only for an existing page, so a create request never carries an
            // id field.
            if (!TextUtils.isEmpty(pageId)) {
                body.put("chapter_id", pageId)
            }
            body.put("coll_id", articleId)
            body.put("template", template)
            body.put("content", content)
            body.put("img_url", imgUrl)
            body.put("img_preview", imgPreview)
            // The same emptiness test picks the endpoint. For example, pageId "" posts to
            // chapterCreate, while pageId "12" posts to chapterEdit with chapter_id "12" in the
            // body.
            if (TextUtils.isEmpty(pageId)) {
                val call: Call<CreateArticlePageResponse> = mApi.createPage(createRequestBody(body))
                RepositoryUtils.extractDataAsynchronous(call, CreateArticlePageResponse::class.java, listener)
            } else {
                val call: Call<CreateArticlePageResponse> = mApi.editPage(createRequestBody(body))
                RepositoryUtils.extractDataAsynchronous(call, CreateArticlePageResponse::class.java, listener)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除文集的某一页
     */
    fun deletePage(pageId: String, articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        // Sent as a DELETE with a JSON body, because the API declares chapterDel with hasBody =
        // true; the chapter id and its collection id together identify the page.
        try {
            val body = JSONObject()
            body.put("chapter_id", pageId)
            body.put("coll_id", articleId)
            val call: Call<BaseApiBean> = mApi.deletePage(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获得当前登录用户的草稿列表
     */
    fun getDraftList(listener: OnRepositoryCallback<ArticleDraftData>) {
        val call: Call<ArticleDraftData> = mApi.getDraftList()
        RepositoryUtils.extractDataAsynchronous(call, ArticleDraftData::class.java, listener)
    }

    /**
     * 删除文集
     */
    fun deleteArticle(articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        // Also a DELETE that carries a JSON body, here holding only coll_id.
        try {
            val body = JSONObject()
            body.put("coll_id", articleId)
            val call: Call<BaseApiBean> = mApi.deleteArticle(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点赞
     */
    fun doLike(articleId: Int, listener: OnRepositoryCallback<LikeResponse>) {
        val call: Call<LikeResponse> = mApi.doLike(articleId)
        RepositoryUtils.extractDataAsynchronous(call, LikeResponse::class.java, listener)
    }

    /**
     * Only coll_id is sent, so no page contents travel with this request.
     */
    fun draftSave(articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        try {
            val body = JSONObject()
            body.put("coll_id", articleId)
            val call: Call<BaseApiBean> = mApi.draftSave(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The page size is fixed at 10 here, and p selects which page of comments is returned.
     */
    fun getComment(p: Int, articleId: Int, listener: OnRepositoryCallback<ArticleComment>) {
        val call: Call<ArticleComment> = mApi.getComment(p, 10, articleId)
        RepositoryUtils.extractDataAsynchronous(call, ArticleComment::class.java, listener)
    }

    /**
     * Hits the same endpoint as getComment and adds comment_id to list the replies under one
     * comment, with the same fixed page size of 10.
     */
    fun getReply(p: Int, articleId: Int, commentId: String, listener: OnRepositoryCallback<ArticleComment>) {
        val call: Call<ArticleComment> = mApi.getReply(p, 10, articleId, commentId)
        RepositoryUtils.extractDataAsynchronous(call, ArticleComment::class.java, listener)
    }

    /**
     * articleId goes out as target_id. This body has no comment_id or pid, which is what sets a
     * top-level comment apart from replyComment's request to the same endpoint.
     */
    fun saveComment(articleId: Int, ownerId: Int, imgUrl: String, content: String, listener: OnRepositoryCallback<CommentResponse>) {
        try {
            val body = JSONObject()
            body.put("target_id", articleId)
            body.put("owner_id", ownerId)
            body.put("img_url", imgUrl)
            body.put("content", content)
            val call: Call<CommentResponse> = mApi.saveComment(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, CommentResponse::class.java, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts to the same saveComment endpoint as a top-level comment, but adds comment_id and pid
     * to attach the reply.
     */
    fun replyComment(articleId: Int, ownerId: Int, content: String, commentId: String, pId: String, listener: OnRepositoryCallback<CommentResponse>) {
        try {
            val body = JSONObject()
            body.put("target_id", articleId)
            body.put("owner_id", ownerId)
            // A reply carries no image, so img_url is sent as an empty string rather than left
            // out.
            body.put("img_url", "")
            body.put("content", content)
            body.put("comment_id", commentId)
            body.put("pid", pId)
            val call: Call<CommentResponse> = mApi.saveComment(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, CommentResponse::class.java, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除评论
     */
    fun deleteComment(commentId: String, listener: OnRepositoryCallback<BaseApiBean>) {
        // Retrofit resolves this relative path against the client's base URL; for example,
        // commentId "42" produces api/collection/delComment/42.
        val call: Call<BaseApiBean> = mApi.deleteComment("api/collection/delComment/$commentId")
        RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener)
    }

    /**
     * 获得当前登录用户的文集列表
     */
    fun getMineArticleList(p: Int, listener: OnRepositoryCallback<MineArticle>) {
        // user_id is read from the logged-in user's UserInfo at call time, and the page size is
        // fixed at 10.
        val call: Call<MineArticle> = mApi.getMineArticleList(p, 10, UserInfo.getUserInfo().userId)
        RepositoryUtils.extractDataAsynchronous(call, MineArticle::class.java, listener)
    }

    /**
     * 创建文集前的检查
     */
    fun createCheck(listener: OnRepositoryCallback<BaseApiBean>) {
        val call: Call<BaseApiBean> = mApi.createCheck()
        RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener, false)
    }


    /**
     * 文集任务回调
     */
    fun collTaskCall(articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        // Reports a task for the given collection to the pangolin callback endpoint, with only
        // coll_id in the body.
        try {
            val body = JSONObject()
            body.put("coll_id", articleId)
            val call: Call<BaseApiBean> = mApi.collTaskCall(createRequestBody(body))
            RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 购买文集
     */
    fun payArticle(articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        val call: Call<BaseApiBean> = mApi.payArticle(articleId)
        RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener, false)
    }

    /**
     * Serialises the JSON object to text and tags it with the JSON UTF-8 media type; every
     * body-carrying method in this class builds its request through here.
     */
    private fun createRequestBody(jsonObject: JSONObject): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , jsonObject.toString())
    }

    /**
     * type defaults to 1. Because listener comes after it, a caller that leaves out type must pass
     * the listener as a named argument.
     */
    fun getArticleTagList(type: Int = 1, listener: OnRepositoryCallback<ArticleTags>) {
        RepositoryUtils.extractDataAsynchronous(mApi.getArticleTagList(type), ArticleTags::class.java, listener, false)
    }

    /**
     * Adding and cancelling a favorite are separate GET endpoints that take only the collection
     * id, so the caller decides which of the two to call.
     */
    fun addCollFavorite(articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        val call: Call<BaseApiBean> = mApi.addCollFavorite(articleId)
        RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener, false)
    }

    fun cancelCollFavorite(articleId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        val call: Call<BaseApiBean> = mApi.cancelCollFavorite(articleId)
        RepositoryUtils.extractDataAsynchronous(call, BaseApiBean::class.java, listener, false)
    }

    companion object {

        /**
         * Stays unset until the first getInstance call, and is tested through isInitialized
         * because reading a lateinit property before assignment throws.
         */
        private lateinit var mInstance: ArticleRepository

        private val LOCK = Any()

        /**
         * The whole method is synchronized on the companion object. The isInitialized check and
         * the creation therefore run under one lock, and concurrent first callers still get the
         * same instance.
         */
        @Synchronized
        fun getInstance(): ArticleRepository {
            if (!::mInstance.isInitialized) {
                synchronized(LOCK) {
                    mInstance = ArticleRepository()
                }
            }
            return mInstance
        }

    }

}
