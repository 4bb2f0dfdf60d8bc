/*
 * Shows a news tab as a web page: the fragment reads a TabBean from its arguments, hands it to a
 * fragment-scoped BaseSubNewsViewModel, and loads the tab's extend.url into a WebView set up by
 * initWebView. The WebView clients drive a progress bar and a HintView error state, and after
 * progress updates and page finishes injectJs runs a script that hides a share button on one host.
 * Lifecycle and visibility callbacks pause and resume the WebView, and setUserVisibleHint also
 * reports tab changes to AnalyticsUtil. The WebView exists only between onCreateView and
 * onDestroyView, which destroys it.
 */
package com.oblevel.sdk.news.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.UrlUtils
import com.oblevel.sdk.news.view.HintView

/**
 * 网页类型的子新闻页
 */
class WebSubNewsFragment : SubNewsFragment() {

    /**
     * Tab parsed from the arguments in onCreate and copied into the ViewModel in onCreateView;
     * getTabBean and onTabChange then read the ViewModel copy.
     */
    private var mTabBean: TabBean? = null
    /**
     * Category sent to analytics; it falls back to "news" when the arguments hold no "type"
     * string, as with a fragment built by newInstance.
     */
    private lateinit var mType: String
    private lateinit var root: View

    companion object {
        /**
         * Stores the tab as a Parcelable under "tabBean", the key onCreate reads back.
         */
        fun newInstance(tabBean: TabBean): WebSubNewsFragment {
            val fragment = WebSubNewsFragment()
            val bundle = Bundle()
            bundle.putParcelable("tabBean", tabBean)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var mWebView: WebView
    private lateinit var mHomeButton: ImageView
    private lateinit var mBackButton: ImageView

    private lateinit var mProgressBar: ProgressBar

    private lateinit var mHintView: HintView

    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes
     * while the fragment does.
     */
    private val viewModel: BaseSubNewsViewModel by lazy {
        ViewModelProviders.of(this).get(BaseSubNewsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTabBean = arguments?.getParcelable("tabBean")
        mType = arguments?.getString("type") ?: "news"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mTabBean?.let {
            viewModel.mTabBean = it
        }

        root = inflater.inflate(R.layout.oblevel_sdk_fragment_sub_news_web, container, false)
        mWebView = root.findViewById(R.id.web_view)
        mHomeButton = root.findViewById(R.id.home)
        mBackButton = root.findViewById(R.id.back)
        // Does nothing when the WebView has no history to return to.
        mBackButton.setOnClickListener {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            }
        }
        mProgressBar = root.findViewById(R.id.progress_bar)
        mHintView = root.findViewById(R.id.hint_view)

        initWebView()


        // Read once here, so the home button always reloads this starting address; when it is
        // null, neither the first load nor the button does anything.
        val url = viewModel.mTabBean?.extend?.url
        url?.let { mWebView.loadUrl(url) }

        mHomeButton.setOnClickListener {
            url?.let { mWebView.loadUrl(it) }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // mWebView is only assigned in onCreateView, and this hint can arrive before the fragment
        // is attached, so the pause and resume calls are skipped then.
        if (isAdded) {
            if (isVisibleToUser) {
                mWebView.onResume()
            } else {
                mWebView.onPause()
            }
        }

        // Runs on every hint change, but logs only when the tab has become visible.
        onTabChange()
    }

    override fun onDestroyView() {
        // Detaches the WebView from its parent and clears its children before destroy() releases
        // it, so the destroyed view is no longer in the hierarchy.
        mWebView.parent?.let { (it as ViewGroup).removeView(mWebView) }
        mWebView.removeAllViews()
        mWebView.destroy()
        super.onDestroyView()
    }

    private fun initWebView() {
        val webSetting = mWebView.settings
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.loadsImagesAutomatically = true
        webSetting.blockNetworkImage = false
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.displayZoomControls = false
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
        webSetting.setSupportMultipleWindows(false)
        // Appends a marker to the default user agent, so served pages see it on every request.
        webSetting.userAgentString = webSetting.userAgentString + " Oblevel"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.mediaPlaybackRequiresUserGesture = true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP subresources.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        mWebView.scrollBarStyle = (View.SCROLLBARS_OUTSIDE_OVERLAY)
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Returning true cancels navigation for any scheme UrlUtils.isSupportedProtocol
                // rejects; links without a scheme fall through to the default handling.
                val uri = Uri.parse(url)
                val scheme = uri.scheme

                // Swallow links with protocols the WebView cannot handle
                if (scheme != null && url != null && !UrlUtils.isSupportedProtocol(scheme)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each new page shows the progress bar and clears any earlier error hint.
                mProgressBar.visibility = View.VISIBLE
                mHintView.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                mProgressBar.visibility = View.GONE

                view?.apply {
                    // Runs the script once more on the finished page, in addition to the runs from
                    // onProgressChanged.
                    injectJs(this)
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // ERROR_UNKNOWN goes to the default handler only, leaving the page as it is; every
                // other error code switches the hint to its error view, whose click reloads the
                // page.
                if (errorCode == WebViewClient.ERROR_UNKNOWN) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    return
                }

                super.onReceivedError(view, errorCode, description, failingUrl)
                mHintView.changeToWebErrorView(View.OnClickListener { view?.reload() })
            }
        }

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                view?.apply {
                    // Animated progress needs API 24; older versions set the value directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mProgressBar.setProgress(newProgress, true)
                    } else {
                        mProgressBar.progress = newProgress
                    }

                    // Hides the bar on reaching 100 even if onPageFinished has not fired yet.
                    if (newProgress >= 100) {
                        mProgressBar.visibility = View.GONE
                    }

                    // Runs on every progress update, so one page load may inject the script many
                    // times; the script itself acts only on one host.
                    injectJs(this)
                }
            }
        }
    }

    private fun injectJs(web: WebView) {
        // Hides the first element with class share-bar-btn on one host, retrying every 500 ms
        // while it is absent; a call without an argument starts at 0 and stops once the count
        // passes 5, so at most six checks per chain. The leading javascript: parses as a statement
        // label, so evaluateJavascript accepts it.
        val jsScript = """
            javascript: function clear_widget(retry) {
                if (retry > 5) {
                    return
                }
                var localRetry = 0
                if (retry == undefined) {
                    localRetry = 0
                } else {
                    localRetry = retry
                }
                var share_bar_btn = document.getElementsByClassName('share-bar-btn');
                if (share_bar_btn != undefined && share_bar_btn.length > 0) {
                    share_bar_btn[0].style.display = 'none';
                } else {
                    setTimeout(function () { clear_widget(localRetry + 1) }, 500);
                }
            };
            if (window.location.href.search('snssdk.com') >= 0) {
                document.addEventListener('DOMContentLoaded', clear_widget, false);
                clear_widget();
            }
        """

        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web.evaluateJavascript(jsScript, null)
        } else {
            web.loadUrl("javascript:$jsScript")
        }
    }

    override fun getTabBean(): TabBean? {
        return viewModel.mTabBean
    }

    override fun refreshData() {
        // Skips the reload when the fragment is not attached to a context.
        if (context == null) {
            return
        }

        mWebView.reload()
    }


    private fun onTabChange() {
        // Logs only when visible and attached to an activity, and only if the tab has a title,
        // sending mType together with that title.
        if (userVisibleHint && activity != null) {
            viewModel.mTabBean?.title?.apply {
                AnalyticsUtil.onTabChange(mType, this)
            }
        }
    }
}
