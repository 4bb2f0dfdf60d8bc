/*
 * Hosts a content widget from the com.bytedance.sdk.dp SDK inside a tab page and picks a grid,
 * immersive draw or news widget from the tab's channel type. A shared init-status LiveData drives
 * the page. Status 0 shows a network-error view whose button retries initialization, 1 hides the
 * hint and builds the widget, and any other value shows a processing view. setupNews creates the
 * widget once and swaps its fragment into R.id.container, but only while this page is user-visible
 * and attached. Resume, pause, hidden and visibility-hint changes are forwarded to the widget's
 * fragment, and isScrollTop digs the RecyclerView out of the widget's view tree.
 */
package com.oblevel.sdk.news.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPGridListener
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.BytedanceDpUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.view.HintView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 穿山甲dsp二级页
 */
class BytedanceDspSubNewsFragment : SubNewsFragment(), CoroutineScope {
    companion object {
        /**
         * Packs the tab and type under the keys "tabBean" and "type", and onCreate reads them back
         * with the same keys, so the two places must stay in sync.
         */
        fun newInstance(tabBean: TabBean, type: String): BytedanceDspSubNewsFragment {
            val fragment = BytedanceDspSubNewsFragment()
            val bundle = Bundle()
            bundle.putParcelable("tabBean", tabBean)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Parent job of this coroutine scope; onDestroy cancels it, which also cancels the delayed
     * setupNews launch started by the status observer.
     */
    private val job = Job()
    /**
     * Scoped to this fragment and holds the tab and its channel config, so getTabBean reads the
     * view model rather than mTabBean.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(BaseSubNewsViewModel::class.java)
    }
    private var mTabBean: TabBean? = null
    private lateinit var mType: String
    private lateinit var mHintView: HintView
    private var mIDPWidget: IDPWidget? = null
    /**
     * Last page index reported by the draw widget; isScrollTop treats index 0 as the top.
     */
    private var mCurrentPosition = 0

    override fun getTabBean(): TabBean? = viewModel.mTabBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTabBean = arguments?.getParcelable("tabBean")
        // Falls back to "news" when no type argument is given; the type selects the channel config
        // and is also sent with the analytics event.
        mType = arguments?.getString("type") ?: "news"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is filled only when the argument exists; otherwise getTabBean can return
        // null and setupNews exits early.
        mTabBean?.let {
            viewModel.mTabBean = it
            // This config supplies every ad slot id that setupNews reads.
            viewModel.mTabChannelConfig = SdkConfig.getTabChannelConfig(mType, it)
        }
        val mRootView = inflater.inflate(
            R.layout.oblevel_sdk_fragment_bytedance_dsp_sub_news,
            container,
            false
        )
        mHintView = mRootView.findViewById(R.id.hint_view)
        // The observer is bound to the fragment, not to its view, so onDestroyView removes it
        // explicitly; otherwise each recreated view would add another observer.
        SdkAppInstance.appViewModel.bytedanceDspInitStatus.observe(
            this,
            object : Observer<Int> {
                override fun onChanged(t: Int) {
                    when (t) {
                        0 -> {
                            // 网络失败
                            mHintView.changeToNetworkErrorView(View.OnClickListener {
                                OblevelNewsSdk.initBytedanceInternal()
                            })
                        }

                        1 -> {
                            // 成功
                            mHintView.visibility = View.GONE
                            // The 1 ms delay on IO followed by a switch back to Main defers
                            // setupNews to a later main-thread pass instead of running it inside
                            // onChanged.
                            launch(Dispatchers.IO) {
                                delay(1)
                                withContext(Dispatchers.Main) {
                                    setupNews()
                                }
                            }
                        }

                        else -> {
                            // Covers every other status, for example 2, for which setupNews also
                            // returns without building anything.
                            mHintView.changeErrorView(
                                R.string.oblevel_processing,
                                R.mipmap.oblevel_sdk_config,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        )
        // If initialization had already failed before this view existed, retry at once; the
        // observer reacts when the status changes.
        if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 0) {
            OblevelNewsSdk.initBytedanceInternal()
        }
        return mRootView
    }

    @SuppressLint("CommitTransaction")
    internal fun setupNews() {
        // Status 0 retries and returns, so the widget is built on a later call once the observer
        // sees 1. A null status passes both checks and goes on.
        if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 0) {
            OblevelNewsSdk.initBytedanceInternal()
            return
        }
        if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 2) {
            return
        }
        // Pages that are not visible skip the build until setUserVisibleHint(true) calls this
        // again.
        if (userVisibleHint && activity != null) {
            if (getTabBean() == null) {
                return
            }
            // A missing config yields "" for the slot id, which is passed to the SDK as is.
            val selfPId = viewModel.mTabChannelConfig?.selfAdConfig?.extend?.slot ?: ""
            val videoAdId = viewModel.mTabChannelConfig?.detailAdConfig?.extend?.slot ?: ""

            val adId1 = viewModel.mTabChannelConfig?.news1AdConfig?.extend?.slot ?: ""
            val adId2 = viewModel.mTabChannelConfig?.news2AdConfig?.extend?.slot ?: ""

            val adId3 = viewModel.mTabChannelConfig?.video1AdConfig?.extend?.slot ?: ""
            val adId4 = viewModel.mTabChannelConfig?.video2AdConfig?.extend?.slot ?: ""

            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The widget is created once per fragment instance. Later visible calls reuse it and
            // only commit the replace again.
            if (mIDPWidget == null) {
                mIDPWidget = when (getTabBean()?.channelType) {
                    TabBean.ChannelType.SMALL_VIDEO_GRID -> {
                        BytedanceDpUtils.getGridWidget(
                            getTabBean()?.title ?: "", selfPId, videoAdId,
                            object : IDPGridListener() {}
                        )
                    }

                    TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE -> {
                        BytedanceDpUtils.getDrawWidget(
                            getTabBean()?.title ?: "", videoAdId,
                            object : IDPDrawListener() {
                                override fun onDPPageChange(position: Int) {
                                    mCurrentPosition = position
                                }

                                override fun onDPVideoPlay(params: MutableMap<String, Any>?) {
                                    super.onDPVideoPlay(params)
                                    // The setter reruns the override below, which sends false on
                                    // to the widget fragment while this page is hidden.
                                    if (!userVisibleHint) {
                                        userVisibleHint = false
                                    }
                                }

                                override fun onDPRefreshFinish() {
                                }
                            }
                        )
                    }

                    else -> {
                        BytedanceDpUtils.getNewsOneTabWidget(
                            getTabBean()?.title ?: "", getTabBean()?.channel ?: "",
                            selfPId, videoAdId,
                            adId1, adId2, adId3, adId4,
                            object : IDPNewsListener() {}
                        )
                    }
                }
            }
            if (mIDPWidget != null && mIDPWidget!!.fragment != null) {
                // commitAllowingStateLoss avoids the exception a normal commit throws after the
                // state has been saved.
                transaction.replace(R.id.container, (mIDPWidget!!.fragment)!!)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val fragment = parentFragment
        // When resumed under a missing or hidden parent while still marked visible, the hint is
        // forced to false, and the override passes that on to the widget fragment.
        if ((fragment == null || fragment.userVisibleHint == false) && userVisibleHint) {
            userVisibleHint = false
        }
        if (mIDPWidget != null) {
            // The SDK fragment's onResume is called by hand here; onPause below mirrors it.
            mIDPWidget!!.fragment?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mIDPWidget != null) {
            mIDPWidget!!.fragment?.onPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SdkAppInstance.appViewModel.bytedanceDspInitStatus.removeObservers(this)
        val fragment = mIDPWidget?.fragment
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            // Only the widget fragment is detached; mIDPWidget is kept, so the next setupNews adds
            // the same fragment again.
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        if (mIDPWidget != null) {
            // Destroys the widget and drops the reference so that no later callback uses it.
            mIDPWidget!!.destroy()
            mIDPWidget = null
        }
    }

    override fun isScrollTop(): Boolean {
        // For the grid, the list is at the top when canScrollVertically(-1) is false; a
        // RecyclerView that cannot be found counts as not at the top.
        when (getTabBean()?.channelType) {
            TabBean.ChannelType.SMALL_VIDEO_GRID -> {
                val recyclerView = getRecyclerView()
                return recyclerView != null && !recyclerView.canScrollVertically(-1)
            }

            TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE -> {
                return mCurrentPosition == 0
            }

            else -> {
                val recyclerView = getRecyclerView2()
                return recyclerView != null && !recyclerView.canScrollVertically(-1)
            }
        }
    }

    /**
     * Each change runs setupNews first so the widget exists, then passes the hint to its fragment,
     * then records the tab event.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setupNews()
        if (mIDPWidget != null && mIDPWidget!!.fragment != null) {
            mIDPWidget!!.fragment.userVisibleHint = isVisibleToUser
        }
        onTabChange()
    }

    /**
     * super is not called; the change is only forwarded to the widget fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (mIDPWidget != null) {
            mIDPWidget!!.fragment?.onHiddenChanged(hidden)
        }
    }

    /**
     * 统计用户滑动tab
     */
    private fun onTabChange() {
        // Records the event only when the page becomes visible while attached and its tab has a
        // title.
        if (userVisibleHint && activity != null && getTabBean() != null) {
            getTabBean()?.title?.let {
                AnalyticsUtil.onTabChange(mType, it)
            }
        }
    }

    private fun getRecyclerView(): RecyclerView? {
        // Expects root, then DPRefreshLayout, then RecyclerView, and returns the first match; it
        // returns null before the widget fragment has created its view.
        val fragmentView = mIDPWidget?.fragment?.view as ViewGroup? ?: return null
        val childCount = fragmentView.childCount
        (0 until childCount).forEach {
            val childView = fragmentView.getChildAt(it)
            if (childView is DPRefreshLayout) {
                val refreshLayoutChildCount = childView.childCount
                (0 until refreshLayoutChildCount).forEach {
                    val refreshLayoutChildView = childView.getChildAt(it)
                    if (refreshLayoutChildView is RecyclerView) {
                        return refreshLayoutChildView
                    }
                }
            }
        }
        return null
    }

    /**
     * 稿件刷新onViewCreated之后getRecyclerView才能获取到
     */
    private fun getRecyclerView2(): RecyclerView? {
        // The news widget nests one level deeper: root, then LinearLayout, then DPRefreshLayout,
        // then RecyclerView.
        val fragmentView = mIDPWidget?.fragment?.view as ViewGroup? ?: return null
        val childCount = fragmentView.childCount
        (0 until childCount).forEach {
            val childView = fragmentView.getChildAt(it)
            if (childView is LinearLayout) {
                val linearLayoutChildCount = childView.childCount
                for (i in 0 until linearLayoutChildCount) {
                    val linearLayoutChildView = childView.getChildAt(i)
                    if (linearLayoutChildView is DPRefreshLayout) {
                        val dpRefreshLayoutChildCount =
                            linearLayoutChildView.childCount
                        (0 until dpRefreshLayoutChildCount).forEach {
                            val dpRefreshLayoutChildView =
                                linearLayoutChildView.getChildAt(it)
                            if (dpRefreshLayoutChildView is RecyclerView) {
                                return dpRefreshLayoutChildView
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    override fun refreshData() {
        // Skips the refresh while detached from a context.
        if (context == null) {
            return
        }
        mIDPWidget?.refresh()
    }

    override fun scrollToTop(smooth: Boolean) {
        // The smooth flag is ignored; the widget decides how to scroll.
        mIDPWidget?.scrollToTop()
    }

    /**
     * Coroutines launched on this scope run on IO by default and are all children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO
}
