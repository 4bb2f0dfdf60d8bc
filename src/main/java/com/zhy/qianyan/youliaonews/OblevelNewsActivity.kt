/*
 * Hosts the news SDK's feed fragment, with argument type "news", in this screen's layout and adds
 * a back button. Each feed item click goes to the detail screen through a click provider
 * registered on the SDK.
 */
package com.zhy.qianyan.youliaonews

import android.os.Bundle
import android.widget.ImageView

import com.oblevel.sdk.msa.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.provider.ClickActionProvider
import com.oblevel.sdk.news.ui.NewsFragment
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.zhy.qianyan.activity.BaseActivityKt

class OblevelNewsActivity : BaseActivityKt() {

    override fun getLayoutId(): Int {
        return com.zhy.qianyan.R.layout.activity_oblevel_news
    }

    override fun initView() {

        val fragment = NewsFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("type", "news")
        fragment.arguments = bundle
        // commitNow attaches the fragment synchronously, before initView goes on.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()

        findViewById<ImageView>(com.zhy.qianyan.R.id.ivBack).setOnClickListener {
            finish()
        }

        // The provider is held by the SDK and captures this activity, so onDestroy must clear it.
        OblevelNewsSdk.setClickActionProvider(object : ClickActionProvider {
            override fun onItemClick(newsBean: NewsBean, type: String, tabBean: TabBean?) {
                OblevelNewsDetailActivity.start(this@OblevelNewsActivity, newsBean)
            }
        })
    }

    override fun initData() {

    }

    /**
     * Clears the SDK's click provider before teardown, so it no longer refers to this finished
     * activity.
     */
    override fun onDestroy() {
        SdkAppInstance.clickActionProvider = null
        super.onDestroy()
    }


}
