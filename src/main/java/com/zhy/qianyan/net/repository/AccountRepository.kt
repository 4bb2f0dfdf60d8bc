/*
 * Sends the current user's VIP lookup to AccountApi as a JSON body, through a lazily created
 * singleton.
 */
package com.zhy.qianyan.net.repository

import com.zhy.qianyan.bean.UserCustomData
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.net.api.AccountApi
import com.zhy.qianyan.net.http.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class AccountRepository private constructor() {


    companion object {
        @Volatile
        private var sInstance: AccountRepository? = null
        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * stops two threads from both creating an instance.
         */
        val instance: AccountRepository
            get() = sInstance ?: synchronized(this) {
                sInstance ?: AccountRepository().also { sInstance = it }
            }
    }

    private val mApi by lazy {
        RetrofitClient.instance.createApi(AccountApi::class.java)
    }

    @Throws(JSONException::class)
    suspend fun getMineVip(): UserCustomData {
        // The body is {"userId": current user id, "userVip": 1} as UTF-8 JSON; put may throw
        // JSONException, hence @Throws.
        val jSONObject = JSONObject()
        jSONObject.put("userId", UserInfo.getUserInfo().userId)
        jSONObject.put("userVip", 1)
        return mApi.getUserInfoByCustom(jSONObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

}
