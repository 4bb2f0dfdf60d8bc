/*
 * Declares Retrofit endpoints for upload and IM tokens, user lookups, follow actions, content
 * lists, update checks and small reward reports. As in the other interfaces, each method only
 * builds a Call that the caller must execute or enqueue. Several methods take their whole URL
 * through @Url, which leaves path and query building to the caller.
 */
package com.zhy.qianyan.net.api;

import com.zhy.qianyan.bean.AllTopicData;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.DiaryData;
import com.zhy.qianyan.bean.FocusUserBean;
import com.zhy.qianyan.bean.FunctionUpdData;
import com.zhy.qianyan.bean.HotUpdateBaseBean;
import com.zhy.qianyan.bean.NIMGroupTid;
import com.zhy.qianyan.bean.NIMTokenBean;
import com.zhy.qianyan.bean.NewsRewardBean;
import com.zhy.qianyan.bean.QiNiuTokenData;
import com.zhy.qianyan.bean.ReportNewsBean;
import com.zhy.qianyan.bean.ShandwData;
import com.zhy.qianyan.bean.ShareSuccessBean;
import com.zhy.qianyan.bean.TopicData;
import com.zhy.qianyan.bean.UpdateAppBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.UserCustomData;
import com.zhy.qianyan.im.bean.GiftNumBean;
import com.zhy.qianyan.im.bean.UserInfoRes;
import com.zhy.qianyan.im.bean.VipPriceData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonApi {
    @GET("/api/qiniu/uploadtoken")
    Call<QiNiuTokenData> getQiNiuToken();

    @GET("/api/im/getToken")
    @Headers("Content-Type:application/json; charset=utf-8")
    Call<NIMTokenBean> getNIMToken(@Query("user_id") int user_id);

    /**
     * getUsersInfo hits the same path with a caller-built body; choosing a method only picks
     * whether the response maps into UserInfoRes or UserBeans.
     */
    @POST("/api/ryim/user/batch")
    Call<UserInfoRes> getUserInfo(@Body RequestBody body);

    @POST("/api/ryim/user/batch")
    Call<UserBeans> getUsersInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/getUserInfoByCustom")
    Call<UserCustomData> getUserInfoByCustom(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/market/order")
    Call<BaseApiBean> buyMarketGood(@Body RequestBody body);

    /**
     * No leading slash, so this path resolves under the base URL's own path, unlike its /api/...
     * neighbours.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/guard/transmit")
    Call<BaseApiBean> guardTransmit(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/guard/guardianOperation")
    Call<BaseApiBean> guardianOperation(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/cp/batchApplyCp")
    Call<BaseApiBean> inviteCp(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/star/inviteToJoinFansGroup")
    Call<BaseApiBean> inviteFans(@Body RequestBody body);

    @GET("/api/shandw/authPage")
    Call<ShandwData> getShandwUrl();

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/im/getTids")
    Call<NIMGroupTid> getNIMTids(@Body RequestBody body);

    @GET("/api/listFunctionUpd")
    Call<FunctionUpdData> listFunctionUpd();

    @GET("/api/diary")
    Call<DiaryData> getMineDiaryList(@Query("p")int p,@Query("rn")int rn,@Query("user_id")int user_id);

    @GET("/api/talk/focus")
    Call<TopicData> getMineTopicList(@Query("p")int p,@Query("rn")int rn);

    @GET("/api/getImTalkList")
    Call<AllTopicData> getMineAllTopicList(@Query("p")int p,@Query("rn")int rn);

    @GET
    Call<BaseApiBean> checkFocus(@Url String url);

    /**
     * POST with no body parameter, so Retrofit sends an empty body carrying the JSON type, and the
     * target comes whole from the caller's URL; shareSuccess works the same way.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST
    Call<FocusUserBean> focusUser(@Url String url);

    @DELETE
    Call<BaseApiBean> unFollowUser(@Url String url);

    /**
     * Any String argument passed as null is dropped from the query, while osType is always sent.
     */
    @GET("/api/updateselfNew")
    Call<UpdateAppBean> updateAppInfo(@Query("osType") int osType, @Query("versionName") String version, @Query("versionCode") String versioncode, @Query("channel") String channel, @Query("android_id") String android_id, @Query("imei") String imei);

    @GET("/api/clubTalk")
    Call<AllTopicData> getClubTopicList(@Query("p")int p, @Query("rn")int rn, @Query("club_id")String club_id);

    /**
     * No body and no type header, so an empty, untyped POST body is sent; reportObleVelNews is the
     * same.
     */
    @POST("/api/pangolin/openScreenTaskCall")
    Call<BaseApiBean> openScreenTask();

    /**
     * The fixed type=2 query is part of the path string, so every call sends it and callers can't
     * change it.
     */
    @GET("/api/charge/vip/priceList?type=2")
    Call<VipPriceData> getPriceList();

    @GET("/api/oblevel/watchInfo")
    Call<NewsRewardBean> getObleVelNewsReward();

    @GET("/api/hotUpdate")
    Call<HotUpdateBaseBean> hotUpdateInfo(@Query("channel") String channel);

    @POST("/api/oblevel/watchNews")
    Call<ReportNewsBean> reportObleVelNews();

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST
    Call<ShareSuccessBean> shareSuccess(@Url String url);

    @POST("/api/gift/getGiftNum")
    Call<GiftNumBean> getGiftNum(@Body RequestBody body);
}
