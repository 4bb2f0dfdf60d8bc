/*
 * Fetches send-gift log pages from GiftApi through a lazily built singleton, passing userId, p and
 * rn through unchanged.
 */
package com.zhy.qianyan.net.repository

import com.zhy.qianyan.mine.backpack.bean.SendGiftLogListBean
import com.zhy.qianyan.net.api.GiftApi
import com.zhy.qianyan.net.http.RetrofitClient

class GiftRepository private constructor() {

    /**
     * 获取送礼日志列表
     */

    suspend fun sendGiftLog(userId: Int, p: Int, rn: Int): SendGiftLogListBean {
        // Nothing is wrapped here, so request or parsing failures reach the caller as exceptions
        // from the suspend call.
        return api.sendGiftLog(userId, p, rn)
    }

    private val api by lazy {
        RetrofitClient.instance.createApi(GiftApi::class.java)
    }

    companion object {
        @Volatile
        private var sInstance: GiftRepository? = null
        val instance: GiftRepository
            get() = sInstance ?: synchronized(this) {
                sInstance ?: GiftRepository().also { sInstance = it }
            }
    }
}
