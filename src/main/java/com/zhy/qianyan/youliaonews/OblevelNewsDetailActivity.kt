/*
 * Shows one news item's detail page. The item arrives as a parcelable intent extra, is loaded in
 * the SDK's web view fragment, and gets a toolbar with back and share. A floating button shows
 * reading progress. Scroll events from the web fragment go to the button, and initData asks the
 * server for the reward value, which decides whether the button is shown. When the button reports
 * finished, a read report is sent. QQ share results come back through onActivityResult to the
 * Tencent SDK.
 */
package com.zhy.qianyan.youliaonews

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.tencent.tauth.Tencent
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.provider.WebViewScrollListener
import com.oblevel.sdk.news.ui.WebViewFragment
import com.oblevel.sdk.news.ui.share.ShareDialog
import com.oblevel.sdk.news.ui.share.ShareUtils
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.NewsRewardBean
import com.zhy.qianyan.bean.ReportNewsBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.ToastUtil
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode
import com.zhy.qianyan.youliaonews.view.FinishListener
import com.zhy.qianyan.youliaonews.view.FloatingButton

class OblevelNewsDetailActivity : BaseActivityKt() {

    companion object {

        /**
         * Passes the item as extra "bean", which initView reads back.
         */
        fun start(activity: Activity, newsBean: NewsBean) {
            val intent = Intent(activity, OblevelNewsDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("bean", newsBean)
            activity.startActivity(intent)
        }
    }

    /**
     * This is only assigned when the item has a detail URL, so the back handling checks
     * isInitialized before using it.
     */
    private lateinit var mWebViewFragment: WebViewFragment
    private lateinit var mToolbar: Toolbar
    private var mContainer: FrameLayout? = null
    var newsBean: NewsBean? = null
    private var mUrl: String? = null
    /**
     * onCreateOptionsMenu reads this to show or hide the share item.
     */
    private var mShowShareMenu = true
    private var floatActionView: FloatingButton? = null
    lateinit var mShareDialog: ShareDialog


    /**
     * Forwards each web view scroll to the floating button. The null-safe call covers scrolls that
     * arrive before the button is looked up or when it is missing.
     */
    private val scrollListener = object : WebViewScrollListener {
        override fun scroll() {
            floatActionView?.scrollDetected()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.oblevel_sdk_news_detail_webview
    }

    override fun initView() {
        mShareDialog = ShareDialog(this)
        newsBean = intent.getParcelableExtra("bean")
        // If the bean or its detail URL is missing, no web fragment is added and mWebViewFragment
        // stays uninitialized.
        newsBean?.let {
            mUrl = it.detailUrl
            mUrl?.let { it ->
                showShareMenu(newsBean?.isAd != true)
                setupWebViewFragment()
            }
            if (newsBean!!.isVideo) {
                // On an expensive connection, video items show a long toast with the video network
                // tip.
                if (DeviceInfoUtils.isConnectionExpensive(this@OblevelNewsDetailActivity)) {
                    Toast.makeText(this@OblevelNewsDetailActivity, R.string.oblevel_video_network_tips, Toast.LENGTH_LONG).show()
                }
            }
        }

        setToolbar()

        mContainer = findViewById(com.oblevel.sdk.msa.R.id.fragment_container)
        floatActionView = findViewById(R.id.float_view)
        floatActionView?.setProgress()
        // Starts at "-1", the same value initData treats as no reward, until the server answers.
        floatActionView?.setRewardNumber("-1", 3)
        // When the button's progress finishes, the read report is sent, and a failure shows its
        // message as a short toast.
        floatActionView?.setFinishListener(object : FinishListener {
            override fun onFinishListener() {
                CommonRepository.getInstance().oblevelNewsReport(object : OnRepositoryCallback<ReportNewsBean?> {
                    override fun onSuccess(response: ReportNewsBean?) {
                        if (response!!.getReward) {
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        ToastUtil.showShort(this@OblevelNewsDetailActivity, throwable?.message)
                    }

                })
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.oblevel_sdk_webview_menu, menu)
        val share = menu?.findItem(R.id.share)
        // This runs again after invalidateOptionsMenu in showShareMenu, so the share item's
        // visibility follows mShowShareMenu.
        share?.setVisible(mShowShareMenu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun showShareMenu(showShareMenu: Boolean) {
        mShowShareMenu = showShareMenu
        invalidateOptionsMenu()
    }

    override fun initData() {
        // The button is shown only for a non-empty watchNewsVal other than "-1". A null response
        // counts as empty and hides it, and a failure leaves the button as initView set it.
        CommonRepository.getInstance().oblevelNewsReward(object : OnRepositoryCallback<NewsRewardBean?> {
            override fun onSuccess(response: NewsRewardBean?) {
                LogUtil.d("TYUU", "oblevelNewsReward: ${response?.watchNewsVal}${response?.watchNewsValType}")
                if (!TextUtils.isEmpty(response?.watchNewsVal) && response?.watchNewsVal != "-1") {
                    floatActionView?.visibility = View.VISIBLE
                    floatActionView?.setRewardNumber(response?.watchNewsVal!!, response?.watchNewsValType!!)
                } else {
                    floatActionView?.visibility = View.GONE
                }
            }

            override fun onFailure(throwable: Throwable?) {

            }

        })
    }

    private fun setupWebViewFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment receives the bean and the scroll listener. commit is asynchronous, unlike
        // the list screen's commitNow.
        mWebViewFragment = WebViewFragment.newInstance(newsBean!!, scrollListener)
        fragmentTransaction.replace(com.oblevel.sdk.msa.R.id.fragment_container,mWebViewFragment)
        fragmentTransaction.commit()
    }

    private fun setToolbar() {
        mToolbar = findViewById(com.oblevel.sdk.msa.R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        // Navigation sends the stay report if the web fragment exists, then closes the screen.
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //停留上报
                if (this@OblevelNewsDetailActivity::mWebViewFragment.isInitialized) mWebViewFragment.stayReport()
                finish()
            }
        })
        // Every menu click is reported as handled, but only the share item acts, opening the
        // dialog for the current bean.
        mToolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener {
            if (it.itemId == R.id.share) {
                runOnUiThread {
                    mShareDialog.show(newsBean)
                }
            }
            true
        })

        setStatusBarFollowNightMode()
    }

    override fun onBackPressed() {
        // The web fragment, if set up, gets first chance at back. The activity closes unless the
        // fragment returns true.
        val onBackPressed = ::mWebViewFragment.isInitialized && mWebViewFragment.onBackPressed()
        if (!onBackPressed) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the Tencent SDK with the QQ share listener, so share
        // outcomes are delivered after returning from QQ.
        Tencent.onActivityResultData(
            requestCode,
            resultCode,
            data,
            ShareUtils.getQQShareListener(applicationContext)
        )
    }

}
