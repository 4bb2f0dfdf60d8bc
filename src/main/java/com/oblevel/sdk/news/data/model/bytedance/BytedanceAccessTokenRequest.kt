/*
 * Builds a signed token request from the shared SDK config, sends it through the data source's
 * service and caches any token that comes back. getAccessToken reads the security key and partner
 * from the live config. generateRequest adds a fresh timestamp and nonce, and generateSignature
 * hashes them with the uuid and key. On success the token is written into the config object and
 * shared preferences. A ret of 1 shows a toast asking the user to check the phone's clock. Missing
 * config, an IOException, an unsuccessful HTTP reply or a nonzero ret all yield null.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.serializeToMap
import com.oblevel.sdk.news.utils.sha1
import com.oblevel.sdk.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * 今日头条 AccessToken 请求数据模型
 */
@Keep
data class BytedanceAccessTokenRequest(
    val signature: String,
    val timestamp: String,
    val nonce: String,
    val uuid: String,
    val partner: String
) {
    companion object {

        @Synchronized
        suspend fun getAccessToken(uuid: String): String? {
            // Returns null without any network call if the LiveData holds no config yet, or if the
            // config has no news config.
            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return null
            val bytedanceNewsConfig = sdkConfig.bytedanceNewsConfig ?: return null
            val securityKey = bytedanceNewsConfig.securityKey
            val partner = bytedanceNewsConfig.partner

            val request = generateRequest(uuid, partner, securityKey)
            if (request != null) {

                LogUtil.i("request:" + SdkAppInstance.gson.toJson(request))

                // Only IOException is caught; any other exception from the call reaches the
                // caller.
                val anomalousResponse = try {
                    val response =
                        BytedanceDataSource.oneSecondBytedanceService.getAccessToken(serializeToMap(request))
                    response
                } catch (e: IOException) {
                    null
                }

                if (anomalousResponse != null && anomalousResponse.isSuccessful) {
                    val body =
                        anomalousResponse.body()
                    LogUtil.i("body:" + SdkAppInstance.gson.toJson(body))
                    if (body != null) {
                        // A ret of 0 means success. The token is returned even when null or blank,
                        // but only a non-blank token is stored.
                        if (body.ret == 0) {
                            val accessToken = body.data?.access_token
                            if (!accessToken.isNullOrBlank()) {
                                // The token is kept both in the in-memory config and in
                                // preferences; apply writes to disk asynchronously.
                                bytedanceNewsConfig.accessToken = accessToken
                                SdkAppInstance.sharedPreferences.edit()
                                    .putString("bytedance_access_token", accessToken)
                                    .apply()
                            }
                            return accessToken
                        } else if (body.ret == 1) {
                            // The toast must be shown on the main thread, so the dispatcher is
                            // switched here. A ret of 1 is reported as a wrong device clock, and
                            // the signature includes the timestamp.
                            withContext(Dispatchers.Main) {
                                ToastUtil.showShortToast(
                                    SdkAppInstance.applicationContext,
                                    "请检查手机时间是否正确"
                                )
                            }
                        }
                    }
                }
                return null
            }
            return null
        }

        private fun generateRequest(
            uuid: String,
            partner: String,
            securityKey: String
        ): BytedanceAccessTokenRequest? {

            // The timestamp and nonce are regenerated on every call, so each request gets a new
            // signature.
            val timestamp = Utils.getTimestamp().toString()
            val nonce = Utils.getNonce().toString()
            val signature = generateSignature(timestamp, nonce, uuid, securityKey)
            return if (signature != null) {
                BytedanceAccessTokenRequest(signature, timestamp, nonce, uuid, partner)
            } else {
                null
            }
        }

        // SHA-1 of the sorted, concatenated parameters
        private fun generateSignature(
            timestamp: String,
            nonce: String,
            uuid: String,
            securityKey: String
        ): String? {
            // Values are sorted by content, not by parameter name. For example, nonce "42", key
            // "k", timestamp "17" and uuid "u1" sort to "17","42","k","u1" and join as "1742ku1"
            // before hashing. A null result makes generateRequest return null.
            return listOf(nonce, securityKey, timestamp, uuid)
                .sortedBy { it }
                .joinToString(separator = "")
                .sha1()
        }
    }
}
