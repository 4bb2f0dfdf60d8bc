/*
 * Acts as the single static entry point the host app calls to configure and start the news SDK.
 * init stores the application context, credentials, channel and a fresh view model in the shared
 * SdkAppInstance holder, then starts the remote config fetch. The setters write providers and
 * flags into that same holder and mostly return Companion so calls can be chained. Each initX
 * method starts one third-party ad, content, novel or Kuaishou SDK using the context that init
 * stored, so init has to run first. The content SDK start is guarded by a status LiveData (2
 * starting, 1 done, 0 failed) plus an atomic flag, and its parameters are saved so
 * initBytedanceInternal can start it again later.
 */
package com.oblevel.sdk.news

import android.app.Application

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.adroi.polyunion.view.AdView
import com.adroi.polyunion.view.InitSDKConfig
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.novel.pangolin.NovelConfig
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.PangolinDocker
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.oblevel.sdk.news.provider.AnalyticsProvider
import com.oblevel.sdk.news.provider.ClickActionProvider
import com.oblevel.sdk.news.provider.LocationProvider
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.provider.OaidProvider
import com.oblevel.sdk.news.ui.BytedanceNovelFragment
import com.oblevel.sdk.news.ui.city.LocationBean
import com.oblevel.sdk.news.ui.share.ShareConfig
import com.oblevel.sdk.news.utils.CityPreferencesUtil
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkAppViewModel
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.utils.LogUtil

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * 统一init接口对接，统一进行单例管理
 */
@Keep
class OblevelNewsSdk {

    @Keep
    companion object {

        // Set synchronously when a DP init starts, cleared again when that init fails.
        private val bytedanceDpStarting = AtomicBoolean(false)

        /**
         * init
         * 初始化，参数等，内部调用相关方法
         */
        @Keep
        @JvmStatic
        @JvmOverloads
        fun init(
            application: Application,
            appId: String,
            apiKey: String,
            channel: String? = null,
        ): Companion {
            // Only the application context is kept, so the stored context outlives any Activity
            // that calls init.
            val applicationContext = application.applicationContext
            SdkAppInstance.applicationContext = applicationContext
            // Each init call builds a new view model and replaces the previous one, so observers
            // of the old instance stop receiving updates.
            SdkAppInstance.appViewModel = SdkAppViewModel(application)
            SdkAppInstance.appId = appId
            SdkAppInstance.apiKey = apiKey
            SdkAppInstance.channel = channel
            // postValue delivers on the main thread later, so locationInfo.value read right after
            // init may still show the old value.
            SdkAppInstance.appViewModel.locationInfo.postValue(LocationBean(locationStatus = LocationStatus.INIT))
            CityPreferencesUtil.initCity()
            // The config request runs on a newly started thread so init returns without waiting
            // for it; requestSdkConfig runs the same request on the caller's thread instead.
            thread {
                SdkConfig.initSdkConfig()
            }
            // Returning the companion allows chaining, e.g. init(app, id, key).setShareAppId(qq,
            // wx).
            return this
        }

        /**
         * 设置分享 id
         * qqAppId:qq 开发平台的 appId
         */
        @Keep
        @JvmStatic
        fun setShareAppId(qqAppId: String?, wxAppId: String?): Companion {
            // Replaces the whole share config, and either id may be null.
            SdkAppInstance.shareConfig = ShareConfig(qqAppId, wxAppId)
            return this
        }

        /**
         * 请求sdk后台配置
         */
        @Keep
        @JvmStatic
        fun requestSdkConfig() {
            // Blocks the calling thread for as long as the config request takes.
            SdkConfig.initSdkConfig()
        }

        /**
         * 设置 oaid provider
         */
        @Keep
        @JvmStatic
        fun setOaidProvider(oaidProvider: OaidProvider): Companion {
            // Each provider setter overwrites the previous provider, so the last call wins.
            SdkAppInstance.oaidProvider = oaidProvider
            return this
        }

        /**
         * 设置定位 provider
         */
        @Keep
        @JvmStatic
        fun setLocationProvider(locationProvider: LocationProvider): Companion {
            SdkAppInstance.locationProvider = locationProvider
            return this
        }

        /**
         * 设置点击事件 provider
         */
        @Keep
        @JvmStatic
        fun setClickActionProvider(clickActionProvider: ClickActionProvider): Companion {
            SdkAppInstance.clickActionProvider = clickActionProvider
            return this
        }

        /**
         * 统计provider
         */
        @Keep
        @JvmStatic
        fun setAnalyticsProvider(analyticsProvider: AnalyticsProvider): Companion {
            SdkAppInstance.analyticsProvider = analyticsProvider
            return this
        }

        /**
         * 请求定位
         */
        @Keep
        @JvmStatic
        fun requestLocation() {
            // The result arrives through CityPreferencesUtil, not as a return value.
            CityPreferencesUtil.requestLocation()
        }

        /**
         * 调试log开关
         */
        @Keep
        @JvmStatic
        fun showDebugLog(showDebugLog: Boolean) {
            // A global switch shared by everything that logs through LogUtil.
            LogUtil.showDebugLog = showDebugLog
        }

        /**
         * 设置是否为审核模式
         */
        @Keep
        @JvmStatic
        fun setIsReview(isReview: Boolean) {
            // The flag is only stored; other SDK code reads it from SdkAppInstance.
            SdkAppInstance.isReview = isReview
        }

        /**
         * 设置是否屏蔽图片
         */
        @Keep
        @JvmStatic
        fun setBlockImages(blockImages: Boolean) {
            SdkAppInstance.blockImages = blockImages
        }

        /**
         * 是否提供 Dialog 下载提示
         */
        @Keep
        @JvmStatic
        fun showDownloadConfirmDialog(showDownloadConfirmDialog: Boolean) {
            SdkAppInstance.showDownloadConfirmDialog = showDownloadConfirmDialog
        }

        /**
         * 设置 WebView 二跳是否允许下载功能
         */
        @Keep
        @JvmStatic
        fun setCanWebViewDownload(canWebViewDownload: Boolean) {
            SdkAppInstance.canWebViewDownload = canWebViewDownload
        }

        /**
         * 初始化 Adroi
         * 在init后初始化
         */
        @Keep
        @JvmStatic
        @JvmOverloads
        fun initAdroi(appId: String, TTAdAppName: String, debug: Boolean = false) {
            // The OAID lambda reads SdkAppInstance.oaid when Adroi calls it, not now, so an OAID
            // found after initAdroi is still seen. Until one is found it returns null.
            val builder = InitSDKConfig.Builder().AppId(appId)
                .TTAppName(TTAdAppName)
                .setOaidProvider(com.adroi.union.OaidProvider { SdkAppInstance.oaid })
                .debug(debug)
                .TTAdLoadingPageTheme(0)
                .ShowSGNotifyDownLoadStatus(true)
            // The channel is passed to Adroi only when it is non-null and not blank, so null or "
            // " leaves the builder's channel unset.
            SdkAppInstance.channel?.let {
                if (it.isNotBlank()) {
                    builder.setChannel(SdkAppInstance.channel)
                }
            }
            // This reads the context stored by init, which is why the doc asks for this call after
            // init.
            AdView.initSDK(SdkAppInstance.applicationContext, builder.build())
        }

        /**
         * 初始化字节广告，使用原生广告必须先调用
         * 在init后初始化
         */
        @Keep
        @JvmStatic
        @JvmOverloads
        fun initBytedanceAd(appId: String, appName: String, useTextureView: Boolean = false) {
            // Each call starts the ad SDK with debug always off and multi-process support
            // disabled; only appId, appName and the texture-view choice come from the caller.
            TTAdSdk.init(
                SdkAppInstance.applicationContext,
                TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(useTextureView)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .build()
            )
        }

        /**
         * 初始化字节大模版，使用大模版前需先调用
         * 在init后初始化
         */
        @Keep
        @JvmStatic
        fun initBytedanceDp(appId: String, secureKey: String, partner: String, appLogId: String) {
            // A status of 1 (done) or 2 (starting) returns early; 0 (failed) or no value yet lets
            // a new attempt run.
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 1 || SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 2) {
                return
            }
            // postValue updates the status asynchronously, so two quick calls could both pass the
            // check above; this compare-and-set lets only the first one proceed.
            if (!bytedanceDpStarting.compareAndSet(false, true)) {
                return
            }
            // Marks the start as in progress, so later calls and initBytedanceInternal return
            // early once the posted value lands.
            SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(2)
            val config = InitConfig(appId, appLogId).apply {
                setUriConfig(0)
                setAbEnable(false)
                setAutoStart(true)
            }
            // AppLog is started here, which is why the content SDK config below sets
            // needInitAppLog(false).
            AppLog.init(SdkAppInstance.applicationContext, config)
            // The credentials are saved so that initBytedanceInternal can start the content SDK
            // again without the caller passing them a second time.
            SdkAppInstance.also {
                it.bytedanceDspPartner = partner
                it.bytedanceDspSecureKey = secureKey
                it.bytedanceDspAppId = appId
            }
            val dpConfig = DPSdkConfig.Builder()
                .debug(false)
                .needInitAppLog(false)
                .partner(partner)
                .secureKey(secureKey)
                .appId(appId)
                .initListener(object : DPSdkConfig.InitListener {
                    override fun onInitComplete(p0: Boolean) {
                        // Success posts 1 and failure posts 0, and 0 lets the guard above admit a
                        // retry.
                        SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(if (p0) 1 else 0)
                        // The flag is cleared only on failure; after success it stays set, so
                        // every later start attempt stops at the compare-and-set.
                        if (!p0) bytedanceDpStarting.set(false)
                    }
                })
                .build()
            DPSdk.init(SdkAppInstance.applicationContext, dpConfig)
        }

        /**
         * 设置字节大模版广告 codeid 偏移
         */
        @Keep
        @JvmStatic
        fun setBytedanceDpAdOffset(offset:Int){
            // Only stored here; the code that uses the offset reads it from SdkAppInstance.
            SdkAppInstance.bytedanceAdOffset = offset
        }

        /**
         * 使用已保存的参数初始化字节大模版
         */
        internal fun initBytedanceInternal() {
            // Uses the same status guard as initBytedanceDp.
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 1 || SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 2) {
                return
            }
            val partner = SdkAppInstance.bytedanceDspPartner
            val secureKey = SdkAppInstance.bytedanceDspSecureKey
            val appId = SdkAppInstance.bytedanceDspAppId
            // Runs only if initBytedanceDp has saved all three values and no other start holds the
            // flag. Unlike initBytedanceDp, it does not start AppLog, because that already
            // happened in the earlier initBytedanceDp call.
            if (partner != null && secureKey != null && appId != null && bytedanceDpStarting.compareAndSet(false, true)) {
                SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(2)
                val dpConfig = DPSdkConfig.Builder()
                    .debug(false)
                    .needInitAppLog(false)
                    .partner(partner)
                    .secureKey(secureKey)
                    .appId(appId)
                    .initListener(object : DPSdkConfig.InitListener {
                        override fun onInitComplete(p0: Boolean) {
                            // Uses the same status and flag handling as initBytedanceDp, so a
                            // failed retry can also be retried.
                            SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(if (p0) 1 else 0)
                            if (!p0) bytedanceDpStarting.set(false)
                        }
                    })
                    .build()
                DPSdk.init(SdkAppInstance.applicationContext, dpConfig)
            }
        }

        /**
         * 设置穿山甲小说参数
         *
         * @param appId
         * @param appName
         */
        @Keep
        @JvmStatic
        fun initBytedanceNovel(
            appId: String,
            appName: String,
        ) {
            // This overload only stores the app id and name; nothing is attached, so
            // isBytedanceNovelInitSuccess stays false until initBytedanceNovelInternal runs with
            // ad code ids.
            SdkAppInstance.bytedanceNovelAppId = appId
            SdkAppInstance.bytedanceNovelAppName = appName
        }

        /**
         * 初始化穿山甲小说
         *
         * @param appId
         * @param appName
         * @param preAdCodeId  前贴广告 codeId
         * @param midAdCodeId  中插广告 codeId
         * @param excitingAdCodeId  激励视频广告 codeId
         */
        @Keep
        @JvmStatic
        fun initBytedanceNovel(
            appId: String,
            appName: String,
            preAdCodeId: String,
            midAdCodeId: String,
            excitingAdCodeId: String,
        ) {
            SdkAppInstance.also {
                it.bytedanceNovelAppId = appId
                it.bytedanceNovelAppName = appName
            }
            // The id and name are stored first because the internal method reads them back from
            // SdkAppInstance.
            initBytedanceNovelInternal(preAdCodeId, midAdCodeId, excitingAdCodeId)
        }

        internal fun initBytedanceNovelInternal(
            preAdCodeId: String,
            midAdCodeId: String,
            excitingAdCodeId: String,
        ) {
            // Reads the id and name from the holder, so this works after either overload of
            // initBytedanceNovel has set them.
            val appId = SdkAppInstance.bytedanceNovelAppId
            val appName = SdkAppInstance.bytedanceNovelAppName
            // If either value was never set, the method does nothing and the success flag keeps
            // its earlier value.
            if (appId != null && appName != null) {
                // The version name and code are read from the host app's own package through
                // DeviceInfoUtils.
                val config = NovelConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .appVersionName(DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext))
                    .appVersionCode(DeviceInfoUtils.getVersionCodeInt(SdkAppInstance.applicationContext))
                    .channel(SdkAppInstance.channel)
                    .initInnerApplog(true)
                    .siteId("")
                    .preAdCodeId(preAdCodeId)
                    .midAdCodeId(midAdCodeId)
                    .excitingAdCodeId(excitingAdCodeId)
                    .build()
                NovelSDK.attach(PangolinDocker(config), SdkAppInstance.applicationContext)
                // The flag is set once attach returns without throwing.
                SdkAppInstance.bytedanceNovelInitSuccess = true
            }
        }

        /**
         * 小说SDK初始化是否成功
         */
        @Keep
        @JvmStatic
        fun isBytedanceNovelInitSuccess(): Boolean {
            // Reports the flag set by initBytedanceNovelInternal and is false before any
            // successful attach.
            return SdkAppInstance.bytedanceNovelInitSuccess
        }

        /**
         * 获取小说 fragment
         */
        @Keep
        @JvmStatic
        fun getBytedanceNovelFragment(): Fragment {
            // Each call returns a new fragment instance, so callers should keep it rather than
            // call this again.
            return BytedanceNovelFragment()
        }

        /**
         * 初始化快手广告
         * 在init后初始化
         */
        @Keep
        @JvmStatic
        @JvmOverloads
        fun initKs(appId: String, appName: String?=null, debug: Boolean = false) {
            // The fully qualified name avoids a clash with the SdkConfig class imported from this
            // SDK's utils package.
            val builder = com.kwad.sdk.api.SdkConfig.Builder()
                .appId(appId).showNotification(true).debug(debug)
            // The app name is set on the builder only when one is given; with null the builder
            // keeps its own default.
            appName?.let { builder.appName(it) }
            // Like the other third-party starts, this reads the context stored by init.
            KsAdSDK.init(SdkAppInstance.applicationContext, builder.build())
        }

    }
}
