/*
 * Embeds the NovelSDK novel fragment as a child inside a sub-news tab, without waiting for any SDK
 * config. The TabBean comes from arguments and is copied into the view model in onCreateView.
 * setupNews adds the child only when this tab is visible and attached. Visibility changes create
 * or re-place the child, pass on the hint and log the tab's title to analytics.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.bytedance.novel.pangolin.NovelSDK
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.view.HintView

/**
 * 字节小说
 */
internal class BytedanceNovelSubNewsFragment : SubNewsFragment() {

    private val viewModel by lazy { ViewModelProviders.of(this).get(BaseSubNewsViewModel::class.java) }

    override fun getTabBean() = viewModel.mTabBean

    companion object {
        fun newInstance(tabBean: TabBean) = BytedanceNovelSubNewsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("tabBean", tabBean)
            }
        }
    }

    private var mTabBean: TabBean? = null

    private lateinit var mType: String

    private lateinit var mHintView: HintView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTabBean = arguments?.getParcelable("tabBean")
        // newInstance stores only tabBean, so mType here falls back to "news" unless the arguments
        // are set elsewhere.
        mType = arguments?.getString("type") ?: "news"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mTabBean?.let {
            viewModel.mTabBean = it
        }
        val rootView =
            inflater.inflate(R.layout.oblevel_sdk_fragment_bytedance_novel_sub_news, container, false)
        mHintView = rootView.findViewById(R.id.hint_view)
        setupNews()
        return rootView
    }

    override fun refreshData() {

    }

    override fun scrollToTop(smooth: Boolean) {

    }

    private var mFragment: Fragment? = null

    private fun setupNews() {
        if (!userVisibleHint || activity == null) return
        // The same novel fragment instance is reused on later calls, and replace attaches it again
        // to the container.
        if (mFragment == null) {
            mFragment = NovelSDK.getNovelFragment()
        }
        mFragment?.let {
            val fragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, it)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // A visible tab whose parent is missing or hidden is marked invisible, so the child is
        // told it is hidden and no analytics event fires.
        if ((parentFragment == null || !parentFragment!!.userVisibleHint) && userVisibleHint) {
            setUserVisibleHint(false)
        }
        mFragment?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mFragment?.let {
            val fragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction.remove(it)
            // Removing the child with the view lets a later setupNews attach it to the newly
            // inflated container.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragment?.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setupNews()
        mFragment?.userVisibleHint = isVisibleToUser
        // onTabChange reports only when the tab has just become visible, because it repeats the
        // visibility and activity guard.
        onTabChange()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        mFragment?.onHiddenChanged(hidden)
    }

    private fun onTabChange() {
        if (!userVisibleHint || activity == null) return
        viewModel.mTabBean?.title?.let { AnalyticsUtil.onTabChange(mType, it) }
    }

}
