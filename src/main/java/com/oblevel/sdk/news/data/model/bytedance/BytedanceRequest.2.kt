package com.oblevel.sdk.news.data.model.bytedance

import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.zhy.qianyan.core.utils.UUIDUtils
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.sha1
import com.oblevel.sdk.utils.LogUtil
import java.io.IOException

internal const val BYTEDANCE_CHANNEL_RECOMMEND = "__all__"

internal const val BYTEDANCE_CHANNEL_LOCAL = "news_local"

/**
 * Caps attempts per call. Only retryCount 0, 1 and 2 run, so at most three requests are sent, and
 * a third ret of 1 yields null.
 */
internal const val MAX_RETRY_COUNT = 3

// SHA-1 over nonce, security key and timestamp, sorted and joined without separator
private fun generateSignature(
    timestamp: Long,
    nonce: String,
    securityKey: String,
): String {
    // Strings are sorted lexicographically, so argument order does not matter. For example, nonce
    // "42", key "k" and timestamp 1700 sort to "1700", "42", "k" and hash "170042k".
    val list = listOf(nonce, securityKey, timestamp.toString()).sorted().joinToString(separator = "")
    return list.sha1()
}

suspend fun doShowReport(
    request: BytedanceShowReportRequest,
    retryCount: Int = 0,
): BaseResponse? {
    if (retryCount >= MAX_RETRY_COUNT) {
        return null
    }
    // Without a loaded SDK config and Bytedance config, no request is sent.
    val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return null
    val byteDanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = byteDanceConfig.securityKey
    val partner = byteDanceConfig.partner
    var accessToken = byteDanceConfig.accessToken
    val uuid = UUIDUtils.getUUID()
    // A blank configured token is replaced by a freshly fetched one for this request only. If that
    // fetch fails, the call returns null.
    if (accessToken.isNullOrBlank()) {
        accessToken = BytedanceAccessTokenRequest.getAccessToken(uuid) ?: return null
    }
    val timestamp = Utils.getTimestamp()
    val nonce = Utils.getNonce().toString()
    val signature = generateSignature(timestamp, nonce, securityKey)
    val map: Map<String, String> = mapOf(
        "signature" to signature,
        "timestamp" to timestamp.toString(),
        "nonce" to nonce,
        "partner" to partner,
        "access_token" to accessToken,
    )
    // Only IOException is caught, and it is not retried. Other exceptions reach the caller.
    val result = try {
        BytedanceDataSource.threeSecondBytedanceService.doShowReport(map, request)
    } catch (e: IOException) {
        null
    }
    result?.let {
        if (result.isSuccessful) {
            val body = result.body() ?: return null
            when (body.ret) {
                0 -> return body
                // A ret of 1 retries by recursion, which draws a new timestamp, nonce and
                // signature. Any other ret, an HTTP failure or an empty body returns null.
                1 -> return doShowReport(request, retryCount + 1)
            }
        }
    }
    return null
}

suspend fun doReport(
    action: ACTION,
    params: Map<String, String>,
    retryCount: Int = 0,
): BaseResponse? {
    if (retryCount >= MAX_RETRY_COUNT) {
        return null
    }
    val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return null
    val byteDanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = byteDanceConfig.securityKey
    val partner = byteDanceConfig.partner
    var accessToken = byteDanceConfig.accessToken
    val uuid = UUIDUtils.getUUID()
    if (accessToken.isNullOrBlank()) {
        accessToken = BytedanceAccessTokenRequest.getAccessToken(uuid) ?: return null
    }
    val timestamp = Utils.getTimestamp()
    val nonce = Utils.getNonce().toString()
    val signature = generateSignature(timestamp, nonce, securityKey)
    val map: Map<String, String> =
        mapOf(
            "signature" to signature,
            "timestamp" to timestamp.toString(),
            "nonce" to nonce,
            "partner" to partner,
            "access_token" to accessToken,
        )
    val result = try {
        // With map plus, the right side wins, so a key in params overrides the signed value of the
        // same name.
        BytedanceDataSource.threeSecondBytedanceService.doReport(action.value, map + params)
    } catch (e: IOException) {
        null
    }
    result?.let {
        if (result.isSuccessful) {
            val body = result.body() ?: return null
            when (body.ret) {
                0 -> return body
                1 -> return doReport(action, params, retryCount + 1)
            }
        }
    }
    return null
}

suspend fun getVideo(
    video_id: String,
    retryCount: Int = 0,
): BytedanceVideoResponse? {
    if (retryCount >= MAX_RETRY_COUNT) {
        return null
    }
    val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return null
    val byteDanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = byteDanceConfig.securityKey
    val partner = byteDanceConfig.partner
    var accessToken = byteDanceConfig.accessToken
    val uuid = UUIDUtils.getUUID()
    if (accessToken.isNullOrBlank()) {
        accessToken = BytedanceAccessTokenRequest.getAccessToken(uuid) ?: return null
    }
    val timestamp = Utils.getTimestamp()
    val nonce = Utils.getNonce().toString()
    val signature = generateSignature(timestamp, nonce, securityKey)
    val map: Map<String, String> = mapOf(
        "signature" to signature,
        "timestamp" to timestamp.toString(),
        "nonce" to nonce,
        "partner" to partner,
        "access_token" to accessToken,
        "video_id" to video_id,
    )
    val result = try {
        BytedanceDataSource.threeSecondBytedanceService.getVideoUrl(map)
    } catch (e: IOException) {
        null
    }
    result?.let {
        if (result.isSuccessful) {
            val body = result.body() ?: return null
            LogUtil.i("body:" + SdkAppInstance.gson.toJson(body))
            when (body.ret) {
                0 -> return body
                1 -> return getVideo(video_id, retryCount + 1)
            }
        }
    }
    return null
}
