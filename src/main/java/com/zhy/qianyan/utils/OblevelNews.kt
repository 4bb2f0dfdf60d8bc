package com.zhy.qianyan.utils

import android.app.Application
import com.oblevel.sdk.location.AMapLocationProvider
import com.oblevel.sdk.msa.MasOaidProvider
import com.oblevel.sdk.news.OblevelNewsSdk

/**
 * The app's side of the bundled news feed (有料信息流): starts the SDK with the app's providers,
 * then asks for its config and the location when the feed is entered.
 */
object OblevelNews {

    // The first commit holds no provider credentials: the app id names the app, and no key signs
    // the requests (the stand-in of the provider's back end checks none).
    private const val APP_ID = "qianyan"
    private const val API_KEY = ""

    fun sdkInit(application: Application) {
        OblevelNewsSdk.init(application, APP_ID, API_KEY)
            .setOaidProvider(MasOaidProvider(application))
            .setLocationProvider(AMapLocationProvider(application))
    }

    fun sdkConfig() {
        OblevelNewsSdk.requestSdkConfig()
    }

    fun sdkLocation() {
        OblevelNewsSdk.requestLocation()
    }
}
