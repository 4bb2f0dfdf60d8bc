/*
 * Declares the Retrofit endpoints for scrap books, the sheets inside them, and the resources used
 * to build sheets: tags, templates, pens, backgrounds, stickers, animations, cards and covers.
 * Every call is a suspend function returning Response<T>, so an HTTP error status comes back as a
 * response for the caller to inspect rather than as an exception, while transport failures still
 * throw. Books and sheets follow one pattern: GET lists them or fetches one by the id in the path,
 * POST creates, PUT edits, DELETE removes, and POST to a recovery path restores.
 */
package com.zhy.qianyan.core.data.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import androidx.annotation.Keep

import com.zhy.qianyan.core.data.model.CreateScrapBookRequest
import com.zhy.qianyan.core.data.model.CreateScrapBookResponse
import com.zhy.qianyan.core.data.model.DeleteScrapBookRequest
import com.zhy.qianyan.core.data.model.DeleteScrapSheetRequest
import com.zhy.qianyan.core.data.model.EditScrapBookRequest
import com.zhy.qianyan.core.data.model.EditScrapRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.RecoverScrapBookRequest
import com.zhy.qianyan.core.data.model.RecoverScrapSheetRequest
import com.zhy.qianyan.core.data.model.SaveScrapRequest
import com.zhy.qianyan.core.data.model.SaveScrapResponse
import com.zhy.qianyan.core.data.model.ScrapAnimResourceResponse
import com.zhy.qianyan.core.data.model.ScrapBackgroundResourceResponse
import com.zhy.qianyan.core.data.model.ScrapBookDetailResponse
import com.zhy.qianyan.core.data.model.ScrapBookListResponse
import com.zhy.qianyan.core.data.model.ScrapBrushResourceResponse
import com.zhy.qianyan.core.data.model.ScrapCardResourceResponse
import com.zhy.qianyan.core.data.model.ScrapCoverResourceResponse
import com.zhy.qianyan.core.data.model.ScrapResourceConfigResponse
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import com.zhy.qianyan.core.data.model.ScrapStickerResourceResponse
import com.zhy.qianyan.core.data.model.ScrapTagResourceResponse
import com.zhy.qianyan.core.data.model.ScrapTemplateResponse

import java.util.HashMap

@Keep
interface ScrapService {

    /**
     * 获取用户所有纸夹
     */
    @GET("scrap/book")
    suspend fun getScrapBookList(@QueryMap request:HashMap<String,Int>):Response<ScrapBookListResponse>

    /**
     * 获取用户收藏的所有纸夹
     */
    @GET("scrap/favorite/book")
    suspend fun getScrapBookFavoriteList(@QueryMap request:HashMap<String,String>):Response<ScrapBookListResponse>


    /**
     * 创建纸夹
     */
    @POST("scrap/book")
    suspend fun createScrapBook(@Body request: CreateScrapBookRequest): Response<CreateScrapBookResponse>

    /**
     * 编辑纸夹
     */
    @PUT("scrap/book")
    suspend fun editScrapBook(@Body request: EditScrapBookRequest): Response<QianyanResponse>

    /**
     * 删除纸夹
     */
    @HTTP(method = "DELETE", path = "scrap/book", hasBody = true)
    suspend fun deleteScrapBook(@Body request: DeleteScrapBookRequest): Response<QianyanResponse>

    /**
     * 恢复删除纸夹
     */
    @POST("scrap/book/recovery")
    suspend fun recoverScrapBook(@Body request: RecoverScrapBookRequest): Response<QianyanResponse>

    /**
     * 获取纸夹详情
     */
    @GET("scrap/book/{bookId}")
    suspend fun getScrapBookDetail(@Path("bookId") bookId:Int): Response<ScrapBookDetailResponse>

    /**
     * 获取用户某个纸夹下所有纸张
     */
    @GET("scrap/sheet")
    suspend fun getScrapSheetList(@QueryMap request:HashMap<String,String>):Response<ScrapSheetListResponse>

    /**
     * 获取用户收藏的所有纸
     */
    @GET("scrap/favorite/sheet")
    suspend fun getScrapSheetFavoriteList(@QueryMap request:HashMap<String,String>):Response<ScrapSheetListResponse>

    /**
     * 创建纸
     */
    @POST("scrap/sheet")
    suspend fun saveScrap(@Body request: SaveScrapRequest): Response<SaveScrapResponse>

    /**
     * 编辑纸
     */
    @PUT("scrap/sheet")
    suspend fun editScrap(@Body request: EditScrapRequest): Response<SaveScrapResponse>

    /**
     * 删除纸
     */
    @HTTP(method = "DELETE", path = "scrap/sheet", hasBody = true)
    suspend fun deleteScrapSheet(@Body request: DeleteScrapSheetRequest): Response<QianyanResponse>

    /**
     * 恢复纸
     */
    @POST("scrap/sheet/recovery")
    suspend fun recoverScrapSheet(@Body request: RecoverScrapSheetRequest): Response<QianyanResponse>

    /**
     * 获取纸详情
     */
    @GET("scrap/sheet/{sheetId}")
    suspend fun getScrapSheetDetail(@Path("sheetId") sheetId:Int): Response<ScrapBookDetailResponse>

    /**
     * 获取纸夹标签
     */
    @GET("cnttag")
    suspend fun getScrapTagResource(): Response<ScrapTagResourceResponse>

    /**
     * 获取纸夹资源配置
     */
    @GET("scrap/resource/set")
    suspend fun getScrapResourceConfig(@Query("scrap_id") bookId: Int): Response<ScrapResourceConfigResponse>

    /**
     * 获取纸夹纸的模版
     */
    @GET("scrap/model")
    suspend fun getScrapTemplate(@QueryMap request: HashMap<String, Int>): Response<ScrapTemplateResponse>

    /**
     * 获取纸夹笔类型资源
     */
    @GET("scrap/resource/pen")
    suspend fun getScrapBrushResource(@QueryMap request: HashMap<String, Int>): Response<ScrapBrushResourceResponse>

    /**
     * 获取纸夹背景类型资源
     */
    @GET("scrap/resource/bg")
    suspend fun getScrapBackgroundResource(@QueryMap request: HashMap<String, Int>): Response<ScrapBackgroundResourceResponse>

    /**
     * 获取纸夹贴纸类型资源
     */
    @GET("scrap/resource/paster")
    suspend fun getScrapStickerResource(@QueryMap request: HashMap<String, Int>): Response<ScrapStickerResourceResponse>

    /**
     * 获取纸夹动画类型资源
     */
    @GET("scrap/resource/animate")
    suspend fun getScrapAnimResource(@QueryMap request: HashMap<String, Int>): Response<ScrapAnimResourceResponse>

    /**
     * 获取纸夹卡片类型资源
     */
    @GET("scrap/resource/card")
    suspend fun getScrapCardResource(@QueryMap request: HashMap<String, Int>): Response<ScrapCardResourceResponse>

    /**
     * 获取纸夹封面类型资源
     */
    @GET("scrap/resource/cover")
    suspend fun getScrapCoverResource(@QueryMap request: HashMap<String, Int>): Response<ScrapCoverResourceResponse>

}
