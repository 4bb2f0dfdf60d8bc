/*
 * Shows the news channels of one type as pages of a view pager, with an optional sliding tab
 * header above them. onCreateView reads the arguments and wires up the views. It creates the
 * NewsPagerAdapter once with an empty list, then refills it each time the shared SDK config
 * LiveData reports SUCCESS, picks a starting tab and fires the init callback. The refresh, scroll,
 * click and visibility methods forward to the SubNewsFragment at the current pager position, and
 * each returns early while the fragment is not added. An external tab layout or tab colors can be
 * supplied before or after the view is created.
 */
package com.oblevel.sdk.news.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.provider.CustomProvider
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.ui.channel.EditChannelActivity
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.view.FlycoTabLayout.SlidingTabLayout
import com.oblevel.sdk.news.view.HintView
import com.oblevel.sdk.news.view.OblevelViewPager
import com.oblevel.sdk.utils.LogUtil

/**
 * Channel
 */
@Keep
class NewsFragment : Fragment() {

    /**
     * Taken from ARGUMENT_SWITCH; decides whether the refresh button is visible.
     */
    private var mSwitch: Boolean = false
    private var mCity: String? = null
    /**
     * Set to true by setTabLayout and saved in state, so a recreated view skips the built-in tab
     * layout and keeps the top bar hidden.
     */
    private var mCustom: Boolean = false
    /**
     * Channel type used as the SdkConfig.getTabConfig key, passed to the adapter and sent to the
     * channel editor.
     */
    private var mType = "news"
    private lateinit var mViewPager: OblevelViewPager
    private var mTabLayout: SlidingTabLayout? = null
    /**
     * Null means the tab layout's own color is left unchanged.
     */
    var mTextSelectColor: Int? = null
    var mTextUnSelectColor: Int? = null
    private lateinit var mHintView: HintView
    private lateinit var mRefreshData: ImageView

    private lateinit var mTopLayout: RelativeLayout

    /**
     * Kept on the fragment rather than the view, so a recreated view reuses the same adapter and
     * its tab list.
     */
    private var adapter: NewsPagerAdapter? = null

    /**
     * The callback runs after every SUCCESS config emission has been applied, not only the first.
     */
    fun setInitCallback(callback: (() -> Unit)) {
        this.mCallback = callback
    }

    private var mCallback: (() -> Unit)? = null

    private fun onInit() {
        mCallback?.invoke()
    }

    var mCustomProvider: CustomProvider? = null

    @Keep
    fun setCustomProvider(customProvider: CustomProvider) {
        mCustomProvider = customProvider
    }

    /**
     * Both values are read back in onCreateView when the view is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mTabLayout?.currentTab?.let {
            outState.putInt("currentTab", it)
        }
        outState.putBoolean("custom", mCustom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.oblevel_sdk_fragment_news, container, false)

        // Missing arguments fall back to "news", no refresh button and a null city.
        mType = arguments?.getString(ARGUMENT_TYPE) ?: "news"
        mSwitch = arguments?.getBoolean(ARGUMENT_SWITCH) ?: false
        mCity = arguments?.getString(ARGUMENT_CITY)
        mHintView = root.findViewById(R.id.hint_view)
        mViewPager = root.findViewById(R.id.view_pager)
        mTopLayout = root.findViewById(R.id.top)

        // The saved flag is used only when saved state exists; otherwise the value set earlier by
        // setTabLayout stands.
        savedInstanceState?.getBoolean("custom", false)?.let {
            mCustom = it
        }
        if (!mCustom) {
            mTabLayout = root.findViewById(R.id.tab_layout)
        } else {
            mTopLayout.visibility = View.GONE
        }

        // Applies colors that were set before the view existed.
        setTabTitleColor()

        mRefreshData = root.findViewById(R.id.refresh_init)
        mRefreshData.visibility = if (mSwitch) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mRefreshData.setOnClickListener {
            refreshData()
        }

        if (adapter == null) {
            adapter = NewsPagerAdapter(childFragmentManager, emptyList(), mType, mCity)
        }
        mViewPager.adapter = adapter
        // Keeps one page on each side of the current one alive.
        mViewPager.offscreenPageLimit = 1

        mTabLayout?.setViewPager(mViewPager)
        mTabLayout?.setNeedNullTabNumber(1)
        // Is -1 when there is no saved state or tab, which the range checks below treat as no
        // selection.
        val currentTab = savedInstanceState?.getInt("currentTab", -1) ?: -1

        // The observer is registered with the fragment as owner and removed in onDestroyView.
        // FAILED and INIT show the network error view, and PROCESSING shows a progress hint.
        SdkAppInstance.appViewModel.sdkConfigLiveData.observe(this) {
            LogUtil.e("getConfigStatus:${it?.getConfigStatus}")
            when (it?.getConfigStatus) {
                SdkConfig.GetConfigStatus.FAILED, SdkConfig.GetConfigStatus.INIT -> {
                    mHintView.changeToNetworkErrorView(View.OnClickListener { })
                }
                SdkConfig.GetConfigStatus.PROCESSING -> {
                    mHintView.changeErrorView(R.string.oblevel_processing, R.mipmap.oblevel_sdk_config, null, null)
                }
                SdkConfig.GetConfigStatus.SUCCESS -> {
                    mHintView.visibility = View.GONE
                    // A null config becomes an empty list, so the rest runs with zero tabs.
                    val tabConfig = SdkConfig.getTabConfig(mType) ?: emptyList<TabBean>()

                    // In custom mode the external layout owns the header. Otherwise the header
                    // shows only with two or more tabs.
                    if (!mCustom) {
                        if (tabConfig.size > 1) {
                            // 单标签的时候不显示标签头
                            mTopLayout.visibility = View.VISIBLE
                        } else {
                            mTopLayout.visibility = View.GONE
                        }
                    }

                    // Index of the first flagged hot channel, or -1 if there is none. The tab
                    // layout uses it together with the type.
                    var hotIndex = tabConfig.indexOfFirst { tabBean ->
                        tabBean.isReliaoChannel
                    }

                    mTabLayout?.setShowHotIndex(hotIndex, mType)

                    // The first SUCCESS starts on the tab whose title matches this literal. Later
                    // emissions use the saved tab, so with no saved state they get -1 and the
                    // current page is left alone.
                    if (isFirst) {
                        hotIndex = tabConfig.indexOfFirst { it.title == "\u63a8\u8350" }
                    } else {
                        hotIndex = currentTab
                    }
                    isFirst = false
                    // Out-of-range indexes are skipped. With 3 tabs, an index of 3 or -1 changes
                    // nothing.
                    if (hotIndex >= tabConfig.size || hotIndex < 0) {
                        // nothing
                    } else {
                        // The pager's internal index is set before the adapter is refilled, so the
                        // notify below lands on the chosen page without a page-change step.
                        setCurItem(hotIndex)
                    }

                    adapter?.setDataList(tabConfig)
                    adapter?.notifyDataSetChanged()

                    if (hotIndex >= tabConfig.size || hotIndex < 0) {
                        // nothing
                    } else {
                        // The tab selection is set only after the adapter holds the tabs it refers
                        // to.
                        mTabLayout?.currentTab = hotIndex
                    }
                    mTabLayout?.notifyDataSetChanged()
                    onInit()
                }
                else -> {}
            }
        }

        // A successful location result rebinds the pages and tab titles; other location states are
        // ignored.
        SdkAppInstance.appViewModel.locationInfo.observe(this) {
            when (it?.locationStatus) {
                LocationStatus.SUCCESS -> {
                    adapter?.notifyDataSetChanged()
                    mTabLayout?.notifyDataSetChanged()
                }
                else -> {}
            }
        }

        // Both the edit icon and its shadow open the channel editor.
        val channelBtn = root.findViewById<ImageView>(R.id.edit_channel)
        val shadow = root.findViewById<View>(R.id.edit_shadow)
        channelBtn.setOnClickListener { openEditChannel() }
        shadow.setOnClickListener { openEditChannel() }

        return root
    }

    /**
     * Lives on the fragment, so it stays false across view recreation after the first SUCCESS.
     */
    var isFirst = true

    /**
     * Sets ViewPager's private current item directly, without triggering a page change.
     */
    private fun setCurItem(position: Int) {
        // Negative positions are ignored.
        if (position < 0) {
            return
        }
        // Writes ViewPager's private mCurItem by reflection; any failure is swallowed and the
        // pager stays as it was.
        try {
            val field =
                Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mCurItem")
            field.isAccessible = true
            field.setInt(mViewPager, position)
        } catch (e: Exception) {
        }
        try {
            val field =
                Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mCurItem")
            field.isAccessible = true
            field.setInt(mViewPager, position)
        } catch (e: Exception) {
        }
    }


    /**
     * Removes the observers registered with this fragment as owner, so the next onCreateView does
     * not stack a second pair.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SdkAppInstance.appViewModel.locationInfo.removeObservers(this)
        SdkAppInstance.appViewModel.sdkConfigLiveData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()

        // When the parent is not visible but this fragment is hinted visible, the hint is cleared;
        // the override below passes that on to the current page.
        if (parentFragment != null) {
            if (parentFragment?.userVisibleHint != true && userVisibleHint) {
                userVisibleHint = false
            }
        }
    }

    /**
     * Whether the current channel list is scrolled to the top.
     */
    fun isScrollTop(): Boolean {
        // A fragment that is not added reports itself as at the top.
        if (!isAdded) {
            return true
        }
        // A null or empty tab list counts as at the top; otherwise the answer comes from the
        // current page.
        return (mViewPager.adapter as NewsPagerAdapter).mDataList?.let { list ->
            if (list.isEmpty()) {
                true
            } else {
                ((mViewPager.adapter as NewsPagerAdapter).getItem(mViewPager.currentItem) as SubNewsFragment)
                    .isScrollTop()
            }
        } ?: true
    }

    /**
     * Uses an external tab layout instead of the built-in one.
     */
    fun setTabLayout(tabLayout: SlidingTabLayout) {
        // Called before onCreateView, this stops the built-in layout lookup and hides the top bar.
        // Called afterwards, updateTabLayout must bind the new layout.
        mCustom = true

        mTabLayout = tabLayout
    }

    /**
     * Binds whichever tab layout is current to the pager, for layouts supplied after the view
     * exists.
     */
    fun updateTabLayout() {
        mTabLayout?.setViewPager(mViewPager)
    }

    /**
     * Enables or disables swiping between channels.
     */
    fun setViewPagerUserInputEnabled(enabled: Boolean) {
        // mViewPager is lateinit, so this needs the view to have been created.
        mViewPager.setUserInputEnabled(enabled)
    }

    /**
     * Opens the channel editor.
     */
    fun openEditChannel() {
        // Passes the type so the editor works on the same channel set.
        startActivity(
            Intent(activity, EditChannelActivity::class.java).putExtra(
                ARGUMENT_TYPE,
                mType
            )
        )
    }

    /**
     * Refreshes the current channel.
     * @param firstTab switch to the first channel before refreshing
     */
    @JvmOverloads
    fun refreshData(firstTab: Boolean = false) {
        if (!isAdded) {
            return
        }
        if (firstTab) {
            // Moves to page 0 first, so the refresh reaches the first channel.
            mViewPager.currentItem = 0
        }
        (mViewPager.adapter as NewsPagerAdapter).mDataList?.let { list ->
            if (list.isNotEmpty()) {
                ((mViewPager.adapter as NewsPagerAdapter).getItem(mViewPager.currentItem) as SubNewsFragment)
                    .refreshData()
            }
        }
    }

    /**
     * Scrolls the current channel list to the top.
     * @param smooth whether to scroll smoothly
     */
    fun scrollToTop(smooth: Boolean = false) {
        if (!isAdded) {
            return
        }
        (mViewPager.adapter as NewsPagerAdapter).mDataList?.let { list ->
            if (list.isNotEmpty()) {
                ((mViewPager.adapter as NewsPagerAdapter).getItem(mViewPager.currentItem) as SubNewsFragment)
                    .scrollToTop(smooth)
            }
        }
    }

    /**
     * Emulates a click on an item of the current channel.
     * @param position item position
     */
    fun emulateClick(position: Int) {
        if (!isAdded) {
            return
        }
        (mViewPager.adapter as NewsPagerAdapter).mDataList?.let { list ->
            if (list.isNotEmpty()) {
                ((mViewPager.adapter as NewsPagerAdapter).getItem(mViewPager.currentItem) as SubNewsFragment)
                    .emulateClick(position)
            }
        }
    }

    /**
     * The hint is stored and then forwarded to the current channel page.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setCurrentFragmentUserVisibleHint(isVisibleToUser)
    }


    /**
     * Passes the userVisibleHint on to the current channel fragment.
     */
    private fun setCurrentFragmentUserVisibleHint(isVisibleToUser: Boolean) {
        // Does nothing before attach or while no tabs are loaded.
        if (!isAdded) {
            return
        }
        (mViewPager.adapter as NewsPagerAdapter).mDataList?.let { list ->
            if (list.isNotEmpty()) {
                ((mViewPager.adapter as NewsPagerAdapter).getItem(mViewPager.currentItem) as SubNewsFragment)
                    .setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    /**
     * Sets the tab title colors.
     * @param selectColor color of the selected tab
     * @param unSelectColor color of the other tabs
     */
    @JvmOverloads
    fun setTabTitleColor(selectColor: Int, unSelectColor: Int? = null) {
        // Passing no unselected color stores null, so only the selected color is applied.
        mTextSelectColor = selectColor
        mTextUnSelectColor = unSelectColor
        setTabTitleColor()
    }

    /**
     * Applies only the non-null colors. Without a tab layout the values stay stored until
     * onCreateView calls this again.
     */
    private fun setTabTitleColor() {
        mTextSelectColor?.let {
            mTabLayout?.setTextSelectColor(it)
        }
        mTextUnSelectColor?.let {
            mTabLayout?.setTextUnselectColor(it)
        }
    }

    @Keep
    companion object {
        /**
         * ARGUMENT_TYPE also keys the extra in the intent sent to EditChannelActivity.
         */
        const val ARGUMENT_SWITCH = "switch"
        const val ARGUMENT_TYPE = "type"
        const val ARGUMENT_CITY = "city"

        /**
         * @param type channel type
         * @param switch whether to show the refresh button
         * @param city city passed to the channels
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: String = "news",
            switch: Boolean = false,
            city: String? = null,
        ) =
            NewsFragment().apply {
                // These arguments are read back in onCreateView.
                arguments = Bundle().apply {
                    putBoolean(ARGUMENT_SWITCH, switch)
                    putString(ARGUMENT_TYPE, type)
                    putString(ARGUMENT_CITY, city)
                }
            }
    }


}
