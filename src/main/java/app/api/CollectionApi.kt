/*
 * Retrofit interface for collection and chapter endpoints: read calls are GETs with String- or
 * Int-valued query maps, and write calls post request bodies. Toggling a favorite and paying are
 * also GETs, so their arguments travel in the query string. The two deletions use the generic
 * @HTTP annotation so that a DELETE can carry a body. Each call returns Response<T>, so checking
 * the status and a null body is left to the caller.
 */
package app.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.QueryMap

import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse
import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse
import com.zhy.qianyan.core.data.model.ArticleDraftListResponse
import com.zhy.qianyan.core.data.model.ArticleListByFindResponse
import com.zhy.qianyan.core.data.model.ArticleListResponse
import com.zhy.qianyan.core.data.model.ArticleTagListResponse
import com.zhy.qianyan.core.data.model.ArticleTemplateListResponse
import com.zhy.qianyan.core.data.model.CreateArticleCollectionConfigResponse
import com.zhy.qianyan.core.data.model.CreateArticleCollectionRequest
import com.zhy.qianyan.core.data.model.CreateArticleCollectionResponse
import com.zhy.qianyan.core.data.model.CreateArticleRequest
import com.zhy.qianyan.core.data.model.DeleteArticleCollectionRequest
import com.zhy.qianyan.core.data.model.DeleteArticleRequest
import com.zhy.qianyan.core.data.model.PublishArticleCollectionRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.SaveArticleCollectionDraftRequest

interface CollectionApi {
    @GET("collection")
    suspend fun getCollections(@QueryMap request: HashMap<String, String>): Response<ArticleListResponse>

    @GET("getFindCollData")
    suspend fun getFindCollections(): Response<ArticleListByFindResponse>

    /**
     * Adding and cancelling a favorite are both GETs that differ only in path; neither sends a
     * body.
     */
    @GET("addCollFavorite")
    suspend fun addFavorite(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>

    @GET("cancelCollFavorite")
    suspend fun cancelFavorite(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>

    @GET("collFavoriteList")
    suspend fun getFavoriteList(@QueryMap request: HashMap<String, String>): Response<ArticleListResponse>

    @GET("myCollection")
    suspend fun getMyCollections(@QueryMap request: HashMap<String, String>): Response<ArticleListResponse>

    @GET("getCollRankList")
    suspend fun getRankList(@QueryMap request: HashMap<String, String>): Response<ArticleListResponse>

    /**
     * payInfo takes Int query values while doPay below takes Strings, so the two calls need
     * separately built maps.
     */
    @GET("collection/payInfo")
    suspend fun getPayInfo(@QueryMap request: HashMap<String, Int>): Response<ArticleCollectionPayInfoResponse>

    @GET("collection/doPay")
    suspend fun doPay(@QueryMap request: HashMap<String, String>): Response<QianyanResponse>

    /**
     * collId fills {collection_id} as a decimal string and the Int map adds query parameters, e.g.
     * 5 with a=1 requests collection/5?a=1.
     */
    @GET("collection/{collection_id}")
    suspend fun getCollectionDetail(
        @Path("collection_id") collId: Int,
        @QueryMap request: HashMap<String, Int>
    ): Response<ArticleCollectionDetailResponse>

    @GET("collection/tagList")
    suspend fun getTagList(@QueryMap request: HashMap<String, Int>): Response<ArticleTagListResponse>

    @GET("collection/templateList")
    suspend fun getTemplateList(@QueryMap request: HashMap<String, Int>): Response<ArticleTemplateListResponse>

    @GET("collection/draftList")
    suspend fun getDraftList(): Response<ArticleDraftListResponse>

    @GET("collection/createConfig")
    suspend fun getCreateConfig(): Response<CreateArticleCollectionConfigResponse>

    @GET("collection/createCheck")
    suspend fun getCreateCheck(): Response<QianyanResponse>

    /**
     * Chapter create and edit post the same CreateArticleRequest type, so only the path
     * distinguishes the two calls.
     */
    @POST("collection/chapterCreate")
    suspend fun createChapter(@Body request: CreateArticleRequest): Response<QianyanResponse>

    @POST("collection/chapterEdit")
    suspend fun editChapter(@Body request: CreateArticleRequest): Response<QianyanResponse>

    @HTTP(path = "collection/chapterDel", method = "DELETE", hasBody = true)
    suspend fun deleteChapter(@Body request: DeleteArticleRequest): Response<QianyanResponse>

    /**
     * Create and edit share CreateArticleCollectionRequest, but only create decodes a specific
     * response type; edit returns the generic one.
     */
    @POST("collection/create")
    suspend fun createCollection(@Body request: CreateArticleCollectionRequest): Response<CreateArticleCollectionResponse>

    @POST("collection/edit")
    suspend fun editCollection(@Body request: CreateArticleCollectionRequest): Response<QianyanResponse>

    @HTTP(path = "collection/del", method = "DELETE", hasBody = true)
    suspend fun deleteCollection(@Body request: DeleteArticleCollectionRequest): Response<QianyanResponse>

    @POST("collection/publish")
    suspend fun publishCollection(@Body request: PublishArticleCollectionRequest): Response<QianyanResponse>

    @POST("collection/draftSave")
    suspend fun saveDraft(@Body request: SaveArticleCollectionDraftRequest): Response<QianyanResponse>
}
