/*
 * Shows a web page inside the app and connects it to native screens. initView reads the "url" and
 * optional "title" extras, configures the WebView and registers JsInterface under the name
 * "qy_js"; initData then loads the url with an isqianyan=true query parameter added. Pages send
 * JSON messages through the bridge, and nativeH5InteractionMethod parses them and routes each by
 * its source field, either to open RNPayloadActivity pages or to store and show share data.
 * getUserInfo returns user data and the token, but refuses pages whose host differs from the
 * opened url's host, which onPageStarted keeps current. Bridge calls run on a WebView thread, not
 * the main thread, so UI changes are posted with runOnUiThread.
 */
package com.zhy.qianyan.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.RNPayloadActivity
import com.zhy.qianyan.bean.JsNativeData
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.manager.AppToken
import com.zhy.qianyan.net.GsonSerializer
import com.zhy.qianyan.receiver.JsCallback
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomShareDialog
import com.zhy.qianyan.view.CustomTitleBar
import org.json.JSONException
import org.json.JSONObject

/**
 * 内嵌Web页面
 */
class BaseWebViewActivity : BaseActivityKt(), JsCallback {
    private lateinit var titleBar: CustomTitleBar
    private lateinit var webView: WebView
    /**
     * This is the url as it came in the intent, without the isqianyan parameter. showsOpenedHost
     * compares page hosts against its host.
     */
    private lateinit var url: String
    /**
     * When this is null or empty, setTitle lets the loaded page's own title fill the title bar.
     */
    private var title: String? = ""

    /**
     * Only webToRnShareInfo sets this. Both the menu click and webToRnShareShow check
     * isInitialized first, so neither one opens a share dialog before a page has sent share data.
     */
    private lateinit var shareData: JsNativeData.Data

    // The host of the page that shows, kept as each page starts; the bridge reads it on its thread
    @Volatile
    private var pageHost: String? = null

    /** Whether the page that shows is on the host that this screen opened. */
    fun showsOpenedHost() = pageHost == Uri.parse(url).host

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // A "url" extra is required. Without it, the !! throws before any view is set up.
        url = intent.getStringExtra("url")!!
        title = intent.getStringExtra("title")
        titleBar = findViewById(R.id.titleBar)
        webView = findViewById(R.id.webView)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE //加载不缓存
        settings.setAppCacheEnabled(false)
        settings.javaScriptCanOpenWindowsAutomatically = true //设置js自动弹出窗口
        settings.loadWithOverviewMode = true //设置适应于屏幕
        settings.domStorageEnabled = true //打开本地缓存提供JS调用
        settings.allowFileAccess = true // 可以读取文件
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //支持内容重新布局
        settings.setAllowFileAccessFromFileURLs(true)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                setTitle(view.title)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) { // 证书错误时取消加载
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This runs for every page start, redirects included, so the host check in
                // getUserInfo follows the page that is showing now, not the first one loaded.
                pageHost = Uri.parse(url).host
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // Pages reach the bridge as window.qy_js. Only methods annotated with @JavascriptInterface
        // are callable from script.
        webView.addJavascriptInterface(JsInterface(this), "qy_js")
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onMenuClicked(view: View) {
                // The share icon appears only after webToRnShareInfo runs, but the check still
                // covers a tap that comes before any share data exists.
                if (this@BaseWebViewActivity::shareData.isInitialized){
                    CustomShareDialog(this@BaseWebViewActivity, shareData.shareInfo.webpageUrl,shareData.shareInfo.title,shareData.shareInfo.description,null,shareData.shareInfo.thumbImage,shareData.diary_id).showAlert()
                }
            }

            override fun onSettingClicked(view: View?) {

            }
        });
    }

    /**
     * The intent title always takes priority. The page title from onPageFinished is shown only
     * when StringUtils.isEmpty reports the intent title empty.
     */
    private fun setTitle(title: String) {
        if (StringUtils.isEmpty(this.title)) {
            titleBar.setTitle(title)
        }
    }

    override fun initData() {
        titleBar.setTitle(title)
        webView.loadUrl(webAdjustUrl(url))
    }

    override fun getLayoutId(): Int {
        return R.layout.base_webview_layout
    }


    class JsInterface(val callback: JsCallback){

        @JavascriptInterface
        fun nativeH5InteractionMethod(result: String) {
            callback.nativeH5InteractionMethod(result)
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun getUserInfo(): String {
            // Only pages of the host that the screen opened get the user's token and data
            if ((callback as? BaseWebViewActivity)?.showsOpenedHost() == false) return ""
            // The result looks like
            // {"source":"rnToWeb_personalInfo","data":{"userId":"…","sex":"…","vip":…,"token":…,"apiName":…,"apiVersion":…}}.
            // userId and sex are written as strings.
            val jsInfo = JSONObject()
            jsInfo.put("source", "rnToWeb_personalInfo")
            val data = JSONObject()
            data.put("userId", UserInfo.getUserInfo().userId.toString())
            data.put("sex", UserInfo.getUserInfo().sex.toString())
            data.put("vip", UserInfo.getUserInfo().getVip())
            data.put("token", AppToken.getToken(MainApplication.mContext))
            data.put("apiName", ApkUtils.getVersionName(MainApplication.mContext))
            data.put("apiVersion", URLConstant.API_VERSION_CODE)
            jsInfo.put("data", data)
            LogUtil.i("BaseWebViewActivity", "getUserInfo")
            return jsInfo.toString()
        }

    }

    /**
     * This is reached through JsInterface on the bridge thread, not the main thread.
     */
    override fun nativeH5InteractionMethod(result: String) {
        LogUtil.i(TAG,"message"+result)
    if (StringUtils.isEmpty(result)) {
        return
    }

        try {
            val jsNativeInfo = GsonSerializer().fromJSON<JsNativeData>(result, JsNativeData::class.java)
            // A source not listed here is ignored without any error.
            when (jsNativeInfo.source) {
                "webToRnSkipPage" -> webToRnSkipPage(jsNativeInfo.data)
                "webToRnGoodsInfo" -> webToRnGoodsInfo(jsNativeInfo.data)
                "webToRnShareInfo" -> webToRnShareInfo(jsNativeInfo.data)
                "webToRnShareShow" -> webToRnShareShow(jsNativeInfo.data)
                else -> {
                }
            }

        } catch (e: Exception) {
            // Parse errors, and exceptions from the handlers below, are printed and dropped. The
            // page gets no reply.
            e.printStackTrace()
        }

    }

    private fun webToRnShareInfo(data: JsNativeData.Data) {
        // The data is written on the bridge thread and read later on the UI thread by the menu
        // click and the share dialog.
        shareData = data
        runOnUiThread({
            titleBar.setMenuImg(R.mipmap.title_share_icon)
        })
    }

    private fun webToRnSkipPage(data: JsNativeData.Data) {
        // The pageType values map as follows: 0 opens the member page and passes the share
        // webpageUrl as syy_link, and 1 opens the goods category tab. Any other value does
        // nothing.
        when (data.pageType) {
            0 -> {
                val intent = Intent()
                intent.setClass(this, RNPayloadActivity::class.java)
                intent.putExtra("pageName", "PowerPayMemberPage")
                intent.putExtra("title",  "会员尊享特权")
                intent.putExtra("type",  "svip_activity")
                intent.putExtra("syy_link",  data.shareInfo.webpageUrl)
                startActivity(intent)
            }
            1 -> {
                val intent = Intent()
                intent.setClass(this, RNPayloadActivity::class.java)
                intent.putExtra("pageName", "GoodsCategoryTab")
                startActivity(intent)
            }
        }
    }

    private fun webToRnGoodsInfo(data: JsNativeData.Data) {
        var intent = Intent()
        intent.setClass(this, RNPayloadActivity::class.java)
        intent.putExtra("pageName","ShopDetailPage")
        intent.putExtra("goodId", data.goods_id)
        startActivity(intent)
    }

    private fun webToRnShareShow(data: JsNativeData.Data) {
        // The dialog opens only when the page asks with showModal 1 and share data was sent
        // earlier.
        if (data.showModal==1&&this::shareData.isInitialized){
            runOnUiThread({
                CustomShareDialog(this, shareData.shareInfo.webpageUrl,shareData.shareInfo.title,shareData.shareInfo.description,null,shareData.shareInfo.thumbImage,shareData.diary_id).showAlert()
            })

        }
    }
    private fun webAdjustUrl(url: String): String {
        return url + if (url.indexOf("?") > 0) "&isqianyan=true" else "?isqianyan=true"
    }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While the WebView has history, Back is consumed on both key down and key up, and goBack
        // runs only on up, so one press steps back once. With no history left, Back closes the
        // screen as usual.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (event.action == KeyEvent.ACTION_UP) {
                webView.goBack()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // WebView timers are process-wide, so resuming or pausing them here affects every WebView
        // in the app.
        webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        webView.pauseTimers()
    }


}
