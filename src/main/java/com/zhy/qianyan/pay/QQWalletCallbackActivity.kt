/*
 * Receives payment callback intents and hands each one to an OpenApi instance bound to this
 * activity, then finishes immediately. Both onCreate and onNewIntent follow this path, so any
 * delivered intent is processed once and the screen closes.
 */
package com.zhy.qianyan.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.openapi.OpenApi
import app.pay.PayResultHandler

class QQWalletCallbackActivity : Activity() {
    companion object {
        @JvmField
        var sHandler: PayResultHandler? = null
    }

    @JvmField
    var openApi: OpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = "YOUR_QQ_APP_ID"
        // OpenApi is created only for a non-empty appId. Both handlers then require openApi to be
        // non-null.
        openApi = if (TextUtils.isEmpty(appId)) null else OpenApi(this)
        openApi!!.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the new callback rather than
        // the launching one.
        setIntent(intent)
        openApi!!.handleIntent(intent, this)
        finish()
    }
}
