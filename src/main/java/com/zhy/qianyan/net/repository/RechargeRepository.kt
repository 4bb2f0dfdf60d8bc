/*
 * Wraps the recharge API for VIP purchases. A lazily created singleton builds one Retrofit service
 * on first use and exposes suspend calls for the price list, order creation and order
 * confirmation. Both order calls pack their arguments into a JSON object and send it as a UTF-8
 * JSON request body. Confirmation also passes the order code and payment type as separate call
 * arguments.
 */
package com.zhy.qianyan.net.repository

import com.zhy.qianyan.net.api.RechargeApi
import com.zhy.qianyan.net.http.RetrofitClient
import com.zhy.qianyan.pay.vip.bean.VIPOrder
import com.zhy.qianyan.pay.vip.bean.VIPOrderCommitResult
import com.zhy.qianyan.pay.vip.bean.VIPPriceData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RechargeRepository private constructor() {
    private val mApi by lazy {
        RetrofitClient.instance.createApi(RechargeApi::class.java)
    }

    companion object {
        @Volatile
        private var sInstance: RechargeRepository? = null

        fun getInstance(): RechargeRepository {
            // Double-checked locking: the first read skips the lock once an instance exists. The
            // second read inside the lock stops two threads from each building one. @Volatile
            // makes the published instance visible across threads.
            return sInstance ?: synchronized(this) {
                sInstance ?: RechargeRepository().also {
                    sInstance = it
                }
            }
        }
    }

    suspend fun getVipPriceList(type: Int): VIPPriceData {
        return mApi.getVipPriceList(type)
    }

    suspend fun createRechargeVipOrder(
        userId: Int, goodId: String, rmb: Int, tpType: Int, channelId: String
    ): VIPOrder {
        val params = JSONObject()
        params.put("user_id", userId)
        params.put("good_id", goodId)
        params.put("rmb", rmb)
        params.put("tp_type", tpType)
        params.put("channel_id", channelId)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return mApi.createRechargeVipOrder(body)
    }

    suspend fun completeConfirmRechargeVipOrder(
        orderCode: String,
        tpType: Int
    ): VIPOrderCommitResult {
        val params = JSONObject()
        params.put("order_code", orderCode)
        params.put("tp_type", tpType)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return mApi.completeConfirmRechargeVipOrder(orderCode, tpType, body)
    }
}
