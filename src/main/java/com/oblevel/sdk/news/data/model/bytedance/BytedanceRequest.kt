/*
 * Builds signed requests to the Bytedance news service and turns its replies into app results,
 * covering the news list, show and action reports, and video lookup. Each call reads the Bytedance
 * config from the SDK's live config and uses its access token, fetching a new token when none is
 * set. It then signs a fresh timestamp and nonce with the security key and sends the request
 * through the three-second service. A reply with ret 0 is a success, and ret 1 repeats the whole
 * sequence with a higher retry count. Any other reply, or a failure, ends with an error result or
 * null.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.zhy.qianyan.core.utils.UUIDUtils
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.gson.EnumByValueAdapter
import com.oblevel.sdk.news.utils.gson.HasValue
import com.oblevel.sdk.news.utils.serializeToMap
import com.oblevel.sdk.utils.LogUtil
import java.io.IOException
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.sha1

/**
 * 字节跳动新闻请求参数
 * @param city 城市
 */
@Keep
data class BytedanceRequest(
    val signature: String,
    val timestamp: String,
    val nonce: String,
    @SerializedName("access_token") val accessToken: String,
    val category: String,
    val imei: String?,
    val dt: String,
    val ac: AccessType,
    val ip: String,
    val uuid: String,
    val openudid: String,
    val type: DeviceType,
    val os: String = "Android",
    val os_version: String,
    val device_brand: String,
    val clientVersion: String,
    val resolution: String,
    val https: String = "1",
    val imsi: String?,
    var city: String? = null,
    val language: String = "simplified",
    val partner: String
) {
    /**
     * The annotation has Gson write this enum through EnumByValueAdapter, and HasValue exposes the
     * value string that goes on the wire, so WIFI is sent as "wifi".
     */
    @JsonAdapter(EnumByValueAdapter::class)
    enum class AccessType(override val value: String) : HasValue<String> {
        UNKNOWN("unknow"), WIFI("wifi"), CELL_2G("2g"), CELL_3G("3g"), CELL_4G("4g"), MOBILE("mobile")
    }

    /**
     * The value is a numeric string, so PHONE goes on the wire as "1".
     */
    @JsonAdapter(EnumByValueAdapter::class)
    enum class DeviceType(override val value: String) : HasValue<String> {
        PHONE("1"), Tablet("2"), TV("3")
    }

    companion object {
        /**
         * 获取头条新闻列表
         * @param retryCount 重试次数
         */
        suspend fun getList(
            category: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            city: String?,
            retryCount: Int = 0
        ): Triple<NewsResult, List<NewsBean>?, Boolean> {
            // Counts 0, 1 and 2 are allowed, so there are at most three attempts; the third ret 1
            // reply ends here with TOKEN_ERROR.
            if (retryCount >= 3) return Triple(NewsResult.TOKEN_ERROR, null, false)
            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value
                ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            val bytedanceConfig = sdkConfig.bytedanceNewsConfig
                ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            val securityKey = bytedanceConfig.securityKey
            val partner = bytedanceConfig.partner
            val uuid = UUIDUtils.getUUID()
            // 配置中没有可用的 token 时重新获取
            val accessToken = bytedanceConfig.accessToken?.takeIf { it.isNotBlank() }
                ?: BytedanceAccessTokenRequest.getAccessToken(uuid)
                ?: return Triple(NewsResult.TOKEN_ERROR, null, false)
            // A new timestamp, nonce and signature are made on every attempt, including retries.
            val request = generateRequest(accessToken, securityKey, partner, category, city, uuid)
            // Logs a copy with the token masked, so the real token never reaches the log.
            LogUtil.i("request:${SdkAppInstance.gson.toJson(request.copy(accessToken = "***"))}")
            // Only IOException is caught here; a failed connection or timeout becomes
            // NETWORK_ERROR, and other exceptions propagate to the caller.
            val response = try {
                val threeSecondBytedanceService = BytedanceDataSource.threeSecondBytedanceService
                threeSecondBytedanceService.getList(request.serializeToMap())
            } catch (e: IOException) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            if (!response.isSuccessful) return Triple(NewsResult.NETWORK_ERROR, null, false)
            val body = response.body() ?: return Triple(NewsResult.SERVER_ERROR, null, false)
            // The third element of the Triple is body.has_more, which is passed through only on
            // success and is false on every error path.
            return when (body.ret) {
                0 -> {
                    LogUtil.i("body:${SdkAppInstance.gson.toJson(body.data)}")
                    val bean = BytedanceResponse.toNewsBean(
                        body.data,
                        category,
                        channelType,
                        newsTab,
                        partner
                    )
                    Triple(NewsResult.SUCCESS, bean, body.has_more)
                }
                // ret 1 restarts the whole method with the same arguments, including config
                // lookup, token resolution and signing.
                1 -> getList(category, channelType, newsTab, city, retryCount + 1)
                else -> Triple(NewsResult.SERVER_ERROR, null, false)
            }
        }

        /**
         * Gathers device, network and display details at call time, so two calls can differ if the
         * network state changes between them.
         */
        private fun generateRequest(
            accessToken: String,
            securityKey: String,
            partner: String,
            category: String,
            city: String?,
            uuid: String
        ): BytedanceRequest {
            val timestamp = Utils.timestamp
            val nonce = Utils.nonce.toString()
            // The timestamp is signed as a Long and sent as its string form, so both sides see the
            // same digits.
            val signature = generateSignature(timestamp, nonce, securityKey)
            val displayMetrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
            // resolution is written as width*height, for example 1080*2340.
            return BytedanceRequest(
                signature = signature,
                timestamp = timestamp.toString(),
                nonce = nonce,
                accessToken = accessToken,
                category = category,
                imei = DeviceInfoUtils.getImei(SdkAppInstance.applicationContext),
                dt = DeviceInfoUtils.model,
                ac = getAccessType(),
                ip = SdkAppInstance.ip ?: "",
                uuid = uuid,
                openudid = DeviceInfoUtils.getAndroidId(SdkAppInstance.applicationContext),
                type = DeviceType.PHONE,
                os_version = DeviceInfoUtils.osVersion,
                device_brand = DeviceInfoUtils.brand,
                clientVersion = DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext),
                resolution = "${displayMetrics.widthPixels}*${displayMetrics.heightPixels}",
                imsi = DeviceInfoUtils.imsi,
                city = city,
                partner = partner
            )
        }

        /**
         * 获取网络类型
         */
        private fun getAccessType() = when (DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)) {
            // Maps the integer codes from getNetWorkState; any code not listed here, such as 2,
            // becomes UNKNOWN.
            1 -> AccessType.WIFI
            3 -> AccessType.CELL_2G
            4 -> AccessType.CELL_3G
            5 -> AccessType.CELL_4G
            6, 7 -> AccessType.MOBILE
            else -> AccessType.UNKNOWN
        }
    }
}

internal const val BYTEDANCE_CHANNEL_RECOMMEND = "__all__"

internal const val BYTEDANCE_CHANNEL_LOCAL = "news_local"

/**
 * Used by the three top-level functions below, each allowing retry counts 0 to 2 before giving up
 * with null.
 */
internal const val MAX_RETRY_COUNT = 3

// SHA-1 over nonce, security key and timestamp, sorted and joined without separator
private fun generateSignature(
    timestamp: Long,
    nonce: String,
    securityKey: String,
): String {
    // The three strings are sorted as text, not as numbers. For example, nonce "42", key "k" and
    // timestamp "1700" sort to "1700", "42", "k" and join to "170042k", which is then hashed.
    val list = listOf(nonce, securityKey, timestamp.toString()).sorted().joinToString(separator = "")
    return list.sha1()
}

/**
 * Sends a show report in the request body, with the signing fields as the other parameters. It
 * returns the body on ret 0 and null on any failure, missing config, missing token or exhausted
 * retries.
 */
suspend fun doShowReport(
    request: BytedanceShowReportRequest,
    retryCount: Int = 0,
): BaseResponse? {
    if (retryCount >= MAX_RETRY_COUNT) {
        return null
    }
    val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return null
    val byteDanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
    val securityKey = byteDanceConfig.securityKey
    val partner = byteDanceConfig.partner
    // This is a var because a blank or null config token is replaced by a freshly fetched one. If
    // that fetch also fails, the report is dropped with null.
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
    )
    val result = try {
        BytedanceDataSource.threeSecondBytedanceService.doShowReport(map, request)
    } catch (e: IOException) {
        null
    }
    // A null result (IOException), a non-successful HTTP status, a null body or an unknown ret
    // value all fall through to the final null.
    result?.let {
        if (result.isSuccessful) {
            val body = result.body() ?: return null
            when (body.ret) {
                0 -> return body
                1 -> return doShowReport(request, retryCount + 1)
            }
        }
    }
    return null
}

/**
 * Same signing and retry flow as doShowReport, but the action's value selects the endpoint and the
 * caller's params are merged into the query map.
 */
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
        // With map + params the right-hand map wins on a shared key, so a params entry such as
        // "nonce" would replace the signed value.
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

/**
 * Resolves a video through the same signed flow, adding video_id to the signed parameters. It
 * returns the full response on ret 0 and null otherwise.
 */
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
            // Logs the whole response body before checking ret, so failed replies are logged as
            // well.
            LogUtil.i("body:" + SdkAppInstance.gson.toJson(body))
            when (body.ret) {
                0 -> return body
                1 -> return getVideo(video_id, retryCount + 1)
            }
        }
    }
    return null
}
