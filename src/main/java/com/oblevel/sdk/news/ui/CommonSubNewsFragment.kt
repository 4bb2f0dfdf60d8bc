/*
 * Shows one news channel as a pull-to-refresh, paged list and asks for a captcha before a refresh,
 * a page load or an item open whenever the limit helpers call for one. onCreate reads the tab,
 * type and city from the arguments, and onCreateView copies them into a fragment-scoped view
 * model, builds the list and subscribes to its news and load-status LiveData. Those two streams
 * then drive adapter notifications, the swipe spinner and the list footer. Loading and tab
 * analytics run only while the fragment is visible to the user and attached, and
 * setUserVisibleHint re-triggers both. A local channel with no city waits for the app-wide
 * location stream to supply one before it loads.
 */
package com.oblevel.sdk.news.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblevel.sdk.captcha.CaptchaUtil
import com.oblevel.sdk.captcha.widget.CaptchaBaseDialog
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.ui.city.ChooseCityActivity
import com.oblevel.sdk.news.ui.city.LocationBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.CityPreferencesUtil
import com.oblevel.sdk.news.utils.LimitUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.CommonDialog
import com.oblevel.sdk.news.view.GridItemDecoration
import com.oblevel.sdk.news.view.HintView
import com.oblevel.sdk.news.view.OnCloseListener
import com.oblevel.sdk.news.view.SwipeRefreshLayout
import com.oblevel.sdk.news.view.recyclerview2.LoadStatus
import com.oblevel.sdk.news.view.recyclerview2.RecyclerView2
import com.oblevel.sdk.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonSubNewsFragment : SubNewsFragment(),
        ViewTreeObserver.OnGlobalLayoutListener {

    companion object {

        /**
         * Stores the tab, type and optional city in the argument bundle so they survive
         * recreation; the keys must match those read back in onCreate.
         */
        fun newInstance(tabBean: TabBean, type: String, city: String?): CommonSubNewsFragment {

            val fragment = CommonSubNewsFragment()
            val bundle = Bundle()
            bundle.putParcelable("tabBean", tabBean)
            bundle.putString("type", type)
            bundle.putString("city", city)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the
         * setter is private, so only this class can change it.
         */
        var MY_PERMISSION_LOCATION = 1000
            private set
    }

    /**
     * Set in onCreate, falling back to "news" when the argument is absent; passed to SdkConfig,
     * analytics and the click provider.
     */
    private lateinit var mType: String
    /**
     * City from the arguments; when it is blank on a local channel, loading waits for the location
     * observer to fill viewModel.mCity.
     */
    private var mCity: String? = null
    private var mTabBean: TabBean? = null
    /**
     * Kept across view recreation, because onCreateView only builds a new adapter when this is
     * null.
     */
    private var mAdapter: SubNewsRecyclerViewAdapter? = null
    private lateinit var mRecyclerView: RecyclerView2
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    // 保存mCity和mTabBean
    private val viewModel by lazy {
        // Scoped to this fragment; the factory gets the parent NewsFragment's custom provider, or
        // null when the parent is not a NewsFragment, since the cast here is a safe cast.
        ViewModelProviders.of(this, SubNewsViewModel.ViewModeFactory((parentFragment as? NewsFragment)?.mCustomProvider))
                .get(SubNewsViewModel::class.java)
    }

    /**
     * Shows the location hints for local channels; it is hidden once a city is known.
     */
    internal lateinit var mHintView: HintView

    /**
     * Reads the view model's copy, which onCreateView fills from the arguments.
     */
    override fun getTabBean(): TabBean? {
        return viewModel.mTabBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only reads the arguments; the view model is filled later in onCreateView, because the
        // lazy view model needs the parent fragment.
        mTabBean = arguments?.getParcelable("tabBean")
        mType = arguments?.getString("type") ?: "news"
        mCity = arguments?.getString("city")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs on every view creation: the city is always overwritten, even with null, while the
        // tab bean and its channel config are only replaced when an argument tab exists.
        with(viewModel) {
            mCity = this@CommonSubNewsFragment.mCity

            this@CommonSubNewsFragment.mTabBean?.let {
                mTabBean = it
                mTabChannelConfig = SdkConfig.getTabChannelConfig(mType, it)
            }
        }

        val view = inflater.inflate(R.layout.oblevel_sdk_fragment_sub_news2, container, false)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        mSwipeRefreshLayout.setOnRefreshListener {
            // A pull always forces a reload, even when cached items exist.
            init(isForceRefresh = true)
        }
        mRecyclerView = view.findViewById(R.id.sub_recyclerView)
        mHintView = view.findViewById(R.id.hint_view)

        // Small-video channels get a grid decoration and a two-column grid; every other channel
        // uses a plain vertical list.
        if (viewModel.mTabBean?.channelType == TabBean.ChannelType.SMALL_VIDEO) {
            mRecyclerView.addItemDecoration(GridItemDecoration(3))
        }

        // GridLayoutManager extends LinearLayoutManager, so one field holds either; onGlobalLayout
        // relies on it.
        mLayoutManager = if (viewModel.mTabBean?.channelType == TabBean.ChannelType.SMALL_VIDEO)
            GridLayoutManager(context, 2)
        else
            LinearLayoutManager(context)
        mRecyclerView.layoutManager = mLayoutManager

        if (mAdapter == null) {
            // The parent is cast without a check here, so this fragment must sit inside a
            // NewsFragment.
            mAdapter = SubNewsRecyclerViewAdapter(context!!, this, mutableListOf(), (parentFragment as NewsFragment).mCustomProvider)
        }
        mAdapter?.setOnItemListener(object : SubNewsRecyclerViewAdapter.OnItemListener {
            override fun onClose(position: Int) {
                // Removes the item from the view model; the news observer then redraws the list.
                viewModel.removeAt(position)
            }

            override fun onChooseCityClick() {
                startActivity(Intent(activity, ChooseCityActivity::class.java))
            }

            override fun onNewsItemClick(newsBean: NewsBean, position: Int) {
                // The limit check runs on the IO dispatcher. The first value of the returned pair
                // says whether the limit is exceeded, and the second is handed back to
                // clearExceedLimit after a passed captcha.
                GlobalScope.launch(Dispatchers.IO) {
                    val exceedLimitPair = LimitUtils.isExceedLimit()

                    if (exceedLimitPair.first) {
                        withContext(Dispatchers.Main) {
                            // The captcha runs on the main thread; a non-null result means it was
                            // passed. A pass opens the item, clears the exceed record on IO and
                            // resets the block counter, while a failure raises the block counter,
                            // so later refreshes may also need a captcha.
                            mCaptchaBaseDialog = CaptchaUtil.startCaptcha(requireActivity(), LimitUtils.getCaptchaType()) { result ->
                                if (result != null) {
                                    navigateDetail(newsBean, mTabBean, position)
                                    GlobalScope.launch(Dispatchers.IO) {
                                        LimitUtils.clearExceedLimit(exceedLimitPair.second)
                                    }
                                    LimitUtils.clearBlockRefresh()
                                    SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_result", mapOf("result" to "success"), true)
                                } else {
                                    LimitUtils.increaseBlockRefresh()
                                    SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_result", mapOf("result" to "failed"), true)
                                }
                            }
                            // Logged when the dialog opens, separately from the pass or fail
                            // result above.
                            SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_show", mapOf("reason" to "limit"), true)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Under the limit, the item opens straight away on the main thread.
                            navigateDetail(newsBean, mTabBean, position)
                        }
                    }
                }
            }
        })
        mRecyclerView.adapter = mAdapter

        viewModel.mNewsInfo.observe(this, Observer { newsInfo: SubNewsViewModel.NewsInfo? ->
            newsInfo?.let { info ->
                val list = info.list?.toMutableList()

                if (!list.isNullOrEmpty()) {
                    // A local channel with no city gets a choose-city row first; onChooseCityClick
                    // opens the city picker.
                    if (viewModel.mTabBean?.isLocalChannel == true && mCity.isNullOrBlank()) {
                        list.add(0, BaseBean("", BaseBean.DisplayType.CHOOSE_CITY, TabBean.ChannelType.NEWS, "", emptyList()))
                    }

                    // A hot-banner row is put at index 0, ahead of any other row.
                    if (viewModel.mTabBean?.isReliaoChannel == true) {
                        list.add(0, BaseBean("", BaseBean.DisplayType.HOT_BANNER, TabBean.ChannelType.NEWS, "", emptyList()))
                    }

                    mAdapter?.setData(list)

                    // Number of header rows ahead of the data, which shifts view-model indices to
                    // adapter indices. For a local channel with no city, an ad at data index 3
                    // becomes adapter row 4.
                    val offset =
                        if (viewModel.mTabBean?.isLocalChannel == true && mCity.isNullOrBlank()) {
                            1
                        } else if (viewModel.mTabBean?.isReliaoChannel == true) {
                            1
                        } else {
                            0
                        }

                    when {
                        // Ads inserted into existing data: each position is announced, then
                        // everything from the first one to the end is redrawn. With positions [3,
                        // 7], offset 0 and 30 rows, rows 3 and 7 are inserted and rows 3 to 29 are
                        // rebound.
                        info.isAddAd && info.addPositions.isNotEmpty() -> {
                            info.addPositions.forEach {
                                mAdapter?.notifyItemInserted(it + offset)
                            }
                            mAdapter?.notifyItemRangeChanged(info.addPositions[0] + offset, list.size - (info.addPositions[0] + offset))
                        }
                        // A start position of 0 means the whole list was replaced, so a full
                        // redraw is used.
                        info.startPosition == 0 -> {
                            mAdapter?.notifyDataSetChanged()
                        }
                        else -> {
                            // Appended page: with start 20, offset 0 and 30 rows, ten rows are
                            // inserted at 20 and the same range is rebound.
                            mAdapter?.notifyItemRangeInserted(info.startPosition + offset, list.size - info.startPosition - offset)
                            mAdapter?.notifyItemRangeChanged(info.startPosition + offset, list.size - info.startPosition - offset)
                        }
                    }
                }
            }
        })

        viewModel.mLoadStatus.observe(this, Observer { loadStatusInfo: SubNewsViewModel.LoadStatusInfo? ->
            loadStatusInfo?.let { it ->
                when (it.status) {
                    SubNewsViewModel.LoadStatus.REFRESH_SUCCESS -> {
                        // Each refresh outcome turns refreshing on, then calls the layout's
                        // three-argument setRefreshing with false. The second argument is true on
                        // success and on no-more and false on failure; the third is the loaded
                        // count, and zero when nothing came back.
                        mSwipeRefreshLayout.isRefreshing = true
                        mSwipeRefreshLayout.setRefreshing(false, true, it.size)
                        // After a refresh, the footer shows normal when more pages exist and
                        // no-more-data otherwise.
                        if (it.hasMore) {
                            mRecyclerView.setLoadStatus(LoadStatus.STATUS_NORMAL, false)
                        } else {
                            mRecyclerView.setLoadStatus(LoadStatus.STATUS_NO_MORE_DATA, false)
                        }
                    }
                    SubNewsViewModel.LoadStatus.REFRESH_FAILED -> {
                        mSwipeRefreshLayout.isRefreshing = true
                        mSwipeRefreshLayout.setRefreshing(false, false, 0)
                        mRecyclerView.setLoadStatus(LoadStatus.STATUS_NORMAL, false)
                    }
                    SubNewsViewModel.LoadStatus.REFRESH_NO_MORE -> {
                        mSwipeRefreshLayout.isRefreshing = true
                        mSwipeRefreshLayout.setRefreshing(false, true, 0)
                        mRecyclerView.setLoadStatus(LoadStatus.STATUS_NORMAL, false)
                    }
                    SubNewsViewModel.LoadStatus.LOAD_MORE_SUCCESS -> {
                        // Load-more results change only the footer and leave the swipe spinner
                        // alone.
                        val status = if (it.hasMore) {
                            LoadStatus.STATUS_NORMAL
                        } else {
                            LoadStatus.STATUS_NO_MORE_DATA
                        }
                        mRecyclerView.setLoadStatus(status, false)
                    }
                    SubNewsViewModel.LoadStatus.LOAD_MORE_FAILED -> {
                        mRecyclerView.setLoadStatus(LoadStatus.STATUS_LOAD_FAILED, false)
                    }
                    SubNewsViewModel.LoadStatus.LOAD_MORE_NO_MORE -> {
                        mRecyclerView.setLoadStatus(LoadStatus.STATUS_NO_MORE_DATA, false)
                    }
                    else -> {}
                }
            }
        })

        // The location stream is only observed for a local channel whose arguments gave no city.
        if (viewModel.mTabBean?.isLocalChannel == true) {
            if (mCity.isNullOrBlank()) {
                SdkAppInstance.appViewModel.locationInfo.observe(this, object : Observer<LocationBean> {
                    override fun onChanged(t: LocationBean) {
                        if (t == null) return
                        val locationStatus = t.locationStatus ?: return
                        when (locationStatus) {
                            LocationStatus.SUCCESS -> {
                                LogUtil.i("city:$t")
                                // A blank city is ignored; a city equal to the view model's city
                                // returns early, so repeated location updates don't reload the
                                // list.
                                if (t.city?.isBlank() == true) return

                                if (viewModel.mCity == t.city) {
                                    return
                                }
                                // A new city hides the hint, is stored in the view model and
                                // forces a reload of the list.
                                mHintView.visibility = View.GONE
                                viewModel.mCity = t.city
                                init(isForceRefresh = true)
                            }
                            LocationStatus.POSITIONING -> {
                                // The locating hint only shows while no city has arrived yet.
                                if (t.city.isNullOrBlank()) {
                                    mHintView.changeToLocationStartView(R.string.oblevel_location_start)
                                }
                            }
                            LocationStatus.INIT -> {
                                // The error view's button opens the city picker, so the user can
                                // pick a city by hand.
                                mHintView.changeToLocationErrorView(View.OnClickListener {
                                    startActivity(Intent(activity, ChooseCityActivity::class.java))
                                })
                            }
                            LocationStatus.FAILED -> {
                                // Falls back to the saved city when one exists; init() is not
                                // forced here, so a cached list is kept.
                                if (CityPreferencesUtil.currentCity.isBlank()) {
                                    mHintView.changeToLocationErrorView(View.OnClickListener {
                                        startActivity(Intent(activity, ChooseCityActivity::class.java))
                                    })
                                } else {
                                    viewModel.mCity = CityPreferencesUtil.currentCity
                                    mHintView.visibility = View.GONE
                                    init()
                                }
                            }
                            else -> {}
                        }
                    }
                })
            }
        }

        // The footer moving to its loading-more state is what starts loading the next page.
        mRecyclerView.setOnLoadStatusChangedListener { status: LoadStatus ->
            if (status == LoadStatus.STATUS_LOADING_MORE) {
                loadMore()
            }
        }

        // Removed in onGlobalLayout and again in onDestroyView.
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Both calls do nothing unless the fragment is visible to the user and attached.
        init()
        onTabChange()

        return view
    }

    fun navigateDetail(newsBean: NewsBean, tabBean: TabBean?, position: Int) {
        // Without a click provider, the item opens in WebViewActivity with the bean as an extra;
        // otherwise the provider receives the bean, type and tab.
        if (SdkAppInstance.clickActionProvider == null) {
            val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("bean", newsBean)
            }
            startActivity(intent)
        } else {
            SdkAppInstance.clickActionProvider?.onItemClick(newsBean, mType, tabBean)
        }
        // 标记为已读并刷新该条目
        if (!newsBean.clicked) {
            // Only the first open rebinds the row, so repeated opens cost no redraw.
            newsBean.clicked = true
            mAdapter?.notifyItemChanged(position)
        }
    }

    override fun onGlobalLayout() {
        // findLastCompletelyVisibleItemPosition returns -1 when no row is fully shown, so with an
        // empty adapter -1 < 0 and the listener is removed on the first layout.
        val lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
        if (lastPosition < (mAdapter?.itemCount ?: 0)) {
            mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Set in onCreateView; declared as LinearLayoutManager so it can hold the grid too.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Kept so onDestroy can cancel a captcha still on screen.
     */
    private var mCaptchaBaseDialog: CaptchaBaseDialog? = null

    /**
     * Loads the first page through viewModel.init. It needs the fragment to be visible and
     * attached, and a city when the channel is local; a captcha comes first when refresh is
     * blocked.
     */
    private fun init(isForceRefresh: Boolean = false) {
        if (userVisibleHint && activity != null) {
            //有本地缓存的数据，就不再重新加载数据
            if (isForceRefresh.not() && viewModel.mNewsInfo.value?.list.isNullOrEmpty().not()) return
            //没有获得城市信息，则不进行加载数据
            if (viewModel.mCity.isNullOrBlank() && viewModel.mTabBean?.isLocalChannel == true &&
                    mCity.isNullOrBlank()) return

            if (LimitUtils.needBlockRefresh()) {
                // The spinner is stopped while the captcha shows; on a pass it restarts only if
                // cached items exist, and a failure leaves the list as it was.
                mSwipeRefreshLayout.isRefreshing = false
                mCaptchaBaseDialog = CaptchaUtil.startCaptcha(requireActivity(), LimitUtils.getCaptchaType()) { result ->
                    if (result != null) {
                        //有本地缓存的数据，就设置为上拉刷新
                        if (viewModel.mNewsInfo.value?.list.isNullOrEmpty().not()) {
                            mSwipeRefreshLayout.isRefreshing = true
                        }
                        viewModel.init(activity!!)

                        LimitUtils.clearBlockRefresh()
                        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_result", mapOf("result" to "success"), true)
                    } else {
                        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_result", mapOf("result" to "failed"), true)
                    }
                }
                SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_show", mapOf("reason" to "block"), true)
            } else {
                //有本地缓存的数据，就设置为上拉刷新
                if (viewModel.mNewsInfo.value?.list.isNullOrEmpty().not()) {
                    mSwipeRefreshLayout.isRefreshing = true
                }
                // The footer is set to refreshing before the view model starts loading.
                mRecyclerView.setLoadStatus(LoadStatus.STATUS_REFRESHING, true)
                viewModel.init(activity!!)
            }
        }
    }

    /**
     * Loads the next page under the same visibility rule as init, with a captcha first when
     * refresh is blocked.
     */
    private fun loadMore() {
        if (userVisibleHint && activity != null) {
            if (LimitUtils.needBlockRefresh()) {
                // The footer is reset to normal so it doesn't stay in loading-more while the
                // captcha is open; the next page is only requested after a pass.
                mRecyclerView.setLoadStatus(LoadStatus.STATUS_NORMAL)
                mCaptchaBaseDialog = CaptchaUtil.startCaptcha(requireActivity(), LimitUtils.getCaptchaType()) { result ->
                    if (result != null) {
                        viewModel.loadMore(activity!!)
                        LimitUtils.clearBlockRefresh()
                        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_result", mapOf("result" to "success"), true)
                    } else {
                        SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_result", mapOf("result" to "failed"), true)
                    }
                }
                SdkAppInstance.analyticsProvider?.onEventObject("oblevel_captcha_show", mapOf("reason" to "block"), true)
            } else {
                viewModel.loadMore(activity!!)
            }
        }
    }

    /**
     * Called when the pager changes this page's visibility; init and onTabChange check the new
     * hint themselves.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        init()
        onTabChange()

        if (context != null && isVisibleToUser) {
            // A local channel asks for location each time it becomes visible while fine location
            // is not granted.
            if (viewModel.mTabBean?.isLocalChannel == true) {
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog()
                }
            }
        }
    }

    /**
     * Reports the tab's title to analytics while visible; tabs without a title are not reported.
     */
    private fun onTabChange() {
        if (userVisibleHint && activity != null) {
            viewModel.mTabBean?.let {
                it.title?.let { title ->
                    AnalyticsUtil.onTabChange(mType, title)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to each ad item in the current list.
        viewModel.mNewsInfo.value?.list?.forEach {
            if (it is AdBean) {
                it.onResume()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the permission dialog if it is still open.
        mPermissionDialog?.cancel()

        // Every ad in the list is destroyed, then the stored list is replaced by a copy holding
        // only non-ad items, with the other NewsInfo fields kept.
        viewModel.mNewsInfo.value?.list?.forEach {
            if (it is AdBean) {
                it.onDestroy()
            }
        }

        val nonAdList = viewModel.mNewsInfo.value?.list?.filter {
            it !is AdBean
        } ?: emptyList()
        viewModel.mNewsInfo.value = viewModel.mNewsInfo.value?.copy(list = nonAdList)

        // Ads the view model has set aside are destroyed too and the list is emptied, so none is
        // destroyed twice.
        viewModel.mUselessAdList.forEach {
            it.onDestroy()
        }
        viewModel.mUselessAdList.clear()

        mCaptchaBaseDialog?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The observers were registered with the fragment as owner, not the view, so they are
        // removed here; otherwise a recreated view would register a second set.
        viewModel.mNewsInfo.removeObservers(this)
        viewModel.mLoadStatus.removeObservers(this)
        SdkAppInstance.appViewModel.locationInfo.removeObservers(this)
        mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun isScrollTop(): Boolean {
        // If the list cannot scroll up any further, it is at the top.
        return !mRecyclerView.canScrollVertically(-1)
    }

    /**
     * Returns early when detached, or on a local channel with no city from either source;
     * otherwise it scrolls to the top and forces a reload.
     */
    override fun refreshData() {
        if (context == null) return
        if (viewModel.mCity.isNullOrEmpty()) {
            if (viewModel.mTabBean?.isLocalChannel == true && mCity.isNullOrBlank()) {
                return
            }
        }
        mRecyclerView.smoothScrollToPosition(0)
        init(true)
    }

    /**
     * The same no-city guard as refreshData applies, then it jumps or scrolls smoothly to row 0.
     */
    override fun scrollToTop(smooth: Boolean) {
        if (viewModel.mCity.isNullOrEmpty()) {
            if (viewModel.mTabBean?.isLocalChannel == true && mCity.isNullOrBlank()) {
                return
            }
        }
        if (smooth) {
            mRecyclerView.smoothScrollToPosition(0)
        } else {
            mRecyclerView.scrollToPosition(0)
        }
    }

    override fun emulateClick(position: Int) {
        // A position at or past the list size is ignored; the position is a view-model index and
        // doesn't count header rows.
        if (position >= (viewModel.mNewsInfo.value?.list?.size ?: 0)) {
            return
        }
        viewModel.mNewsInfo.value?.list?.get(position)
                ?.let {
                    // Only NewsBean items open, in the same way as navigateDetail, but the item is
                    // not marked as read.
                    if (it is NewsBean) {
                        if (SdkAppInstance.clickActionProvider == null) {
                            val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("bean", it)
                            }
                            startActivity(intent)
                        } else {
                            SdkAppInstance.clickActionProvider?.onItemClick(it, mType, mTabBean)
                        }
                    }
                }
    }


    /**
     * Kept so onDestroy can cancel it.
     */
    private var mPermissionDialog: CommonDialog? = null

    private fun showPermissionDialog() {
        // The dialog cannot be dismissed by a back press or an outside tap, so the user must
        // choose one button; only confirm goes on to request permission.
        val dialog = CommonDialog(requireContext(),
                R.style.OblevelDialogTheme
        )
        dialog.setTitle(getString(R.string.oblevel_permission_title))
        dialog.setText(getString(R.string.oblevel_permission_location))
        dialog.setNegativeButton(getString(R.string.oblevel_permission_cancel))
        dialog.setPositiveButton(getString(R.string.oblevel_permission_ok))
        dialog.setListener(object : OnCloseListener {
            override fun onClick(dialog: Dialog, confirm: Boolean, name: String) {
                dialog.cancel()
                if (confirm) {
                    requestPermission()
                }
            }
        })
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        dialog.setTextGravity(Gravity.START)
        mPermissionDialog = dialog
    }

    private fun requestPermission() {
        // Asks for fine and coarse location together under the shared request code.
        requestPermissions(
                arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ), CommonSubNewsFragment.MY_PERMISSION_LOCATION
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the first result, for fine location, is checked: a denial shows a toast, and
            // any other outcome, empty results included, asks CityPreferencesUtil to request the
            // location.
            CommonSubNewsFragment.MY_PERMISSION_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShortToast(requireContext(), getString(R.string.oblevel_permission_location2))
            } else {
                CityPreferencesUtil.requestLocation()
            }
        }
        // The result is also passed to the superclass after handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
