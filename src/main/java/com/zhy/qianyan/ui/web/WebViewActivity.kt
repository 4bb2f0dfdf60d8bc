package com.zhy.qianyan.ui.web

import app.account2.QianyanRepository
import app.flags.FlagStore
import app.signing.QianyanV2RequestHelper
import com.didi.drouter.annotation.Router
import com.google.gson.Gson
import com.zhy.qianyan.utils.share.ShareUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's web screen (route /app/web): a page opened with a "url" extra, to which the app posts
 * the results of the charges and purchases the page starts (sendToWeb).
 */
@Router(scheme = "qianyan", host = "app", path = "/app/web")
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {
    @Inject
    lateinit var shareUtils: ShareUtils

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var tokenStore: QianyanV2RequestHelper

    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var qianyanRepository: QianyanRepository

    companion object {
        const val initMarker = 0
        const val RESULT_CODE = 0
    }
}
