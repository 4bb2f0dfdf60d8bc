/*
 * Wraps PiecesApi for exchanging pieces, listing pieces and their logs, new-gift reminders and
 * medals. Each method is a suspend call whose errors propagate to the caller. Only exchange builds
 * a request body; the others pass their arguments straight to the API proxy, which is created on
 * first use of the singleton.
 */
package com.zhy.qianyan.net.repository

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.mine.backpack.bean.MedalListBean
import com.zhy.qianyan.mine.backpack.bean.NewGiftListBean
import com.zhy.qianyan.mine.backpack.bean.PiecesListBean
import com.zhy.qianyan.mine.backpack.bean.PiecesLogListBean
import com.zhy.qianyan.net.api.PiecesApi
import com.zhy.qianyan.net.http.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PiecesRepository private constructor() {

    /**
     * 碎片兑换
     */

    suspend fun exchange(id: Int, num: Int, type: Int): BaseApiBean {

        // For id 7, num 2 and type 1 the body is {"p_id":7,"num":2,"type":1}, sent as UTF-8 JSON.
        val jSONObject = JSONObject()
        jSONObject.put("p_id", id)
        jSONObject.put("num", num)
        jSONObject.put("type", type)

        return api2.exchange(jSONObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    /**
     * 碎片列表
     */
    suspend fun getPiecesList(type: Int?, userId: Int, p: Int, rn: Int): PiecesListBean {
        return api2.getPiecesList(type, userId, p, rn)
    }

    /**
     * 碎片日志列表
     */
    suspend fun getPiecesLogList(userId: Int, p: Int, rn: Int): PiecesLogListBean {
        return api2.getPiecesLogList(userId, p, rn)
    }


    /**
     * 新礼物提醒
     */

    suspend fun newGiftRemind(): NewGiftListBean {

        return api2.newGiftRemind()
    }

    /**
     * 获取徽章列表
     */

    suspend fun getMedalList(userId: Int): MedalListBean {

        return api2.getMedalList(userId)
    }

    private val api2 by lazy {
        RetrofitClient.instance.createApi(PiecesApi::class.java)
    }

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees a fully set instance.
         */
        @Volatile
        private var sInstance: PiecesRepository? = null
        val instance: PiecesRepository
            get() = sInstance ?: synchronized(this) {
                sInstance ?: PiecesRepository().also { sInstance = it }
            }
    }
}
