/*
 * Shows a web page named by the intent's "url" extra in a WebView under a title bar and links that
 * page to native screens. initView sets up the WebView and a client that passes payment-scheme
 * links to other apps and reloads http links itself with a Referer header. initData then sets the
 * title and loads the start URL. Page messages arrive as JSON through nativeH5InteractionMethod
 * and are routed by their source field, either to open RNPayloadActivity screens or to store share
 * data that the menu button and a later show-share message read.
 */
package com.zhy.qianyan.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

import com.zhy.qianyan.R
import com.zhy.qianyan.RNPayloadActivity
import com.zhy.qianyan.bean.JsNativeData
import com.zhy.qianyan.net.GsonSerializer
import com.zhy.qianyan.receiver.JsCallback
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomShareDialog
import com.zhy.qianyan.view.CustomTitleBar

import java.io.File
import java.util.HashMap

class GameWebViewActivity : BaseActivityKt(), JsCallback {

    /**
     * Title from the intent; while it is null or empty, setTitle leaves the title bar unchanged,
     * including for page titles reported later.
     */
    private var title: String? = ""

    private lateinit var url: String

    private lateinit var titleBar: CustomTitleBar

    private lateinit var webView: WebView

    /**
     * Set only by webToRnShareInfo; every reader checks isInitialized first, so share dialogs do
     * nothing until the page has sent share info.
     */
    private lateinit var shareData: JsNativeData.Data


    /**
     * Exposed to page scripts as the object sdwMsg; share only logs the string it receives.
     */
    class JsInterface {
        @JavascriptInterface
        fun share(result: String) {
            LogUtil.d("TYUU", result)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        titleBar = findViewById(R.id.titleBar)
        webView = findViewById(R.id.webView)
        val webSettings: WebSettings = webView.getSettings()
        webSettings.setSavePassword(false)
        webSettings.setSaveFormData(false)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setSupportMultipleWindows(true)
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL)
        }
        // Database and app cache files both go under a qianyan folder in the app's private files
        // directory.
        val cacheDir: String = filesDir.absolutePath + File.separator + "qianyan"
        webView.settings.databasePath = cacheDir
        webView.settings.setAppCachePath(cacheDir)
        webView.addJavascriptInterface(JsInterface(), "sdwMsg")
        webView.settings.setAppCacheEnabled(true)
        webView.settings.setDatabaseEnabled(true)
        webView.settings.setDomStorageEnabled(true)
        webView.settings.setCacheMode(WebSettings.LOAD_DEFAULT)

        webView.webViewClient =object :WebViewClient(){
            // Referer for the next in-place load; after each such load it becomes that load's URL,
            // so each request names the one before it, starting from this fixed value.
            private var referer: String ="httpapp.pay.example://"

            override fun onPageFinished(view:WebView?, url:String?) {
                super.onPageFinished(view, url)
                LogUtil.d("TYUU", "onPageFinished: " + view + url + view?.getTitle())
                // Page titles go through setTitle, which applies them only when the intent
                // supplied a non-empty title.
                setTitle(view?.getTitle())
            }

            override fun onReceivedSslError(view:WebView?, handler:SslErrorHandler?, error:SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view:WebView?, request:WebResourceRequest?): Boolean {
                // Every path returns true, so the WebView never loads a request on its own: http
                // links are reloaded through loadUrl below and any other scheme is dropped.
                if (request != null && request.url != null) {
                    val url = request.url.toString()
                    if (url.startsWith("weixin://")) { //微信支付
                        try {
                            // If no installed app handles this scheme, startActivity throws and
                            // the dialog tells the user the needed client is missing.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            return true
                        } catch (e: java.lang.Exception) {
                            AlertDialog.Builder(this@GameWebViewActivity)
                                    .setTitle("支付中心")
                                    .setMessage("该手机没有安装微信客户端，请安装微信后重新完成支付，或换用支付宝进行支付")
                                    .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
                                    .create().show()
                        }
                        return true
                    } else if (url.startsWith("alipays://") || url.startsWith("alipay")) { //支付宝
                        try {
                            // A failure to open this scheme is ignored; the request is still
                            // consumed.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: java.lang.Exception) {
                        }
                        return true
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        // load in place, sending the previous page as Referer
                        val extraHeaders: MutableMap<String, String> = HashMap()
                        extraHeaders["Referer"] = referer
                        webView.loadUrl(url, extraHeaders)
                        referer = url
                    }
                }
                return true
            }
        }
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onSettingClicked(view: View?) {
            }

            override fun onMenuClicked(view: View) {
                // Before the page has sent share info, a menu click does nothing.
                if (this@GameWebViewActivity::shareData.isInitialized) {
                    CustomShareDialog(this@GameWebViewActivity,
                            shareData.shareInfo.webpageUrl,
                            shareData.shareInfo.title,
                            shareData.shareInfo.description,
                            null,
                            shareData.shareInfo.thumbImage,
                            shareData.diary_id).showAlert()
                }
            }
        })
    }

    private fun setTitle(title: String?) {
        // This tests the intent title field rather than the argument, so a null or empty argument
        // is still passed on whenever the field is set.
        if (!StringUtils.isEmpty(this.title)) {
            titleBar.setTitle(title)
        }
    }

    override fun initData() {
        setTitle(title)
        // Relies on initView having run first, since url and webView are lateinit fields assigned
        // there.
        webView.loadUrl(url)
    }

    override fun nativeH5InteractionMethod(result: String) {
        LogUtil.i(TAG, "message$result")
        // Empty messages are dropped; malformed JSON ends in the catch below, and an unknown
        // source matches no branch and has no effect.
        if(StringUtils.isEmpty(result)) return
        try {
            val jsonObject = GsonSerializer().fromJSON(result, JsNativeData::class.java)
            when (jsonObject.source) {
                "webToRnSkipPage" -> {
                    webToRnSkipPage(jsonObject.data)
                }
                "webToRnGoodsInfo" -> {
                    webToRnGoodsInfo(jsonObject.data)
                }
                "webToRnShareInfo" -> {
                    webToRnShareInfo(jsonObject.data)
                }
                "webToRnShareShow" -> {
                    webToRnShareShow(jsonObject.data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun webToRnShareInfo(data: JsNativeData.Data) {

        shareData = data
        // The icon change is posted with runOnUiThread so the view is touched on the UI thread
        // whichever thread delivered the message.
        runOnUiThread {
            titleBar.setMenuImg(R.mipmap.title_share_icon)
        }
    }

    private fun webToRnSkipPage(data: JsNativeData.Data) {
        // pageType 0 opens the member page with the share link as syy_link, 1 opens the goods
        // category tab, and any other value opens nothing.
        when(data.pageType){
            0->{
                val intent = Intent()
                intent.setClass(this, RNPayloadActivity::class.java)
                intent.putExtra("pageName", "PowerPayMemberPage")
                intent.putExtra("title", "会员尊享特权")
                intent.putExtra("type","svip_activity")
                intent.putExtra("syy_link",data.shareInfo.webpageUrl)
                startActivity(intent)
            }
            1 ->{
                val intent = Intent()
                intent.setClass(this, RNPayloadActivity::class.java)
                intent.putExtra("pageName", "GoodsCategoryTab")
                startActivity(intent)
            }
        }


    }

    private fun webToRnGoodsInfo(data: JsNativeData.Data) {
        val intent = Intent()
        intent.setClass(this, RNPayloadActivity::class.java)
        intent.putExtra("pageName", "ShopDetailPage")
        intent.putExtra("goodId", data.goods_id)
        startActivity(intent)
    }



    private fun webToRnShareShow(data: JsNativeData.Data) {
        // This reuses the stored shareData rather than this message's data, and it shows only when
        // showModal is 1.
        if (data.showModal == 1) {
            if (this::shareData.isInitialized) {
                CustomShareDialog(this@GameWebViewActivity,
                        shareData.shareInfo.webpageUrl,
                        shareData.shareInfo.title,
                        shareData.shareInfo.description,
                        null,
                        shareData.shareInfo.thumbImage,
                        shareData.diary_id).showAlert()
            }
        }

    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // While the WebView has history, both the down and up events of Back are consumed so the
        // activity stays open, and goBack runs only on the up event, so one press moves back one
        // page.
        if ((event?.keyCode == KeyEvent.KEYCODE_BACK)&& webView.canGoBack()) {
            if (event?.action == KeyEvent.ACTION_UP) {
                webView.goBack()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }


    override fun onResume() {
        super.onResume()
        // resumeTimers and pauseTimers act on every WebView in the process, so page JavaScript
        // timers stop while this screen is paused and restart when it returns.
        webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        webView.pauseTimers()
    }


    override fun getLayoutId(): Int {
        // This layout must contain the titleBar and webView ids that initView looks up.
        return R.layout.base_webview_layout
    }
}
