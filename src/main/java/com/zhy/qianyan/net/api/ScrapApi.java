/*
 * Declares the Retrofit endpoints the client uses for scrapbooks, their sheets, templates,
 * comments, likes, favorites, drawing resources, gifts, reports and square listings. Each method
 * only builds a Call: no request goes out until the caller executes or enqueues it, and the reply
 * is turned into the named bean by the Retrofit instance's converter. Write methods take an
 * already serialized RequestBody, list methods page with p and rn query parameters, and methods
 * taking @Url leave the whole target path to the caller.
 */
package com.zhy.qianyan.net.api;

import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.CommentResponse;
import com.zhy.qianyan.bean.GiftBeans;
import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.DeleteScrapBookResponseBean;
import com.zhy.qianyan.scrap.bean.DeleteScrapResponseBean;
import com.zhy.qianyan.scrap.bean.LikeResponseBean;
import com.zhy.qianyan.scrap.bean.RecommentBeans;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.SaveScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookCoverBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookDetail;
import com.zhy.qianyan.scrap.bean.ScrapBookResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookTagBeans;
import com.zhy.qianyan.scrap.bean.ScrapModelBeans;
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans;
import com.zhy.qianyan.scrap.bean.ScrapShopBeans;
import com.zhy.qianyan.scrap.bean.ScrapSquareBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ScrapApi {
    @GET("/api/scrap/model")
    Call<ScrapModelBeans> getScrapModelList(@Query("p") int page, @Query("rn") int rn);

    /**
     * The header marks the request as JSON, and a RequestBody is sent as is with no converter
     * applied, so the caller must put the serialized JSON into it.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/scrap/model")
    Call<BaseApiBean> buildScrapModel(@Body RequestBody requestBody);

    @GET("/api/scrap/book")
    Call<ScrapBookBeans> getScrapBookList(@Query("p") int page, @Query("rn") int rn, @Query("user_id") int userId, @Query("key") String key, @Query("ifprivate") String ifprivate, @Query("status") int status, @Query("cur_time") long currentTime);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/scrap/book")
    Call<ScrapBookResponseBean> createScrapBook(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json; charset=utf-8")
    @PUT("/api/scrap/book")
    Call<ScrapBookResponseBean> editScrapBook(@Body RequestBody requestBody);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/scrap/book")
    Call<DeleteScrapBookResponseBean> deleteScrapBook(@Body RequestBody requestBody);

    @GET
    Call<ScrapBookDetail> getScrapBookDetail(@Url String url);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST
    Call<BaseApiBean> favoriteScrap(@Url String url);

    @DELETE
    Call<BaseApiBean> cancelFavoriteScrap(@Url String url);

    /**
     * The p and rn query parameters are appended to whatever the url argument already contains.
     */
    @GET
    Call<CommentBeans> getScrapBookComment(@Url String url, @Query("p") int page, @Query("rn") int rn);

    @GET
    Call<RecommentBeans> getScrapBookChildComment(@Url String url, @Query("p") int page, @Query("rn") int rn);

    @DELETE
    Call<BaseApiBean> deleteComment(@Url String url);

    /**
     * Combines a caller-built url with a JSON body, so both the target and the comment content
     * come from the caller.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST
    Call<CommentResponse> scrapBookComment(@Url String url, @Body RequestBody requestBody);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST
    Call<LikeResponseBean> scrapBookLike(@Url String url);

    /**
     * Undoes scrapBookLike with a DELETE on a caller-built url, and both return the same
     * LikeResponseBean type.
     */
    @DELETE
    Call<LikeResponseBean> scrapBookCancelLike(@Url String url);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/scrap/sheet")
    Call<SaveScrapResponseBean> saveScrap(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json; charset=utf-8")
    @PUT("/api/scrap/sheet")
    Call<SaveScrapResponseBean> editScrap(@Body RequestBody requestBody);

    /**
     * Uses the same DELETE-with-body form as deleteScrapBook, for the sheet path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/scrap/sheet")
    Call<DeleteScrapResponseBean> deleteScrap(@Body RequestBody requestBody);

    /**
     * Shares the /api/scrap/sheet path with getShareScrapList; only the query parameters differ,
     * book_id here against order_type and user_id there.
     */
    @GET("/api/scrap/sheet")
    Call<ScrapResponseBeans> getScrapList(@Query("p") int page, @Query("rn") int rn, @Query("book_id") int bookId);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/tipoff")
    Call<BaseApiBean> report(@Body RequestBody requestBody);

    /**
     * The pen, paster, bg, animate and card resource endpoints all return ScrapShopBeans and take
     * the same type and rn parameters.
     */
    @GET("/api/scrap/resource/pen")
    Call<ScrapShopBeans> getScrapBrushs(@Query("type") int type, @Query("rn") int rn);

    @GET("/api/scrap/resource/paster")
    Call<ScrapShopBeans> getScrapStickers(@Query("type") int type, @Query("rn") int rn);

    @GET("/api/scrap/resource/set")
    Call<ResourceSetBean> getResourceSet(@Query("scrap_id") int scrapId);

    @GET("api/advert/shieldAdvert")
    Call<BaseApiBean> hideAdvert(@Query("advertId") int advertId, @Query("regionCode") String regionCode, @Query("shieldType") int shieldType);

    @GET("/api/scrap/resource/cover")
    Call<ScrapBookCoverBeans> getScrapBookCovers(@Query("rn") int rn);

    @GET("/api/scrap/resource/bg")
    Call<ScrapShopBeans> getScrapBgs(@Query("type") int type, @Query("rn") int rn);

    @GET("/api/scrap/resource/animate")
    Call<ScrapShopBeans> getScrapAnimates(@Query("type") int type, @Query("rn") int rn);

    @GET("/api/scrap/resource/card")
    Call<ScrapShopBeans> getScrapCards(@Query("type") int type, @Query("rn") int rn);

    @GET("/api/gift")
    Call<GiftBeans> getGiftList(@Query("p") int page, @Query("rn") int rn);

    @GET("/api/cnttag")
    Call<ScrapBookTagBeans> getScrapBookTags();

    @GET("/api/scrap/sheet")
    Call<ScrapResponseBeans> getShareScrapList(@Query("p") int page, @Query("rn") int rn, @Query("order_type") int orderType, @Query("user_id") int userId);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/gift/send")
    Call<BaseApiBean> sendGift(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/scrap/squareList")
    Call<ScrapSquareBean> getScrapSquareList(@Body RequestBody requestBody);

    /**
     * Posts to the same path as getScrapSquareList, so the two calls differ only in the request
     * body the caller builds.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/scrap/squareList")
    Call<ScrapSquareBean> getScrapSquareRecommendList(@Body RequestBody requestBody);
}
