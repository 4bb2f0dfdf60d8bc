/*
 * Declares Retrofit endpoints for tags and user profiles; each method returns a Call that runs
 * only when executed or enqueued.
 */
package com.zhy.qianyan.im.api;

import com.zhy.qianyan.im.bean.TagBean;
import com.zhy.qianyan.im.bean.UserBean;
import com.zhy.qianyan.im.bean.UserInfoRes;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserInfoApi {

    @GET("/api/tag")
    Call<TagBean> getTags();

    @GET("/api/account/{userId}")
    Call<UserBean> getUserInfo(@Path("userId") String userId);

    /**
     * Batch overload: the caller serializes the id list into the body itself.
     */
    @POST("/api/ryim/user/batch")
    Call<UserInfoRes> getUserInfo(@Body RequestBody userIdsInfoReq);

}
