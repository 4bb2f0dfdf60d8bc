/*
 * Retrofit endpoints for VIP recharge: a price list by type, creating an order from a RequestBody,
 * and confirming one by order code and tp_type.
 */
package com.zhy.qianyan.net.api

import com.zhy.qianyan.pay.vip.bean.VIPOrder
import com.zhy.qianyan.pay.vip.bean.VIPOrderCommitResult
import com.zhy.qianyan.pay.vip.bean.VIPPriceData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RechargeApi {

    @GET("/api/charge/vip/priceList")
    suspend fun getVipPriceList(@Query("type") type: Int): VIPPriceData

    /**
     * Both path values are URL-encoded into the route, so code ABC with tp_type 2 posts its body
     * to /api/charge/vip/order/ABC/2.
     */
    @POST("/api/charge/vip/order/{order_code}/{tp_type}")
    suspend fun completeConfirmRechargeVipOrder(@Path("order_code") orderCode: String, @Path("tp_type") tpType: Int, @Body requestBody: RequestBody): VIPOrderCommitResult

    @POST("/api/charge/vip/order")
    suspend fun createRechargeVipOrder(@Body requestBody: RequestBody): VIPOrder
}
