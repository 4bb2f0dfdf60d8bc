/*
 * Builds the SDK's news configuration and serves per-tab lookups from it. initSdkConfig fetches
 * the remote config on a background coroutine and merges it with the channel config saved to a
 * file. It then posts an SdkConfig snapshot to SdkAppInstance.appViewModel.sdkConfigLiveData and
 * saves the merged channel map back to that file for the next run. getTabConfig and
 * getTabChannelConfig only read the LiveData's current value, so they return null until a SUCCESS
 * snapshot has been posted.
 */
package com.oblevel.sdk.news.utils

import androidx.annotation.Keep
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse.Companion.toTabBeanList
import com.oblevel.sdk.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Immutable snapshot; each state change posts a new instance rather than editing the current one.
 * The defaults give an INIT snapshot with no provider or channel config.
 */
data class SdkConfig(
    val getConfigStatus: GetConfigStatus = GetConfigStatus.INIT,
    val bytedanceNewsConfig: BytedanceNewsConfig? = null,
    val baiduNewsConfig: BaiduNewsConfig? = null,
    val baiduNewsSdkConfig: BaiduNewsSdkConfig? = null,
    val channelConfigMap: Map<String, ChannelConfig>? = null
) {
    /**
     * initSdkConfig first posts PROCESSING and then SUCCESS or FAILED; INIT only appears as the
     * constructor default.
     */
    enum class GetConfigStatus{
        INIT,SUCCESS,PROCESSING,FAILED
    }

    /**
     * Built from a "toutiao" source key; accessToken is the only mutable field and is filled from
     * the "bytedance_access_token" shared preference.
     */
    data class BytedanceNewsConfig(
        val partner: String,
        val securityKey: String,
        var accessToken: String? = null
    )

    /**
     * Built from a "baidu" source key, with token taken from the entry's secret and redirect from
     * the entry's redirect flag.
     */
    data class BaiduNewsConfig(
        val appSid: String,
        val token: String? = null,
        val redirect: Boolean? = false
    )
    /**
     * Keeps only the appid, although the builder also requires a non-null secret.
     */
    data class BaiduNewsSdkConfig(
        val appSid: String
    )
    @Keep
    data class AppChannelConfig(
        val channelConfigMap: Map<String, ChannelConfig>?
    )
    /**
     * Per-tab-type config; a manual config is merged with server tabs on the next sync, and
     * version is compared against the server's.
     */
    @Keep
    data class ChannelConfig(
        val manual: Boolean = false, //是否手动同步配置
        val list: List<TabBean>, //tab列表
        val adConfigList : List<OblevelNewsConfigResponse.AdverConfig>, //广告配置
        val version : Int
    )
    /**
     * Ad layout for one tab; positionList marks each slot as 0 (no ad), 1 (self ad) or 2 (native
     * ad).
     */
    data class TabChannelConfig(
        val perCount: Int,
        val nativeAdConfig : OblevelNewsConfigResponse.AdConfig?,
        val selfAdConfig : OblevelNewsConfigResponse.AdConfig?,
        val detailAdConfig : OblevelNewsConfigResponse.AdConfig?,
        val news1AdConfig : OblevelNewsConfigResponse.AdConfig?,
        val news2AdConfig : OblevelNewsConfigResponse.AdConfig?,
        val video1AdConfig : OblevelNewsConfigResponse.AdConfig?,
        val video2AdConfig : OblevelNewsConfigResponse.AdConfig?,
        val positionList : List<Int> = emptyList()
    )

    companion object {

        /**
         * 获取tab源
         */
        fun getTabConfig(type: String): List<TabBean>? {
            // Any exception while reading the LiveData gives null, as do an unloaded snapshot and
            // an unknown type.
            val config = runCatching {
                val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value
                sdkConfig?.channelConfigMap?.get(type)?.list
            }.getOrNull()
            return config
        }

        /**
         * 获取广告配置
         * @param type tab类型
         * @param tabBean tab信息
         */
        fun getTabChannelConfig(type: String, tabBean: TabBean): TabChannelConfig? {
            return runCatching {
                // runCatching is inline, so these returns leave getTabChannelConfig itself with
                // null.
                val tabConfig = getChannelConfig(type) ?: return null
                val tabAdList = getAdConfig(tabConfig.adConfigList, tabBean) ?: return null

                // The indices follow the order of the list built at the end of getAdConfig:
                // native, self, detail, news1, news2, video1, video2.
                val adConfig = tabAdList[0]
                val selfAdConfig = tabAdList[1]
                val detailAdConfig = tabAdList[2]
                val news1Adconfig = tabAdList[3]
                val news2Adconfig = tabAdList[4]
                val video1Adconfig = tabAdList[5]
                val video2Adconfig = tabAdList[6]


                // 0..perCount is inclusive, so there are perCount+1 slots; perCount 10 gives 11
                // zeros. Locations are 1-based, so location 3 sets index 2. A location below 1 or
                // above perCount+1 throws, and runCatching then turns the whole result into null.
                val positionList = (0..tabBean.perCount)
                    .map { 0 }.toMutableList()

                selfAdConfig?.location?.forEach {
                    positionList[it - 1] = 1 // 1自定义广告
                }
                // Native locations are written after self ones, so a slot listed in both ends up
                // as 2.
                adConfig?.location?.forEach {
                    positionList[it - 1] = 2 // 2为native广告
                }
                TabChannelConfig(
                    perCount = tabBean.perCount,
                    nativeAdConfig = adConfig,
                    selfAdConfig = selfAdConfig,
                    detailAdConfig = detailAdConfig,
                    news1AdConfig = news1Adconfig,
                    news2AdConfig = news2Adconfig,
                    video1AdConfig = video1Adconfig,
                    video2AdConfig = video2Adconfig,
                    positionList = positionList
                )
            }.getOrNull()
        }

        /**
         * Null when no snapshot has been posted yet or when the type has no channel entry.
         */
        private fun getChannelConfig(type: String): ChannelConfig? {
            val sdkConfig = SdkAppInstance.appViewModel.sdkConfigLiveData.value
            return sdkConfig?.channelConfigMap?.get(type)
        }

        /**
         * 获取广告配置
         */
        private fun getAdConfig(adConfigResponse: List<OblevelNewsConfigResponse.AdverConfig>, tabBean: TabBean): List<OblevelNewsConfigResponse.AdConfig?>? {
            // The first entry wins whose source equals the tab's news source and whose newsType is
            // a prefix of the tab's channel type. A null newsType counts as "news", so it matches
            // any channel type starting with "news".
            val adBean =
                adConfigResponse.find { item ->
                    item.source == tabBean.newsSource.value &&
                            tabBean.channelType.value.startsWith(item.newsType ?: "news")
                } ?: return null
            // A missing or empty list gives null, and getTabChannelConfig then returns null too.
            val adConfigList = adBean.list ?: return null
            if(adConfigList.isEmpty()) {
                return null
            }
            var adConfig : OblevelNewsConfigResponse.AdConfig? = null
            var selfAdconfig : OblevelNewsConfigResponse.AdConfig? = null
            var detailAdconfig : OblevelNewsConfigResponse.AdConfig? = null
            var news1Adconfig : OblevelNewsConfigResponse.AdConfig? = null
            var news2Adconfig : OblevelNewsConfigResponse.AdConfig? = null
            var video1Adconfig : OblevelNewsConfigResponse.AdConfig? = null
            var video2Adconfig : OblevelNewsConfigResponse.AdConfig? = null

            // Each matching entry overwrites the slot, so when sources repeat the last one wins.
            // BYTEDANCE and ADROI share the native slot, and entries with any other source are
            // ignored.
            adConfigList.forEach {
                // native广告源
                if (it.source == AdBean.AdSource.BYTEDANCE.value || it.source == AdBean.AdSource.ADROI.value) {
                    adConfig = it
                }
                // 自定义广告
                else if (it.source == AdBean.AdSource.DETAIL.value) {
                    detailAdconfig = it
                }
                else if (it.source == AdBean.AdSource.SELF.value) {
                    selfAdconfig = it
                }
                else if (it.source == AdBean.AdSource.NEWS1.value) {
                    news1Adconfig = it
                }
                else if (it.source == AdBean.AdSource.NEWS2.value) {
                    news2Adconfig = it
                }
                else if (it.source == AdBean.AdSource.VIDEO1.value) {
                    video1Adconfig = it
                }
                else if (it.source == AdBean.AdSource.VIDEO2.value) {
                    video2Adconfig = it
                }

            }

            // The order here is the contract that getTabChannelConfig's indexing relies on.
            return listOf(adConfig,selfAdconfig,detailAdconfig,news1Adconfig,news2Adconfig,video1Adconfig,video2Adconfig,)

        }

        /**
         * Runs on GlobalScope with Dispatchers.IO, so postValue is used instead of setting the
         * value directly. Repeated calls start independent runs.
         */
        fun initSdkConfig() {
            GlobalScope.launch(Dispatchers.IO) {
                SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(
                    SdkConfig(
                        GetConfigStatus.PROCESSING
                    )
                )
                // A network or parse failure becomes null and leads to the FAILED branch.
                val response = runCatching {
                    OblevelDataSource.getNewsConfig()
                }.getOrNull()
                // A missing or unreadable local file becomes null and is treated as having no
                // saved config.
                val localAppChannelConfig = runCatching {
                    val content = ChannelConfigUtils.readConfigFromFile(
                        SdkAppInstance.applicationContext
                    )
                    SdkAppInstance.gson.fromJson(content, AppChannelConfig::class.java)
                }.getOrNull()
                LogUtil.i("response:$response")
                LogUtil.i("localAppChannelConfig:$localAppChannelConfig")

                // Keyed by tabType; a tabType that appears twice in the response keeps its later
                // entry.
                val channelConfigMap = mutableMapOf<String, ChannelConfig>()
                runCatching {
                    if (response != null && response.code == 0) {
                        response.tabList.forEach { revTabList ->
                            val newsList =
                                revTabList.list.toTabBeanList()
                            //获取本地存储的旧配置
                            val localConfig = localAppChannelConfig?.channelConfigMap?.get(revTabList.tabType)
                            //是否以旧配置为基底，比较本地配置和远程版本
                            val isCompareWithLocal = revTabList.version >= (localConfig?.version ?: 0) && //服务器版本不小于本地存储的配置版本
                                        (localConfig != null && localConfig.manual == true)//本地配置存在且为手动配置

                            //最终返回的tab列表
                            val tabList = when {
                                // localConfig is non-null here because isCompareWithLocal requires
                                // it.
                                isCompareWithLocal -> {
                                    //合并本地配置与服务器下发的tab列表
                                    ChannelConfigUtils.getResolvedChannelConfig(
                                        localConfig!!.list,
                                        newsList
                                    )
                                }
                                else -> {//用服务器下发的tab配置
                                    // A null converted list becomes an empty tab list rather than
                                    // failing.
                                    newsList ?: emptyList()
                                }
                            }
                            // manual is carried over from the local config, so it persists across
                            // syncs. version always records the server's value, which the next
                            // sync compares against.
                            val channel = ChannelConfig(
                                manual = localConfig?.manual == true,
                                list = tabList,
                                adConfigList = revTabList.adver ?: emptyList(),
                                version = revTabList.version
                            )
                            channelConfigMap[revTabList.tabType] = channel
                        }
                        // Read once and shared by the toutiao config built below.
                        val accessToken = SdkAppInstance.sharedPreferences.getString(
                            "bytedance_access_token",
                            null
                        )
                        var bytedanceNewsConfig: BytedanceNewsConfig? = null
                        var baiduNewsConfig: BaiduNewsConfig? = null
                        var baiduNewsSdkConfig: BaiduNewsSdkConfig? = null
                        // Only entries of type "news" count, and a later entry for the same source
                        // replaces an earlier one. The three credential cases need both appid and
                        // secret.
                        response.sourceKey.forEach {
                            if (it.type == "news") {
                                when (it.source) {
                                    "toutiao" -> {
                                        if (it.config.appid != null && it.config.secret != null) {
                                            bytedanceNewsConfig = BytedanceNewsConfig(
                                                partner = it.config.appid,
                                                securityKey = it.config.secret,
                                                accessToken = accessToken
                                            )
                                        }
                                    }

                                    "baidu" -> {
                                        if (it.config.appid != null && it.config.secret != null) {
                                            baiduNewsConfig = BaiduNewsConfig(
                                                appSid = it.config.appid,
                                                token = it.config.secret,
                                                redirect = it.redirect
                                            )
                                        }
                                    }

                                    "baidusdk" -> {
                                        if (it.config.appid != null && it.config.secret != null) {
                                            baiduNewsSdkConfig = BaiduNewsSdkConfig(
                                                appSid = it.config.appid
                                            )
                                        }
                                    }

                                    "novel" -> {
                                        // Novel ads need all three code ids; initialization is
                                        // posted to the main thread and is not awaited.
                                        val extend = it.extend
                                        if (extend?.pread != null && extend.midad != null && extend.excitingad != null) {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                OblevelNewsSdk.initBytedanceNovelInternal(
                                                    preAdCodeId = extend.pread,
                                                    midAdCodeId = extend.midad,
                                                    excitingAdCodeId = extend.excitingad,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Posted as SUCCESS even when no provider credentials were found.
                        val sdkConfig = SdkConfig(
                            GetConfigStatus.SUCCESS,
                            bytedanceNewsConfig = bytedanceNewsConfig,
                            baiduNewsConfig = baiduNewsConfig,
                            baiduNewsSdkConfig = baiduNewsSdkConfig,
                            channelConfigMap = channelConfigMap
                        )
                        SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(sdkConfig)
                        val channelConfig = AppChannelConfig(channelConfigMap = channelConfigMap)
                        // Save failures are swallowed after SUCCESS has been posted; the saved map
                        // becomes localAppChannelConfig on the next run.
                        runCatching {
                            ChannelConfigUtils.saveConfigToFile(
                                SdkAppInstance.applicationContext,
                                SdkAppInstance.gson.toJson(channelConfig)
                            )
                        }
                        // Failures here are caught separately, so they cannot turn the posted
                        // SUCCESS into FAILED.
                        runCatching { LimitUtils.setup(response.limitRules) }
                    } else {
                        // Reached when the response is null or its code is not 0.
                        SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(
                            SdkConfig(
                                GetConfigStatus.FAILED
                            )
                        )
                    }
                }.onFailure {
                    // Catches exceptions thrown while building the config, such as in the tab
                    // merge, and reports them as FAILED.
                    SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(
                        SdkConfig(
                            GetConfigStatus.FAILED
                        )
                    )
                }
            }
        }

    }

}
