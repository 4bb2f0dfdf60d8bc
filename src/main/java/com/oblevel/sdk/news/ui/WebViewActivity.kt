/*
 * Shows the detail page of a news item. The activity reads a NewsBean from the "bean" intent
 * extra. Only when that bean has a detailUrl does it set up the toolbar, decide whether sharing is
 * offered and put a WebViewFragment into the fragment container. The toolbar's share item merges
 * the bean with the fragment's current shareObject, then passes the result to ShareUtils or to a
 * ShareDialog, depending on SdkAppInstance.shareConfig. Back presses go to the fragment first, QQ
 * share results go to the Tencent SDK, and the toolbar is hidden in landscape.
 */
package com.oblevel.sdk.news.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tencent.tauth.Tencent
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.ui.share.ShareDialog
import com.oblevel.sdk.news.ui.share.ShareUtils
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode

class WebViewActivity : AppCompatActivity() {

    /**
     * Assigned only in setupWebViewFragment, so onBackPressed checks isInitialized before using
     * it.
     */
    private lateinit var mWebViewFragment: WebViewFragment
    private lateinit var mShareDialog: ShareDialog
    private var newsBean: NewsBean? = null

    private var mUrl: String? = null
    /**
     * Starts true and is read by onCreateOptionsMenu each time the menu is built.
     */
    private var mShowShareMenu = true

    private lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_webview)

        mShareDialog = ShareDialog(this)
        // When the extra is absent, newsBean and mUrl stay null and the toolbar and fragment setup
        // below is skipped.
        newsBean = intent.getParcelableExtra("bean")
        mUrl = newsBean?.detailUrl

        mUrl?.let {
            initView()
            // mUrl came from newsBean, so the bean is non-null here and only the isAd flag
            // decides; ad items get no share item.
            showShareMenu(newsBean == null || !newsBean!!.isAd)
            setupWebViewFragment()
        }

        //若为视频且当前网络计费，显示提示
        if (newsBean?.isVideo == true && DeviceInfoUtils.isConnectionExpensive(this)) {
            ToastUtil.showLongToast(this, R.string.oblevel_video_network_tips)
        }
    }

    private fun setupWebViewFragment() {
        supportFragmentManager.beginTransaction().apply {
            // The non-null assertion holds because this runs only inside the mUrl check in
            // onCreate, which needs a bean.
            mWebViewFragment = WebViewFragment.newInstance(newsBean!!, null)
            this.replace(R.id.fragment_container, mWebViewFragment)
            commit()
        }
    }

    private fun setToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Calls the fragment's stayReport before finishing the activity.
        mToolbar.setNavigationOnClickListener {
            mWebViewFragment.stayReport()
            finish()
        }

        mToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.share) {
                runOnUiThread {
                    // Starts from the bean's simple form; when the fragment has a shareObject, its
                    // title, abstract and url replace the bean's, its icon becomes a one-element
                    // image list (empty if the icon is null), and id and source are kept from the
                    // bean.
                    var snb = newsBean?.toSimpleNewsBean()
                    snb?.let { simpleNewsBean ->
                        val shareObject = mWebViewFragment.shareObject
                        shareObject?.let {
                            snb = SimpleNewsBean(
                                id = simpleNewsBean.id,
                                title = shareObject.title,
                                abstract = shareObject.abstract,
                                source = simpleNewsBean.source,
                                detailUrl = shareObject.url,
                                shareUrl = shareObject.url,
                                images = shareObject.icon?.let { icon ->
                                    listOf(
                                        icon
                                    )
                                } ?: listOf()
                            )
                        }
                        val shareBean = snb ?: simpleNewsBean
                        // With no shareConfig the bean goes straight to ShareUtils.shareUrl;
                        // otherwise the SDK's own ShareDialog is shown.
                        if (SdkAppInstance.shareConfig == null) {
                            ShareUtils.shareUrl(this@WebViewActivity, shareBean)
                        } else {
                            mShareDialog.show(shareBean)
                        }
                    }
                }
            }

            // Returns true for every item, so any toolbar menu click counts as handled, not only
            // share.
            return@setOnMenuItemClickListener true
        }

        setStatusBarFollowNightMode()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.oblevel_sdk_webview_menu, menu)
        // showShareMenu sets this flag and then invalidates the menu so this method runs again
        // with the new value.
        menu?.findItem(R.id.share)?.isVisible = mShowShareMenu
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 是否显示分享菜单
     *
     * @param showShareMenu 是否显示
     */
    private fun showShareMenu(showShareMenu: Boolean) {
        mShowShareMenu = showShareMenu
        invalidateOptionsMenu()
    }

    private fun initView() {
        setToolbar()
    }

    override fun onBackPressed() {
        // The fragment handles back first. The activity closes when there is no fragment or the
        // fragment returns false.
        if (!::mWebViewFragment.isInitialized || !mWebViewFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * 动态注入JS代码
     *
     * @param webView WebView
     */
    private fun injectJs(webView: WebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(
                "document.body.style.backgroundColor = 'black';document.body.style.color = '#ccc';",
                null
            )
        } else {
            webView.loadUrl(
                "javascript:"
                        + "document.body.style.backgroundColor = 'black';document.body.style.color = '#ccc';"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to the Tencent SDK with ShareUtils' QQ listener, so a QQ share
        // started here can report its outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getQQShareListener(applicationContext))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait shows the toolbar and landscape removes it from layout; other orientation
        // values leave it unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> mToolbar.visibility = View.VISIBLE
            Configuration.ORIENTATION_LANDSCAPE -> mToolbar.visibility = View.GONE
            else -> {
            }
        }
    }
}
