/*
 * Synchronises locally stored IM users with the server. It reads all IMUser rows from the greenDAO
 * session, posts their ids as JSON to UserInfoApi.getUserInfo, and handles the reply
 * asynchronously. For each returned user it inserts a row when none is found, or rewrites the row
 * when any of six profile fields differ. Changed users are also pushed into RongIM's user info
 * cache. The DAO and API fields are assigned at the start of each update() call, and the response
 * callback reads imUserDao from that shared state.
 */
package com.zhy.qianyan.im.manager

import com.google.gson.reflect.TypeToken
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.chatroom.bean.IMUser
import com.zhy.qianyan.greendao.DaoSession
import com.zhy.qianyan.greendao.IMUserDao
import com.zhy.qianyan.im.api.UserInfoApi
import com.zhy.qianyan.im.bean.UserInfoRes
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.RepositoryUtils
import com.zhy.qianyan.net.http.RetrofitClient

import android.net.Uri

import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取IM user表最新数据并与本地同步
 */
object UpdateUsersDbManager {
    /**
     * These are lateinit and only set inside update(), so reading them before the first call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mGreenDaoSession: DaoSession
    private lateinit var imUserDao: IMUserDao
    private lateinit var mUserInfoApi: UserInfoApi

    fun update() {
        try {
            mGreenDaoSession = MainApplication.getInstances().greenDaoSession
            imUserDao = mGreenDaoSession.imUserDao
            // Only users already stored locally are sent to the server, and an empty table returns
            // without any request.
            val users = imUserDao.queryBuilder().list()
            if (users.isEmpty()) {
                return
            }
            mUserInfoApi = RetrofitClient.instance.createApi(UserInfoApi::class.java)
            //请求参数
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            //本地数据
            for (user: IMUser in users) {
                val jsonIds = JSONObject()
                jsonIds.put(
                    "user_id", user.userId
                )
                jsonArray.put(jsonIds)
            }
            jsonObject.put("userIds", jsonArray)
            // The JSON text is sent as a UTF-8 application/json request body.
            val body: RequestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            //请求
            RepositoryUtils.extractDataAsynchronous(
                mUserInfoApi.getUserInfo(body),
                object : TypeToken<UserInfoRes>() {},
                object : OnRepositoryCallback<UserInfoRes> {
                    override fun onSuccess(response: UserInfoRes) {
                        // An empty users list in the response leaves the local table unchanged.
                        val bean = response.users
                        if (bean.isNotEmpty()) {
                            //更新本地用户信息
                            for (userInfoBean: UserInfoRes.UsersBean in bean) {
                                //服务端单个用户信息
                                //检测本地是否有该用户
                                var localUser = imUserDao.loadByRowId(userInfoBean.user_id.toLong())
                                //如果本地没有，创建本地用户并插入数据库
                                if (localUser == null) {
                                    // This branch runs when loadByRowId finds no row whose rowid
                                    // equals the server user_id, so a new IMUser is built from all
                                    // the server fields.
                                    localUser = IMUser()
                                    localUser.userId = userInfoBean.user_id.toLong()
                                    localUser.userName = userInfoBean.nickname
                                    localUser.portrait = userInfoBean.avtar
                                    localUser.lvl = userInfoBean.lvl
                                    localUser.suffixLvl = userInfoBean.suffix_lvl
                                    localUser.sex = userInfoBean.sex
                                    localUser.vip = userInfoBean.vip
                                    // insertOrReplace overwrites any existing row with the same
                                    // key instead of failing on a duplicate.
                                    imUserDao.insertOrReplace(localUser)
                                } else {
                                    //如果本地有，将单个服务端用户信息与本地比较，如果有不同，更新
                                    if (userInfoBean.nickname != localUser.userName
                                        || userInfoBean.avtar != localUser.portrait
                                        || userInfoBean.lvl != localUser.lvl
                                        || userInfoBean.sex != localUser.sex
                                        || userInfoBean.suffix_lvl != localUser.suffixLvl
                                        || userInfoBean.vip != localUser.vip
                                    ) {
                                        // These fields are only reached when at least one of
                                        // nickname, avatar, lvl, sex, suffix_lvl or vip differs,
                                        // so unchanged users cause no write and no cache refresh.
                                        localUser.userName = userInfoBean.nickname
                                        localUser.portrait = userInfoBean.avtar
                                        localUser.lvl = userInfoBean.lvl
                                        localUser.suffixLvl = userInfoBean.suffix_lvl
                                        localUser.sex = userInfoBean.sex
                                        localUser.vip = userInfoBean.vip
                                        // Only updated users reach the RongIM refresh below, and
                                        // newly inserted users are written without it.
                                        imUserDao.insertOrReplace(localUser)
                                        //刷新融云用户信息缓存
                                        RongIM.getInstance().refreshUserInfoCache(
                                            UserInfo(
                                                localUser.userId.toString(),
                                                localUser.userName,
                                                Uri.parse(localUser.portrait)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Network and parse failures are ignored, so the local data simply stays as it
                    // was.
                    override fun onFailure(throwable: Throwable) {}
                }, false
            )
        } catch (e: java.lang.Exception) {
            // Exceptions from the database read, the JSON building or the request setup are
            // printed, and this sync run is abandoned.
            e.printStackTrace()
        }
    }
}
