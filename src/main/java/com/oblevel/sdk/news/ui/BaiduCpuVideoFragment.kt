/*
 * Hosts a Baidu CpuAdView for one sub-news tab, but creates it only when the tab is visible, has
 * an activity, the shared SDK config supplies a Baidu app id and the tab's channel parses as an
 * integer. The TabBean arrives through arguments, is copied into the view model in onCreateView,
 * and fetchCPUVideo reads it from there. Visibility changes and lifecycle callbacks forward
 * resume, pause and destroy to the view and report tab changes to analytics.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders

import com.baidu.mobads.CpuAdView
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.SdkAppInstance

internal class BaiduCpuVideoFragment : SubNewsFragment() {

    private val viewModel by lazy { ViewModelProviders.of(this).get(BaseSubNewsViewModel::class.java) }

    companion object {
        fun newInstance(tabBean: TabBean, type: String) = BaiduCpuVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("tabBean", tabBean)
                putString("type", type)
            }
        }
    }

    override fun getTabBean() = viewModel.mTabBean

    private var mCpuView: CpuAdView? = null

    private lateinit var mRootView: View

    private var mTabBean: TabBean? = null

    private lateinit var mType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTabBean = arguments?.getParcelable("tabBean")
        // When the type argument is absent, mType falls back to "news" for analytics.
        mType = arguments?.getString("type") ?: "news"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mTabBean?.let {
            viewModel.mTabBean = it
        }
        mRootView =
            inflater.inflate(R.layout.oblevel_sdk_fragment_baidu_cpu_video, container, false)
        // The view kept from an earlier view is detached from its old parent before being added to
        // the new container, because Android throws if a view is added while it still has a
        // parent.
        mCpuView?.let { cpuView ->
            (cpuView.parent as? ViewGroup)?.removeView(cpuView)
            mRootView.findViewById<LinearLayout>(R.id.container).addView(cpuView)
        }
        fetchCPUVideo()
        return mRootView
    }

    private fun fetchCPUVideo() {
        // The mCpuView check limits each fragment instance to one CpuAdView, and onCreateView
        // re-attaches that same view instead of building another.
        if (!userVisibleHint || activity == null || mCpuView != null) return
        SdkAppInstance.appViewModel.sdkConfigLiveData.value?.let { sdkConfig ->
            sdkConfig.baiduNewsSdkConfig?.appSid?.let { cpuAPPId ->
                viewModel.mTabBean?.channel?.toIntOrNull()?.let { channel ->
                    val cpuView = CpuAdView(requireContext(), cpuAPPId, channel)
                    mCpuView = cpuView
                    mRootView.findViewById<LinearLayout>(R.id.container).addView(cpuView)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            fetchCPUVideo()
            // Any exception from the view's onResume is swallowed, so the visibility change and
            // the analytics call below still run.
            try {
                mCpuView?.onResume()
            } catch (e: Exception) {

            }
        } else {
            mCpuView?.onPause()
        }
        onTabChange()
    }

    private fun onTabChange() {
        if (!userVisibleHint || activity == null) return
        viewModel.mTabBean?.title?.let { AnalyticsUtil.onTabChange(mType, it) }
    }

    override fun onResume() {
        super.onResume()
        // A visible child whose parent is missing or hidden is marked invisible, which pauses the
        // view and skips analytics.
        if ((parentFragment == null || !parentFragment!!.userVisibleHint) && userVisibleHint) {
            setUserVisibleHint(false)
        }
        if (parentFragment != null && parentFragment!!.userVisibleHint) {
            try {
                mCpuView?.onResume()
            } catch (e: Exception) {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        mCpuView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCpuView?.onDestroy()
    }
}
