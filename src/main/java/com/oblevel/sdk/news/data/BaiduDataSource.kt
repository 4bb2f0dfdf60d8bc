/*
 * Fetches one page of Baidu news and ads for a channel and turns the reply into NewsBean lists. It
 * uses the SDK config held in a LiveData to choose between a proxied request through the Oblevel
 * service and a direct Baidu request. The direct path may first get a token from the Oblevel token
 * service and writes it back into the same LiveData. A Baidu 404 clears the token there, so later
 * calls fetch a new one. Every failure becomes a NewsResult code instead of an exception, except
 * exceptions other than IOException.
 */
package com.oblevel.sdk.news.data

import com.oblevel.sdk.news.data.api.BaiduService
import com.oblevel.sdk.news.data.api.OblevelService
import com.oblevel.sdk.news.data.api.baiduService
import com.oblevel.sdk.news.data.api.createOblevelService
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.baidu.BaiduRequest
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelBaiduRequest
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.utils.LogUtil
import java.io.IOException

/**
 * Loads one page of Baidu news and ads, either through the Oblevel proxy or straight from Baidu.
 * The Triple holds the result code, (news, ads) in that order, and a flag that is true only on
 * SUCCESS.
 */
class BaiduDataSource {
    /**
     * All state sits in the companion, so every caller shares the two services and the config in
     * SdkAppInstance.
     */
    companion object {
        /**
         * The Baidu client is built once, on first use, and the SYNCHRONIZED lazy stops concurrent
         * coroutines from creating two copies.
         */
        private val baiduService: BaiduService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { baiduService() }
        private val oblevelService: OblevelService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createOblevelService() }

        suspend fun getList(
            channel: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            city: String?,
            pageIndex: Int,
            newsCount: Int,
            adCount: Int,
        ): Triple<NewsResult, Pair<List<NewsBean>, List<NewsBean>>?, Boolean> {
            // The config is read from the LiveData's current value, so a config that has not been
            // loaded yet gives CONFIG_ERROR.
            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value
            val baiduNewsConfig = sdkConfig?.baiduNewsConfig
            return if (baiduNewsConfig != null) {
                // redirect is a nullable Boolean, so both null and false take the direct path.
                when (baiduNewsConfig.redirect == true) {
                    true -> getListRedirect(channel, channelType, newsTab, city, pageIndex, newsCount, adCount)
                    else -> getListDirect(channel, channelType, newsTab, city, pageIndex, newsCount, adCount)
                }
            } else {
                Triple(NewsResult.CONFIG_ERROR, null, false)
            }
        }

        private suspend fun getListRedirect(
            channel: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            city: String?,
            pageIndex: Int,
            newsCount: Int,
            adCount: Int,
        ): Triple<NewsResult, Pair<List<NewsBean>, List<NewsBean>>?, Boolean> {
            LogUtil.i("getListRedirect")

            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value
            // The config is read again here, so it can still be CONFIG_ERROR if the value was
            // cleared after getList checked it.
            val baiduNewsConfig = sdkConfig?.baiduNewsConfig ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            val sid = baiduNewsConfig.appSid
            DeviceInfoUtils.getOaid()

            // Any channel type other than these three is requested as NEWS.
            val type = when (channelType) {
                TabBean.ChannelType.NEWS -> BaiduRequest.ContentType.NEWS
                TabBean.ChannelType.VIDEO -> BaiduRequest.ContentType.VIDEO
                TabBean.ChannelType.SMALL_VIDEO -> BaiduRequest.ContentType.SMALL_VIDEO
                else -> BaiduRequest.ContentType.NEWS
            }
            val typeStr = type.value
            val request = OblevelBaiduRequest.generateRequest(
                channel, typeStr, city, pageIndex, newsCount, adCount, null
            )
            LogUtil.i("request:${SdkAppInstance.gson.toJson(request)}")

            // Only IOException is mapped to NETWORK_ERROR, and any other exception reaches the
            // caller.
            val response = try {
                oblevelService.getBaiduNews(request)
            } catch (e: IOException) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            // A non-2xx HTTP status counts as NETWORK_ERROR, while a 2xx reply with a bad body
            // counts as SERVER_ERROR.
            return if (response.isSuccessful) {
                val body = response.body()
                // Both the proxy envelope code 0 and the inner Baidu code 200 are required, and a
                // null body fails the first check and gives SERVER_ERROR.
                if (body?.code == 0 && body.newsData?.baseResponse?.code == 200) {
                    // Ads are converted first, but the returned Pair still puts news first and ads
                    // second.
                    val adsNewsBean = BaiduResponse.toNewsBean(body.newsData.ads, channelType, newsTab, sid)
                    val newsBean = BaiduResponse.toNewsBean(body.newsData.items, channelType, newsTab, sid)
                    Triple(NewsResult.SUCCESS, newsBean to adsNewsBean, true)
                } else {
                    Triple(NewsResult.SERVER_ERROR, null, false)
                }
            } else {
                Triple(NewsResult.NETWORK_ERROR, null, false)
            }
        }

        private suspend fun getListDirect(
            channel: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            city: String?,
            pageIndex: Int,
            newsCount: Int,
            adCount: Int
        ): Triple<NewsResult, Pair<List<NewsBean>, List<NewsBean>>?, Boolean> {
            LogUtil.i("getListDirect")
            DeviceInfoUtils.getOaid()

            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value
            val baiduNewsConfig = sdkConfig?.baiduNewsConfig ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            // sid and token are vars because a fetched token can replace the configured values.
            var sid = baiduNewsConfig.appSid
            var baiduToken = baiduNewsConfig.token
            var tokenSid: String? = null
            // A null or blank configured token triggers a fetch, and the fetched appid replaces
            // sid only when it is non-null. For example, with config sid "A" and a fetched appid
            // of null, sid stays "A".
            if (baiduToken.isNullOrBlank()) {
                val getBaiduTokenResult = getBaiduToken()
                baiduToken = getBaiduTokenResult.first
                tokenSid = getBaiduTokenResult.second
                sid = tokenSid ?: sid
            }
            // If no usable token was fetched, the call returns TOKEN_ERROR without contacting
            // Baidu.
            if (baiduToken.isNullOrBlank()) {
                return Triple(NewsResult.TOKEN_ERROR, null, false)
            }
            // Cache a freshly fetched token (and its app sid) in the config
            if (baiduNewsConfig.token.isNullOrBlank()) {
                // postValue applies the new config later on the main thread, so a concurrent call
                // made before then still sees a blank token and fetches again.
                val final = SdkAppInstance.appViewModel.sdkConfigLiveData.value
                if (final != null) {
                    SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(
                        final.copy(baiduNewsConfig = baiduNewsConfig.copy(appSid = tokenSid ?: sid, token = baiduToken))
                    )
                }
            }

            val type = when (channelType) {
                TabBean.ChannelType.NEWS -> BaiduRequest.ContentType.NEWS
                TabBean.ChannelType.VIDEO -> BaiduRequest.ContentType.VIDEO
                TabBean.ChannelType.SMALL_VIDEO -> BaiduRequest.ContentType.SMALL_VIDEO
                else -> BaiduRequest.ContentType.NEWS
            }
            // The request carries the resolved token and sid, which may both come from the fetch
            // above.
            val request = BaiduRequest.generateRequest(
                baiduToken, sid, channel, type, city, pageIndex, newsCount, adCount
            )
            LogUtil.i("request:${SdkAppInstance.gson.toJson(request)}")

            val response = try {
                baiduService.getList(request)
            } catch (e: IOException) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            }
            return if (response.isSuccessful) {
                val body = response.body()
                // A null body or any code other than 200 falls through to the error branch.
                if (body?.baseResponse?.code == 200) {
                    val adsNewsBean = BaiduResponse.toNewsBean(body.ads, channelType, newsTab, sid)
                    val newsBean = BaiduResponse.toNewsBean(body.items, channelType, newsTab, sid)
                    Triple(NewsResult.SUCCESS, newsBean to adsNewsBean, true)
                } else {
                    // A 404 from Baidu clears the cached token, so the next direct call fetches a
                    // fresh one, and this call still returns SERVER_ERROR.
                    if (body?.baseResponse?.code == 404) {
                        val final = SdkAppInstance.appViewModel.sdkConfigLiveData.value
                        if (final != null) {
                            SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(
                                final.copy(baiduNewsConfig = baiduNewsConfig.copy(token = null))
                            )
                        }
                    }
                    Triple(NewsResult.SERVER_ERROR, null, false)
                }
            } else {
                Triple(NewsResult.NETWORK_ERROR, null, false)
            }
        }

        /**
         * Returns (token, appid) from the Oblevel token service, or two nulls when none is
         * available.
         */
        private suspend fun getBaiduToken(): Pair<String?, String?> {
            // The "baidu" key asks the token service for this provider's token and app id.
            val newsToken = OblevelDataSource.getNewsToken("baidu")
            return if (newsToken != null) {
                newsToken.token to newsToken.appid
            } else {
                null to null
            }
        }
    }
}
