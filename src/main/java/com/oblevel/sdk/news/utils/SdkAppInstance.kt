/*
 * Process-wide holder of the SDK's settings and shared tools, read and written from anywhere in
 * the SDK. The lateinit fields throw if read before init sets them. The nullable providers stay
 * null when the host gives none, and callers such as CityPreferencesUtil treat null as
 * unavailable.
 */
package com.oblevel.sdk.news.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.oblevel.sdk.news.provider.AnalyticsProvider
import com.oblevel.sdk.news.provider.ClickActionProvider
import com.oblevel.sdk.news.provider.LocationProvider
import com.oblevel.sdk.news.provider.OaidProvider
import com.oblevel.sdk.news.ui.share.ShareConfig
import okhttp3.OkHttpClient

/**
 * The SDK's state: what OblevelNewsSdk.init and its setters were given, and the shared helpers.
 */
object SdkAppInstance {

    /**
     * Read by sharedPreferences and DownloadUtil; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    lateinit var appViewModel: SdkAppViewModel
    lateinit var appId: String
    lateinit var apiKey: String
    var channel: String? = null

    /**
     * The getter is renamed to shareConfigValue so it does not clash on the JVM with
     * getShareConfig() below.
     */
    @get:JvmName("shareConfigValue")
    var shareConfig: ShareConfig? = null
    var oaidProvider: OaidProvider? = null
    var locationProvider: LocationProvider? = null
    var clickActionProvider: ClickActionProvider? = null
    var analyticsProvider: AnalyticsProvider? = null

    var isReview = false
    var blockImages = false
    var showDownloadConfirmDialog = false
    var canWebViewDownload = false

    var bytedanceDspPartner: String? = null
    var bytedanceDspSecureKey: String? = null
    var bytedanceDspAppId: String? = null
    var bytedanceAdOffset = 0
    var bytedanceNovelAppId: String? = null
    var bytedanceNovelAppName: String? = null
    var bytedanceNovelInitSuccess = false

    /** The device's IP address, where the host knows it. */
    var ip: String? = null

    /** The OAID, once the host's provider has given one. */
    var oaid: String? = null

    val gson = Gson()

    /**
     * One client, made on first use and shared, so its connection pool and threads are reused.
     */
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Looked up from the context on every read rather than stored; the "oblevel_sdk" file is
     * private to the app.
     */
    val sharedPreferences: SharedPreferences
        get() = applicationContext.getSharedPreferences("oblevel_sdk", Context.MODE_PRIVATE)

    fun getShareConfig(): ShareConfig? = shareConfig
}
