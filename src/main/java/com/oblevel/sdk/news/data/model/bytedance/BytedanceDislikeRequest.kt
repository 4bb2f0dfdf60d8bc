/*
 * Reports a user's dislike of one news item to the Bytedance feed service. doDislikeReport reads
 * the SDK config and takes the access token from it, or requests a new one when it is blank. It
 * then signs the call with a timestamp, nonce and security key and posts a body holding that
 * single action. A ret of 0 returns the response, and a ret of 1 makes it call itself again, up to
 * three attempts in total.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.zhy.qianyan.core.utils.UUIDUtils
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.utils.LogUtil

import java.io.IOException

/**
 * 字节跳动不喜欢上报请求体
 *
 * 将用户对新闻的不喜欢反馈上报。
 * 最多尝试 3 次，仅在 ret=1 时触发重试。
 */
@Keep
data class BytedanceDislikeRequest(
    val actions: List<Action>
) {
    /**
     * 不喜欢操作项
     *
     * @property category 资讯类别
     * @property type 类型
     * @property id 新闻id
     * @property item_id 新闻item_id
     * @property filter_words 过滤词
     * @property timestamp 时间戳
     * @property ad_id 广告 id
     * @property ad_extra 广告附加信息
     * @property action 操作，默认值 dislike
     */
    @Keep
    data class Action(
        val category: String,
        val type: Int,
        val id: Long,
        val item_id: Long,
        val filter_words: List<String>,
        val timestamp: Long,
        val ad_id: Long? = null,
        val ad_extra: Map<String, Boolean>? = null,
        val action: String = "dislike"
    )

    companion object {
        suspend fun doDislikeReport(action: Action,retryCount:Int = 0): BaseResponse? {
            // retryCount counts earlier attempts, so only calls with 0, 1 and 2 send a request; a
            // third ret of 1 recurses with 3 and gets null here.
            if(retryCount >= 3) {
                return null
            }
            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return null

            val bytedanceConfig = sdkConfig.bytedanceNewsConfig ?: return null
            val securityKey = bytedanceConfig.securityKey
            val partner = bytedanceConfig.partner
            // A new UUID is made on each attempt but is used only if a token has to be fetched.
            val uuid = UUIDUtils.getUUID()
            // 配置中没有 access_token 时重新获取
            val accessToken = bytedanceConfig.accessToken.takeIf { !it.isNullOrBlank() }
                ?: BytedanceAccessTokenRequest.getAccessToken(uuid) ?: return null

            val timestamp = Utils.getTimestamp()
            val nonce = Utils.getNonce().toString()
            // Timestamp and nonce are regenerated on every attempt, so a retry never reuses an old
            // signature.
            val signature = generateSignature(timestamp, nonce, securityKey)

            val headers = mapOf(
                "signature" to signature,
                "timestamp" to timestamp.toString(),
                "nonce" to nonce,
                "partner" to partner,
                "access_token" to accessToken
            )

            val body = BytedanceDislikeRequest(actions = listOf(action))
            LogUtil.i("request:" + SdkAppInstance.gson.toJson(body))
            // Only IOException is caught and treated as a failed attempt; other exceptions reach
            // the caller.
            val response = try {
                BytedanceDataSource.oneSecondBytedanceService.doDislikeReport(headers, body)
            } catch (e: IOException) {
                null
            }

            if (response != null && response.isSuccessful) {
                response.body()?.let {
                    LogUtil.i("body:" + SdkAppInstance.gson.toJson(it))
                    if (it.ret == 0) {
                        return it
                    }else if(it.ret == 1 ){
                        return doDislikeReport(action, retryCount + 1)
                    }
                }
            }
            // Reached on a non-successful HTTP status, a null body, or a ret other than 0 or 1;
            // none of these are retried.
            return null
        }
    }
}
