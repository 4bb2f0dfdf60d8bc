/*
 * Repository object for user data. Each call hands the raw call from the lazily created
 * UserInfoApi service to RepositoryUtils.extractDataAsynchronous, along with a listener typed to
 * the same bean. The anonymous TypeToken subclasses keep the generic payload type available at
 * runtime for Gson.
 */
package com.zhy.qianyan.net.repository

import com.google.gson.reflect.TypeToken
import com.zhy.qianyan.im.api.UserInfoApi
import com.zhy.qianyan.im.bean.TagBean
import com.zhy.qianyan.im.bean.UserBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.RepositoryUtils
import com.zhy.qianyan.net.http.RetrofitClient

/**
 * 用户信息仓库
 */
object UserRepository {

    private val mApi by lazy {
        RetrofitClient.instance.createApi(UserInfoApi::class.java)
    }

    /**
     * 根据用户id获取资料
     */
    fun getUserInfo(userId: String, listener: OnRepositoryCallback<UserBean>) {
        RepositoryUtils.extractDataAsynchronous(
            mApi.getUserInfo(userId),
            object : TypeToken<UserBean>() {},
            listener
        )
    }

    /**
     * 获取用户标签
     */
    fun getTags(listener: OnRepositoryCallback<TagBean>) {
        RepositoryUtils.extractDataAsynchronous(
            mApi.getTags(),
            object : TypeToken<TagBean>() {},
            listener
        )
    }
}
