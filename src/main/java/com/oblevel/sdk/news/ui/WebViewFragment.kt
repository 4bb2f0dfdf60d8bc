/*
 * Shows a detail page in a WebView, taking its URL and ad flag from a Parcelable bean passed in
 * the arguments, and forwards touch scrolls, page events and JavaScript messages to the host.
 * newInstance stores the beans, then onCreateView reads them and calls initWebView. initWebView
 * configures the settings, installs the wrapping WebViewClient and WebChromeClient, adds the
 * JavaScript bridge and starts the load. The wrapping clients first call the delegates set through
 * setWebViewClient and setWebChromeClient, then drive the progress bar, hint view, dark styling
 * and script injection. Fullscreen video is swapped in over the WebView and undone by
 * onBackPressed, and onDestroy tears the WebView down and reports stay time.
 */
package com.oblevel.sdk.news.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.provider.WebViewScrollListener
import com.oblevel.sdk.news.ui.share.ShareUtils
import com.oblevel.sdk.news.utils.DownloadUtil
import com.oblevel.sdk.news.utils.DownloadUtils
import com.oblevel.sdk.news.utils.InjectUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UrlUtils
import com.oblevel.sdk.news.view.HintView

import org.json.JSONException
import org.json.JSONObject

/**
 * Create through newInstance so the arguments hold the beans. The wrapping clients read
 * mWebViewClient and mWebChromeClient at every callback, so delegates set after the page starts
 * loading still receive later events.
 */
@Keep
class WebViewFragment : Fragment() {
    internal lateinit var root: ViewGroup
    /**
     * Set in onCreateView and nulled in onDestroy; every use goes through ?. so calls made after
     * onDestroy do nothing.
     */
    internal var mWebView: WebView? = null
    internal lateinit var mProgressBar: ProgressBar
    private lateinit var mHintView: HintView
    private var mWebViewClient: WebViewClient? = null
    internal var mWebChromeClient: WebChromeClient? = null
    private var mListener: WebViewScrollListener? = null

    /**
     * Progress value at which injection last ran during loading; reset to 0 on page start and
     * finish so the throttling in onProgressChanged starts over for each page.
     */
    @Volatile
    internal var oldProgress: Int = 0

    private var newsBean: NewsBean? = null
    private var simpleNewsBean: SimpleNewsBean? = null

    /**
     * Query-stripped URL of the first page started; only written while blank, so later navigations
     * never replace it.
     */
    private var originalUrl: String? = null
    /**
     * rawY recorded at ACTION_DOWN and compared at ACTION_UP to detect a scroll.
     */
    private var startY: Float = 0f
    internal var darkMode = false
    /**
     * True on API 29+, where initWebView uses setForceDark; below that, onProgressChanged
     * reapplies dark styling while the page loads.
     */
    internal var supportDark = Build.VERSION.SDK_INT >= 29
    private lateinit var viewModel: WebViewViewModel
    /**
     * The wrapping chrome client, kept so onBackPressed can call its onHideCustomView.
     */
    private var webChromeClient: WebChromeClient? = null

    /**
     * Built by navigationChange from a bridge message; abstract is filled from the "desc" key.
     */
    @Keep
    data class ShareObject(
        val url: String,
        val title: String,
        val icon: String?,
        val abstract: String
    )

    /**
     * Latest object from navigationChange, null until the first such message arrives with data.
     */
    var shareObject: ShareObject? = null

    companion object {
        private const val BEAN = "bean"
        private const val SIMPLE_NEWS_BEAN = "simple_news_bean"
        /**
         * Name under which the bridge is exposed to page scripts.
         */
        private const val JAVASCRIPT_INTERFACE = "OblevelSdkWebView"
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            newsBean: NewsBean,
            listener: WebViewScrollListener? = null
        ): WebViewFragment = WebViewFragment().apply {
            // SIMPLE_NEWS_BEAN supplies the URL and ad flag; BEAN is used only for the stay report
            // in onDestroy.
            arguments = bundleOf(BEAN to newsBean, SIMPLE_NEWS_BEAN to newsBean.toSimpleNewsBean())
            // The listener is kept in a field rather than the arguments, so a fragment recreated
            // by the system has none.
            setScrollListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            simpleNewsBean: SimpleNewsBean,
            listener: WebViewScrollListener? = null
        ): WebViewFragment = WebViewFragment().apply {
            // No BEAN here, so newsBean stays null and onDestroy reports no stay time.
            arguments = bundleOf(SIMPLE_NEWS_BEAN to simpleNewsBean)
            setScrollListener(listener)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root =
                inflater.inflate(R.layout.oblevel_fragment_webview, container, false) as ViewGroup
        // Scoped to this fragment; its enterTime is read in onDestroy to compute stay time.
        viewModel = ViewModelProviders.of(this).get(WebViewViewModel::class.java)
        // If a WebView from an earlier view creation is still held, it is stopped and destroyed
        // before the newly inflated one replaces it.
        mWebView?.stopLoading()
        mWebView?.destroy()
        mWebView = root.findViewById(R.id.web_view)
        mProgressBar = root.findViewById(R.id.progress_bar)
        mHintView = root.findViewById(R.id.hint_view)
        newsBean = arguments?.getParcelable(BEAN)
        simpleNewsBean = arguments?.getParcelable(SIMPLE_NEWS_BEAN)
        // Night bits of uiMode are read once here; the value is used by forceDarkMode after each
        // page and during loading.
        darkMode = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Nothing is configured or loaded when the simple bean or its detailUrl is missing, since
        // initWebView returns early.
        initWebView(simpleNewsBean?.detailUrl, simpleNewsBean?.isAd)
        mWebView?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // Movement threshold of 20 px: down at 300 and up at 330 gives 30, so scroll()
                    // fires; taps and small jitters do not.
                    if (Math.abs(startY - event.rawY) > 20) {
                        mListener?.scroll()
                    }
                }
            }
            // Returning false leaves the event to the WebView, so scrolling and clicks still work.
            return@setOnTouchListener false
        }
        return root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isNullOrBlank is true for a null shareConfig, so sharing is initialised only for IDs
        // that are configured and nonblank.
        if (!SdkAppInstance.shareConfig?.qqAppId.isNullOrBlank()) {
            ShareUtils.initQQ(requireContext())
        }
        if (!SdkAppInstance.shareConfig?.wxAppId.isNullOrBlank()) {
            ShareUtils.initWX(requireContext())
        }
    }

    private fun initWebView(detailUrl: String?, isAd: Boolean?) {
        // Both early returns leave the WebView unconfigured and unloaded.
        detailUrl ?: return
        val webSettings: WebSettings = mWebView?.settings ?: return
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON
        // The ad flag can override the global image blocking; see setBlockImages.
        setBlockImages(webSettings, SdkAppInstance.blockImages, isAd)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 支持缩放
        webSettings.setSupportZoom(true)
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.builtInZoomControls = true
        // 不显示webview缩放按钮
        webSettings.displayZoomControls = false
        //设置本地存储
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false)
        // Append the SDK tag to the user agent
        webSettings.userAgentString = "${webSettings.userAgentString} Oblevel"

        // On API 29+ WebView force-dark follows the system night mode, with an undefined mode
        // treated as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Force Dark Mode
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> webSettings.setForceDark(
                    WebSettings.FORCE_DARK_OFF
                )
                Configuration.UI_MODE_NIGHT_YES -> webSettings.setForceDark(WebSettings.FORCE_DARK_ON)
            }
        }

        // Lets media start without a user tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.mediaPlaybackRequiresUserGesture = false
        }
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //5.0以上，如果是https，资源是http，则加载
        }
        // The app-cache calls sit in a try so an exception is printed and the rest of the setup
        // still runs.
        try {
            webSettings.setAppCachePath(context?.cacheDir?.absolutePath)
            webSettings.allowFileAccess = true
            webSettings.setAppCacheEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mWebView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Clients and bridge are installed before loadUrl, so the first page's callbacks and
        // scripts reach them.
        mWebView?.webViewClient = getWebViewClient()
        webChromeClient = getWebChromeClient()
        mWebView?.webChromeClient = webChromeClient
        mWebView?.addJavascriptInterface(
            OblevelSdkWebViewBridge(this@WebViewFragment),
            JAVASCRIPT_INTERFACE
        )

        // Downloads are ignored unless canWebViewDownload is set, and only APKs are handed on,
        // with the URL's cookies and user agent. For example, a URL ending in ".apk" goes to
        // downloadAPK, while "report.pdf" with a non-APK guessed name does nothing.
        mWebView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            if (!SdkAppInstance.canWebViewDownload) {
                return@setDownloadListener
            }
            val cookie = CookieManager.getInstance().getCookie(url)
            val fileName: String = DownloadUtils.guessFileName(
                contentDisposition, Environment.DIRECTORY_DOWNLOADS,
                url, mimetype
            )
            if (url.endsWith(".apk") || fileName.endsWith("apk")) {
                DownloadUtil.getInstance().downloadAPK(
                    url, fileName, userAgent, cookie, mimetype
                )
            }
        }
        mWebView?.loadUrl(detailUrl)
    }

    /**
     * Ads always load images. Otherwise block=true turns off automatic loading and blocks network
     * images. A null isAd counts as not an ad.
     */
    private fun setBlockImages(webSettings: WebSettings, block: Boolean, isAd: Boolean?) {
        if (isAd == true) {
            webSettings.loadsImagesAutomatically = true
            webSettings.blockNetworkImage = false
        } else {
            webSettings.loadsImagesAutomatically = !block
            webSettings.blockNetworkImage = block
        }
    }

    fun setWebViewClient(webViewClient: WebViewClient) {
        this.mWebViewClient = webViewClient
    }

    fun setWebChromeClient(webChromeClient: WebChromeClient) {
        this.mWebChromeClient = webChromeClient
    }

    fun addJavascriptInterface(obj: Any, interfaceName: String) {
        mWebView?.addJavascriptInterface(obj, interfaceName)
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Returning true cancels navigation for unsupported schemes; supported ones fall
                // through to the default, which lets the WebView load them.
                val scheme = Uri.parse(url).scheme
                // Swallow links whose scheme the WebView can't handle
                if (scheme != null && url != null) {
                    if (!UrlUtils.isSupportedProtocol(scheme)) {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                url: String
            ): WebResourceResponse? {
                // The delegate gets the first chance; any non-null response it returns is used as
                // is.
                mWebViewClient?.shouldInterceptRequest(view, url)?.let { return it }
                // Requests starting with this prefix are answered from the bundled dark.css asset
                // instead of the network.
                return if (url.startsWith("https://android_asset/dark.css"))
                    WebResourceResponse(
                        "text/css", "UTF8", view.context.assets
                            .open("dark.css")
                    )
                else super.shouldInterceptRequest(view, url)
            }

            override fun onPageStarted(
                webView: WebView,
                url: String?,
                bitmap: Bitmap?
            ) {
                super.onPageStarted(webView, url, bitmap)
                mWebViewClient?.onPageStarted(webView, url, bitmap)
                val baseUrl = url?.split("?")?.get(0)
                mProgressBar.visibility = View.VISIBLE
                mHintView.visibility = View.GONE
                this@WebViewFragment.oldProgress = 0
                if (this@WebViewFragment.originalUrl.isNullOrBlank()) {
                    this@WebViewFragment.originalUrl = baseUrl
                }
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                // The script is injected before the delegate's onPageFinished runs.
                injectJs(webView)
                mWebViewClient?.onPageFinished(webView, url)
                // Resetting lets the next page's loading trigger injection again from zero.
                oldProgress = 0
                mProgressBar.visibility = View.GONE
                InjectUtils.forceDarkMode(
                    webView,
                    darkMode
                )
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mWebViewClient?.onReceivedError(view, errorCode, description, failingUrl)
                // The error view's retry reloads the WebView that reported the error.
                mHintView.changeToWebErrorView(View.OnClickListener { view?.reload() })
            }
        }
    }

    private fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            private var mCustomViewCallback: CustomViewCallback? = null
            private var mCustomView: View? = null
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                mWebChromeClient?.onProgressChanged(view, newProgress)
                // Injection during loading runs only below API 29, only while progress is under
                // 50, and only after a gain of more than 5 since the last run. Starting at 0,
                // progress 10 injects and stores 10; 14 is skipped (gain 4); 30 injects; 60 is
                // skipped because it is not under 50.
                if (view != null && view.url != null && oldProgress != newProgress) {
                    if (newProgress - oldProgress > 5 && newProgress < 50 && !supportDark) {
                        oldProgress = newProgress
                        injectJs(view)
                        InjectUtils.forceDarkMode(view, darkMode)
                    }
                }
                if (view != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Animated progress needs API 24; older versions set the value directly.
                        mProgressBar.setProgress(newProgress, true)
                    } else {
                        mProgressBar.progress = newProgress
                    }
                }
            }

            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                super.onShowCustomView(view, callback)
                // While a custom view is showing, a new one is dismissed at once through its
                // callback, so only one is ever shown.
                if (mCustomView != null) {
                    callback?.onCustomViewHidden()
                } else {
                    mCustomView = view
                    // The fullscreen view is added to root over the hidden WebView and the
                    // activity is forced to landscape, which onConfigurationChanged answers with
                    // fullscreen flags.
                    root.addView(mCustomView)
                    mCustomViewCallback = callback
                    mWebView?.visibility = View.GONE
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            override fun onHideCustomView() {
                // The WebView is made visible even if no custom view is showing; the rest runs
                // only when one is. Orientation is then forced to portrait.
                mWebView?.visibility = View.VISIBLE
                if (mCustomView == null) {
                    return
                }
                mCustomView?.visibility = View.GONE
                root.removeView(mCustomView)
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                super.onHideCustomView()
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                view ?: return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                // A throwaway WebView is handed back through the transport. Its client catches the
                // first navigation, loads that URL in the main WebView and returns true, so the
                // throwaway view never loads it.
                val webView = WebView(view.context)
                // Open pages requested for a new window in the main WebView
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        mWebView?.loadUrl(url)
                        return true
                    }
                }
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = webView
                resultMsg.sendToTarget()
                return true
            }

            override fun getDefaultVideoPoster(): Bitmap? {
                return try {
                    // A blank 50×50 bitmap serves as the video poster; if creating it throws, the
                    // default poster is used.
                    Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                } catch (e: Exception) {
                    super.getDefaultVideoPoster()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait clears fullscreen and landscape sets it, matching the orientations forced by
        // the custom-view callbacks.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle so the WebView pauses and resumes with the fragment.
        mWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        mWebView?.stopLoading()
        // The WebView is detached from its parent before removeAllViews and destroy.
        val parent = mWebView?.parent
        if (parent != null) {
            val viewGroup = parent as ViewGroup
            viewGroup.removeView(mWebView)
        }
        mWebView?.removeAllViews()
        mWebView?.destroy()
        mWebView = null
        // Elapsed milliseconds since viewModel.enterTime: enterTime 1000 and now 6000 report 5000.
        // This runs only when created with a NewsBean.
        newsBean?.onStay(System.currentTimeMillis() - viewModel.enterTime)
    }


    /**
     * Returns true when the back press was consumed. It first leaves fullscreen video, detected by
     * landscape orientation plus a hidden WebView, then steps back in history. false lets the host
     * handle the press.
     */
    fun onBackPressed(): Boolean {
        if (resources.configuration.orientation
            == Configuration.ORIENTATION_LANDSCAPE && mWebView?.visibility == View.GONE
        ) {
            webChromeClient?.onHideCustomView()
            return true
        }
        val webView = mWebView
        if (webView != null && webView.canGoBack()) {
            webView.stopLoading()
            webView.goBack()
            return true
        }
        return false
    }

    fun setScrollListener(listener: WebViewScrollListener?) {
        mListener = listener
    }


    /**
     * WebView timers are process-wide, so resumeTimers and pauseTimers affect every WebView in the
     * app, not just this one.
     */
    fun resumeTimers() {
        mWebView?.resumeTimers()
    }

    fun pauseTimers() {
        mWebView?.pauseTimers()
    }

    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread, so
     * navigationChange and its callback run off the main thread.
     */
    private class OblevelSdkWebViewBridge(private val webViewFragment: WebViewFragment) {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(param: String) {
            Log.e("WebViewFragment", "receive:$param")
            // Invalid JSON throws JSONException; unknown message values are ignored. A handled
            // input looks like
            // {"message":"navigationChange","data":{"url":...,"title":...,"icon":...,"desc":...}}.
            val jsonParam = JSONObject(param)
            val message = jsonParam.optString("message")
            when (message) {
                "navigationChange" -> {
                    val data = jsonParam.optJSONObject("data")
                    webViewFragment.navigationChange(data)
                }
            }
        }
    }

    /**
     * A null data returns without change. optString turns missing keys into empty strings, and the
     * callback receives the newly stored object.
     */
    fun navigationChange(data: JSONObject?) {
        data ?: return
        val url = data.optString("url")
        val title = data.optString("title")
        val icon = data.optString("icon")
        val abstract = data.optString("desc")
        shareObject = ShareObject(url, title, icon, abstract)
        navigationChangeCallback?.invoke(shareObject!!)
    }

    /**
     * Set through setOnNavigationChange; invoked on each navigationChange message that carries
     * data.
     */
    private var navigationChangeCallback: ((ShareObject) -> Unit)? = null

    fun setOnNavigationChange(callback: ((ShareObject) -> Unit)) {
        navigationChangeCallback = callback
    }

    /**
     * The script adds one script tag marked with class injectJsSdk, and only when none exists yet.
     * Repeated calls from onProgressChanged and onPageFinished therefore add it at most once per
     * document. KitKat and later use evaluateJavascript; older versions load it as a javascript:
     * URL.
     */
    internal fun injectJs(webView: WebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(
                """
            javascript:function loadInjectJsSdk(){
                var injectJsSdk = document.querySelectorAll('.injectJsSdk');
                if (injectJsSdk.length == 0) {
                    var script = document.createElement('script');
                    script.type = 'text/javascript';
                    script.src = 'https://cdn.sdk-host.example/js/sds.js';
                    script.setAttribute('class', 'injectJsSdk');
                    var head = document.getElementsByTagName('head')[0];
                    if (head != null) {
                        head.appendChild(script);
                    }
                }
                return '1';
             };
             loadInjectJsSdk()
        """, null
            )
        } else {
            webView.loadUrl(
                "javascript:" + """
            javascript:function loadInjectJsSdk(){
                var injectJsSdk = document.querySelectorAll('.injectJsSdk');
                if (injectJsSdk.length == 0) {
                    var script = document.createElement('script');
                    script.type = 'text/javascript';
                    script.src = 'https://cdn.sdk-host.example/js/sds.js';
                    script.setAttribute('class', 'injectJsSdk');
                    var head = document.getElementsByTagName('head')[0];
                    if (head != null) {
                        head.appendChild(script);
                    }
                }
                return '1';
             };
             loadInjectJsSdk()
        """
            )
        }
    }

    /**
     * Does nothing; stay time is reported by onDestroy through newsBean.onStay.
     */
    @Deprecated("Moved to onDestroy!")
    fun stayReport(): Unit {

    }
}
