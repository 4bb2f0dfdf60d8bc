package com.zhy.qianyan.articleset.net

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

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 文集的api
 */
interface ArticleApi {

    /**
     * 文集标签列表
     */
    @GET("api/collection/tagList")
    fun getArticleTagList(@Query("type") type: Int): Call<ArticleTags>

    /**
     * 创建文集首页数据
     */
    @GET("api/collection/createConfig")
    fun createConfig(): Call<CreateConfigData>

    /**
     * 创建文集的时候获得的模版列表
     */
    @GET("api/collection/templateList")
    fun getTemplateList(@Query("p") p: Int, @Query("rn") rn: Int): Call<Templates>

    /**
     * 创建文集
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/create")
    fun createArticle(@Body body: RequestBody): Call<CreateArticleResponse>

    /**
     * 编辑文集封面
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/edit")
    fun editArticle(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * 获得文集详情
     */
    @GET("api/collection/{collection_id}")
    fun getArticleDetail(@Path("collection_id") collectionId: Int,
                         @Query("type") type: Int, @Query("p") p: Int, @Query("rn") rn: Int): Call<ArticleDetailData>

    /**
     * 创建文集的某一页
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/chapterCreate")
    fun createPage(@Body body: RequestBody): Call<CreateArticlePageResponse>

    /**
     * 编辑文集的时候编辑某页数据
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/chapterEdit")
    fun editPage(@Body body: RequestBody): Call<CreateArticlePageResponse>

    /**
     * 删除文集的时候删除某页数据
     */
    @HTTP(method = "DELETE", path = "api/collection/chapterDel", hasBody = true)
    fun deletePage(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * 编辑文集的时候的发布
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/publish")
    fun publishArticle(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * 获得当前登录用户的草稿列表
     */
    @GET("api/collection/draftList")
    fun getDraftList(): Call<ArticleDraftData>

    /**
     * 删除文集
     */
    @HTTP(method = "DELETE", path = "api/collection/del", hasBody = true)
    fun deleteArticle(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * 点赞
     */
    @GET("api/collection/doLike")
    fun doLike(@Query("coll_id") articleId: Int): Call<LikeResponse>

    /**
     * 编辑文集的时候保存文集
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/draftSave")
    fun draftSave(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * 文集评论列表
     */
    @GET("api/collection/getComment")
    fun getComment(@Query("p") p: Int, @Query("rn") rn: Int, @Query("coll_id") articleId: Int): Call<ArticleComment>

    /**
     * 文集回复列表
     */
    @GET("api/collection/getComment")
    fun getReply(@Query("p") p: Int, @Query("rn") rn: Int, @Query("coll_id") articleId: Int, @Query("comment_id") commentId: String): Call<ArticleComment>

    /**
     * 文集发评论
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/collection/saveComment")
    fun saveComment(@Body body: RequestBody): Call<CommentResponse>

    /**
     * 删除评论
     */
    @DELETE
    fun deleteComment(@Url url: String): Call<BaseApiBean>

    /**
     * 某个用户的文集列表
     */
    @GET("api/myCollection")
    fun getMineArticleList(@Query("p") p: Int, @Query("rn") rn: Int, @Query("user_id") userId: Int): Call<MineArticle>

    /**
     * 创建文集前的检查
     */
    @GET("api/collection/createCheck")
    fun createCheck(): Call<BaseApiBean>

    /**
     * 文集任务回调
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/pangolin/collTaskCall")
    fun collTaskCall(@Body body: RequestBody): Call<BaseApiBean>

    /**
     * 购买文集
     */
    @GET("api/collection/doPay")
    fun payArticle(@Query("coll_id") coll_id: Int): Call<BaseApiBean>

    /**
     * 收藏文集
     */
    @GET("api/addCollFavorite")
    fun addCollFavorite(@Query("coll_id") coll_id: Int): Call<BaseApiBean>

    /**
     * 取消收藏文集
     */
    @GET("api/cancelCollFavorite")
    fun cancelCollFavorite(@Query("coll_id") coll_id: Int): Call<BaseApiBean>

}
