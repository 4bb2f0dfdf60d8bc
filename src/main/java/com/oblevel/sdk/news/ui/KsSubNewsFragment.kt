/*
 * Shows one Kuaishou content tab by wrapping a fragment from KsAdSDK as a child fragment. The tab
 * bean and type come from the arguments. onCreateView copies the bean into a ViewModel. setupNews
 * then builds the inner fragment once, and only while this tab is visible and attached. Each
 * setUserVisibleHint call retries that setup, passes the visibility on and logs the tab change.
 * onResume, onDestroy and onHiddenChanged are forwarded to the inner fragment by hand, and
 * onDestroyView takes it out of the child manager.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.view.HintView

class KsSubNewsFragment : SubNewsFragment() {
    private lateinit var mHintView: HintView
    private var mTabBean: TabBean? = null
    private lateinit var mType: String
    private var mFragment: Fragment? = null
    /**
     * Lives as long as this fragment's ViewModel scope, so the bean it holds is what
     * NewsPagerAdapter compares through getTabBean.
     */
    private val viewModel: BaseSubNewsViewModel by lazy {
        ViewModelProviders.of(this).get(BaseSubNewsViewModel::class.java)
    }

    /**
     * Stays null until onCreateView stores a bean, unless the ViewModel already held one.
     */
    override fun getTabBean(): TabBean? = viewModel.mTabBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTabBean = arguments?.getParcelable(ARGUMENT_TAB_BEAN)
        // Falls back to "news" when no type argument was given.
        mType = arguments?.getString(ARGUMENT_TYPE) ?: "news"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only overwrites the ViewModel bean when the arguments carried one.
        mTabBean?.let {
            viewModel.mTabBean = it
        }
        val view = inflater.inflate(R.layout.oblevel_sdk_fragment_bytedance_novel_sub_news, container, false)
        mHintView = view.findViewById(R.id.hint_view)
        // May return without adding anything if the tab is not visible yet; a later
        // setUserVisibleHint(true) builds it then.
        setupNews()
        return view
    }

    private fun setupNews() {
        // Bails out while hidden or detached, because setUserVisibleHint calls this again on every
        // visibility change.
        if (!userVisibleHint || activity == null) {
            return
        }
        // The channel of a Kuaishou tab is its numeric scene id
        val channel = try {
            viewModel.mTabBean?.channel?.toLong()
        } catch (e: Exception) {
            null
        } ?: return
        // Built only once; later calls reuse the same instance and just attach it again.
        if (mFragment == null) {
            val scene = KsScene.Builder(channel).build()
            val tabType = viewModel.mTabBean?.channelType ?: return
            // Any channel type other than the two small-video ones leaves mFragment null, so the
            // container stays empty.
            mFragment = when (tabType) {
                TabBean.ChannelType.SMALL_VIDEO_GRID -> {
                    KsAdSDK.getLoadManager().loadFeedPage(scene).fragment
                }
                TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE -> {
                    KsAdSDK.getLoadManager().loadContentPage(scene).fragment
                }
                else -> return
            }
        }
        mFragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.container, it)
            // commitAllowingStateLoss does not throw if this runs from a visibility callback after
            // state was saved.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // If there is no parent, or the parent is not visible while this tab claims to be, the
        // hint is reset to false. That also forwards false to the inner fragment.
        if ((parentFragment == null || !parentFragment!!.userVisibleHint) && userVisibleHint) {
            setUserVisibleHint(false)
        }
        // The inner fragment is resumed by hand here.
        mFragment?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the transaction is undone; mFragment is kept, so the next onCreateView replaces it
        // into the new container.
        mFragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragment?.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // super runs first, so setupNews and onTabChange read the new hint value.
        super.setUserVisibleHint(isVisibleToUser)
        setupNews()
        mFragment?.userVisibleHint = isVisibleToUser
        onTabChange()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        mFragment?.onHiddenChanged(hidden)
    }

    private fun onTabChange() {
        // Logs only when visible, attached and the bean has a title.
        if (userVisibleHint && activity != null)
            viewModel.mTabBean?.title?.let {
                AnalyticsUtil.onTabChange(mType, it)
            }
    }

    /**
     * Both are no-ops for Kuaishou pages.
     */
    override fun scrollToTop(smooth: Boolean) {}
    override fun refreshData() {}

    companion object {
        fun newInstance(tabBean: TabBean, type: String): KsSubNewsFragment {
            val fragment = KsSubNewsFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_TAB_BEAN, tabBean)
            args.putString(ARGUMENT_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

}
