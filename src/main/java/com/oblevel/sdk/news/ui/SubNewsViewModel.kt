/*
 * Keeps the paged news feed for one tab and mixes native ads into it, publishing the list and the
 * load state through LiveData. init and loadMore both go through getNewsList. It fetches a page on
 * the IO-bound scope and interleaves the page's own ads by the tab's positionList. It posts the
 * appended list and a status, then calls getAdList. getAdList requests ads for the slots left
 * empty and queues them in mAdList. It then re-inserts queued ads into the list currently shown
 * and posts it again with the inserted indices. mLoadStatus, mLoadingAd, mAdList and pageIndex are
 * the shared state that keeps loads and ad fills from overlapping.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.AdroiAdBaseBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.CustomBaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.provider.CustomProvider
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.utils.LogUtil

import java.util.Collections

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubNewsViewModel(internal val customProvider: CustomProvider?) : ViewModel(), CoroutineScope {

    /** 待插入的广告列表 */
    private val mAdList: MutableList<BaseBean> = Collections.synchronizedList(mutableListOf<BaseBean>())

    /** 未使用的广告列表 */
    val mUselessAdList: MutableList<AdBean> =
        Collections.synchronizedList(mutableListOf<AdBean>())

    /**
     * Observers read the page size and whether more pages exist from here; PROCESSING doubles as
     * the guard against concurrent loads.
     */
    val mLoadStatus: MutableLiveData<LoadStatusInfo> = MutableLiveData()

    /**
     * Each posted value carries the whole list, not a delta; startPosition tells where the newly
     * added or changed part begins.
     */
    val mNewsInfo = MutableLiveData<NewsInfo>()

    /** 当前tab */
    var mTabBean: TabBean? = null


    /** 当前tab的频道配置 */
    var mTabChannelConfig: SdkConfig.TabChannelConfig? = null
    var mCity: String? = null

    /**
     * Reset to 1 on refresh before the request and incremented only after a page succeeds, so a
     * failed load retries the same page.
     */
    internal var pageIndex: Int = 1

    private val job: CompletableJob = Job()

    /**
     * All launches run on IO under one parent job, so cancelling it in onCleared stops every
     * pending news and ad request.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * True while an ad fill is running; every exit path of getAdList must reset it, or later fills
     * would be skipped for good.
     */
    @Volatile
    var mLoadingAd: Boolean = false

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun init(activity: Activity) {
        getNewsList(
            activity,
            isInti = true
        )
    }

    /**
     * 加载更多，自动加载下一页数据
     */
    fun loadMore(activity: Activity) {
        getNewsList(
            activity,
            isInti = false
        )
    }

    /**
     * Positions not inside the current list are ignored; on success the list is reposted with
     * startPosition 0 and no ad flags.
     */
    fun removeAt(position: Int) {
        val newsList = (mNewsInfo.value?.list ?: emptyList()).toMutableList()
        if (newsList.size > position) {
            newsList.removeAt(position)
            mNewsInfo.postValue(NewsInfo(newsList, 0))
        }
    }

    /**
     * 获取新闻列表，负责管理新闻列表的加载状态（加载中、成功、失败、无更多）
     * @param isInti 用户刷新还是加载更多
     */
    @Synchronized
    private fun getNewsList(
        activity: Activity,
        isInti: Boolean = true
    ) {
        LogUtil.i("isInti:" + isInti + ";mLoadStatus:" + mLoadStatus.value)
        // A load already in flight wins; a refresh or load-more that arrives meanwhile is dropped,
        // not queued.
        if (mLoadStatus.value?.status == LoadStatus.PROCESSING) {
            return
        }
        mLoadStatus.postValue(LoadStatusInfo(LoadStatus.PROCESSING, 0))
        // Without a current tab nothing is launched, so the status stays PROCESSING and later
        // calls return early.
        mTabBean?.let { tabBean ->
            launch {
                try {
                    if (isInti) {
                        pageIndex = 1
                    }
                    // A null result or a failed cast throws here and is turned into REFRESH_FAILED
                    // or LOAD_MORE_FAILED by the catch below.
                    val (newsList, adList, hasMore) = GetNewsListContext(this@SubNewsViewModel, tabBean, activity, isInti)
                        .getNewsListNewsResult(mTabChannelConfig?.perCount ?: tabBean.perCount, 0)!! as Triple<List<BaseBean>, List<BaseBean>?, Boolean>
                    val (sortedList, nativeAdCount) = sortNewsAndAd(newsList, adList)
                    // On load-more the page is appended: with 10 items shown and 8 new ones, the
                    // posted list has 18 items and startPosition 10.
                    val oldList = if (isInti) emptyList() else mNewsInfo.value?.list ?: emptyList()
                    mNewsInfo.postValue(NewsInfo(oldList + sortedList, oldList.size))
                    val status = if (isInti) {
                        if (hasMore) LoadStatus.REFRESH_SUCCESS else LoadStatus.REFRESH_NO_MORE
                    } else {
                        if (hasMore) LoadStatus.LOAD_MORE_SUCCESS else LoadStatus.LOAD_MORE_NO_MORE
                    }
                    mLoadStatus.postValue(LoadStatusInfo(status, sortedList.size, hasMore))
                    // Empty ad slots from this page are passed on so that exactly that many native
                    // ads are requested; no custom items are given here.
                    pageIndex++
                    getAdList(activity, nativeAdCount, tabBean.title, null)
                } catch (e: Throwable) {
                    mLoadStatus.postValue(
                        LoadStatusInfo(if (isInti) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_FAILED, 0)
                    )
                }
            }
        }
    }

    /**
     * 按位置配置将新闻列表与广告列表进行融合
     * @param newsList 新闻列表
     * @param adList 广告列表
     * @return 融合后的列表及未填充广告的广告位数量
     */
    private fun sortNewsAndAd(
        newsList: List<BaseBean>,
        adList: List<BaseBean>?
    ): Pair<List<BaseBean>, Int> {
        // Walks positionList as a template, where 0 takes the next news item, 1 takes the next
        // page ad or counts an empty slot, and 2 always counts an empty slot. For example,
        // [0,1,0,2] with news [n1,n2] and ads [a1] gives [n1,a1,n2] and 0 empty slots. The walk
        // stops at n2 before reaching the 2. Only leftover ads are appended after the walk. News
        // items beyond the template are not appended.
        val tabChannelConfig = mTabChannelConfig
        val positionList = tabChannelConfig?.positionList
        if (positionList != null) {
            // 需要改变顺序，添加广告
            val targetList = ArrayList<BaseBean>()
            var newsIndex = 0 // 对应新闻的
            var adIndex = 0 // 对应广告的
            var emptyAdCount = 0 // 未填充广告的广告位
            // 做一次遍历，然后按照顺序加入进去
            for (index in positionList.indices) {
                val type = positionList[index]
                if (type == 0) {
                    targetList.add(newsList[newsIndex++])
                    if (newsIndex == newsList.size) {
                        break
                    }
                } else if (type == 1) {
                    if (adList != null && adIndex < adList.size) {
                        targetList.add(adList[adIndex++])
                    } else {
                        emptyAdCount++
                    }
                } else if (type == 2) {
                    emptyAdCount++
                }
            }
            // 把剩下的加到后面
            if (adList != null && adIndex < adList.size) {
                targetList.addAll(adList.subList(adIndex, adList.size))
            }
            return Pair(targetList, emptyAdCount)
        } else {
            // With no template the page is returned unchanged and no extra ads are requested.
            return Pair(newsList, 0)
        }
    }

    /**
     * 请求信息流广告，并按位置配置插入到当前新闻列表中，
     * 插入位置会按其前面的自定义内容数量往后偏移
     */
    private fun getAdList(
        activity: Activity,
        nativeAdCount: Int = 0,
        newsTab: String,
        customList: List<CustomBaseBean>?
    ) {
        // In review mode no ads are requested or inserted, and mLoadingAd is left untouched.
        if (SdkAppInstance.isReview) {
            return
        }
        // A fill already running makes this call a no-op; the running fill will still place
        // anything queued in mAdList.
        if (mLoadingAd) {
            return
        }
        mLoadingAd = true
        val tabBean = mTabBean
        if (tabBean == null) {
            mLoadingAd = false
            return
        }
        launch {
            // 尝试去设置一次信息流广告
            try {
                val fdCount = Utils.getFdCount()
                LogUtil.i("fdCount:$fdCount")
                // 保证fd不溢出
                if (fdCount > 750) {
                    mLoadingAd = false
                    return@launch
                }
                val tabChannelConfig = mTabChannelConfig
                val nativeAdConfig = tabChannelConfig?.nativeAdConfig
                LogUtil.i("nativeAdConfig:$nativeAdConfig")
                // Small-video tabs get no native ads, even if empty slots were counted.
                if (tabBean.channelType == TabBean.ChannelType.SMALL_VIDEO) {
                    // 小视频不显示信息流广告
                    mLoadingAd = false
                    return@launch
                }
                // A missing ad config or slot id ends the fill quietly after releasing the flag.
                val slotId = nativeAdConfig?.extend?.slot ?: run {
                    mLoadingAd = false
                    return@launch
                }
                LogUtil.i("getAdList:nativeAdCount:$nativeAdCount")
                // New ads are only requested when slots were left empty, but insertion below still
                // runs whenever earlier ads remain queued.
                if (nativeAdCount > 0) {
                    // The first report marks the request with no result; the second one after the
                    // fetch records the returned count and SUCCESS or FAIL.
                    doAdRequestReport(
                        slotId,
                        nativeAdConfig.source,
                        count = nativeAdCount,
                        newsTab = newsTab
                    )
                    val adBeans: List<BaseBean> = if (nativeAdConfig.source == AdBean.AdSource.ADROI.value) {
                        getAdroiAdList(activity, tabBean.channelType, tabBean.title, slotId, nativeAdCount)
                    } else if (nativeAdConfig.source == AdBean.AdSource.BYTEDANCE.value) {
                        getBytedanceAdList(
                            activity,
                            tabBean.channelType,
                            tabBean.title,
                            slotId,
                            nativeAdCount
                        )
                    } else {
                        emptyList()
                    }
                    LogUtil.i("adList.size:${adBeans.size}")
                    // The sub-source is read only from the first returned ad, and only when it is
                    // an AdroiAdBaseBean.
                    val subSource = if (adBeans.isNotEmpty()) {
                        val adBean = adBeans[0]
                        if(adBean is AdroiAdBaseBean) {
                            val nativeAdsResponse = adBean.nativeAdsResponse
                            nativeAdsResponse.adSource.name
                        }else {
                            null
                        }
                    }else {
                        null
                    }
                    doAdRequestReport(slotId, nativeAdConfig.source, subSource, adBeans.size, newsTab, if(adBeans.isNotEmpty()) ReportResult.SUCCESS else ReportResult.FAIL)
                    synchronized(mAdList) { mAdList.addAll(adBeans) }
                }
                // Read on the main thread, after any value already posted has been applied.
                val currentNewsInfo = withContext(Dispatchers.Main) { mNewsInfo.value }
                val newsList1 = currentNewsInfo?.list
                // Insertion runs against the list that was last posted, so queued ads also land in
                // pages shown before this fill.
                if (!newsList1.isNullOrEmpty() && mAdList.size > 0) {
                    val newsInfo = currentNewsInfo
                    // Config index i maps to list index i + startPos, so the template is applied
                    // to the newest page rather than the whole list.
                    val startPos = newsInfo?.startPosition ?: 0
                    val newsList = (newsInfo?.list ?: emptyList()).toMutableList()

                    val positionList = mTabChannelConfig?.positionList
                    if (positionList == null) {
                        mLoadingAd = false
                        return@launch
                    }
                    val addPositionList = ArrayList<Int>()
                    // 已插入的广告
                    val map = ArrayList<BaseBean>()
                    // 第一个插入广告的位置
                    var startPosition = -1
                    // 配置的下标
                    var i = 0
                    var newsPosition = 0
                    var adPos = 0
                    // 从前往后遍历配置
                    while (i < positionList.size && i + startPos < newsList.size && adPos < mAdList.size) {
                        val configPos = i
                        val configType = positionList[configPos]
                        when (configType) {
                            // A type-1 slot is filled only if the item there is a non-ad NewsBean;
                            // otherwise the ad stays queued for a later slot.
                            1 -> {
                                // 新闻必须是正常的新闻，不能是广告或其他类型
                                if (newsList[newsPosition + startPos] is NewsBean &&
                                    !(newsList[newsPosition + startPos] as NewsBean).isAd) {
                                    val needInsertPos = i + startPos
                                    val adBean = mAdList[adPos]
                                    var customCount = 0
                                    customList?.let {
                                        // Custom items configured before this slot push the
                                        // insertion index later by their count.
                                        customCount = customList.count {
                                            it.position < configPos
                                        }
                                    }
                                    newsList.add(needInsertPos + customCount, adBean)

                                    if (startPosition == -1) {
                                        startPosition = needInsertPos + customCount
                                    }
                                    addPositionList.add(needInsertPos + customCount)
                                    map.add(adBean)
                                    adPos++
                                }
                                newsPosition++
                            }
                            // A type-2 slot is always filled, whatever item sits at that index.
                            2 -> {
                                val needInsertPos = i + startPos
                                val adBean = mAdList[adPos]
                                var customCount = 0
                                customList?.let {
                                    customCount = customList.count {
                                        it.position < configPos
                                    }
                                }
                                // The shift here counts custom items up to the slot already
                                // shifted by customCount, so a custom item sitting right at the
                                // slot also pushes the ad past it.
                                var customCount2 = 0
                                customList?.let {
                                    customCount2 = customList.count {
                                        it.position <= configPos + customCount
                                    }
                                }
                                newsList.add(needInsertPos + customCount2, adBean)

                                if (startPosition == -1) {
                                    startPosition = needInsertPos + customCount2
                                }
                                addPositionList.add(needInsertPos + customCount2)
                                map.add(adBean)
                                adPos++
                                newsPosition++
                            }

                            else -> {
                                newsPosition++
                            }
                        }
                        i++
                    }
                    // Only ads actually placed are removed; the rest remain for the next fill.
                    synchronized(mAdList) { mAdList.removeAll(map) }
                    // If nothing was placed, startPosition falls back to 0 while the list is still
                    // reposted with isAddAd true.
                    if (startPosition == -1) {
                        startPosition = 0
                    }
                    // Observers use addPositions to update just the inserted rows instead of
                    // redrawing the whole list.
                    mNewsInfo.postValue(NewsInfo(newsList, startPosition, true, addPositionList))
                }
            } catch (e: Throwable) {

            }

            // Reached after success and after any exception, since the catch above swallows
            // errors, so the flag is always cleared here.
            mLoadingAd = false
        }
    }

    /**
     * Wraps the slot, source, sub-source and count in a native-ad Adver record and hands it with
     * the tab name to AnalyticsUtil.
     */
    private fun doAdRequestReport(slotId: String, adSource: String?, subSource: String? = null, count: Int, newsTab: String, result: ReportResult? = null) {
        val adver = OblevelAdActionRequest.Adver(
            count,
            slotId = slotId, adSource = adSource, subSource = subSource,
            type = OblevelAdActionRequest.Type.NATIVE_AD
        )
        AnalyticsUtil.doAdRequestReport(
            adver, newsTab, result
        )
    }

    internal suspend fun getBytedanceNewsList(
        channel: String = "__all__",
        channelType: TabBean.ChannelType,
        newsTab: String,
        city: String? = null
    ): Triple<List<BaseBean>, List<BaseBean>, Boolean> = withContext(Dispatchers.IO) {
        Triple(emptyList<BaseBean>(), emptyList<BaseBean>(), false)
    }

    internal suspend fun getBaiduCpuList(
        activity: Activity,
        channel: String = "1022",
        channelType: TabBean.ChannelType,
        newsTab: String,
        city: String? = null,
        pageIndex: Int,
        count: Int
    ): Triple<List<BaseBean>, List<BaseBean>, Boolean> = withContext(Dispatchers.IO) {
        Triple(emptyList<BaseBean>(), emptyList<BaseBean>(), false)
    }

    internal suspend fun getBaiduNewsList(
        channel: String = "0000",
        channelType: TabBean.ChannelType,
        newsTab: String,
        city: String? = null,
        pageIndex: Int,
        newsCount: Int,
        adCount: Int
    ) = withContext(Dispatchers.IO) {
        getBaiduNewsList2(channel, channelType, newsTab, city ?: "", pageIndex, newsCount, adCount)
    }

    internal suspend fun getHotNews(
        tabBean: TabBean
    ) = withContext(Dispatchers.IO) {
        getHotNews2(tabBean)
    }

    private suspend fun getAdroiAdList(
        activity: Activity,
        channelType: TabBean.ChannelType,
        newsTab: String,
        slotId: String,
        count: Int
    ): List<BaseBean> = withContext(Dispatchers.IO) {
        emptyList<BaseBean>()
    }

    private suspend fun getBytedanceAdList(
        activity: Activity,
        channelType: TabBean.ChannelType,
        newsTab: String,
        slotId: String,
        count: Int
    ): List<BaseBean> = withContext(Dispatchers.IO) {
        emptyList<BaseBean>()
    }

    /**
     * Builds a SubNewsViewModel for any requested class, passing along the given custom provider.
     */
    class ViewModeFactory(private val customProvider: CustomProvider?): ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubNewsViewModel(customProvider) as T
        }
    }

    /**
     * PROCESSING marks a load in flight; each other value pairs refresh or load-more with success,
     * failure or no more data.
     */
    enum class LoadStatus {
        PROCESSING,
        REFRESH_NO_MORE, REFRESH_FAILED, REFRESH_SUCCESS, LOAD_MORE_NO_MORE, LOAD_MORE_FAILED, LOAD_MORE_SUCCESS
    }

    /**
     * size is the number of items in the posted page and is 0 for PROCESSING and failures; hasMore
     * stays true unless a page said otherwise.
     */
    data class LoadStatusInfo(
        val status: LoadStatus,
        val size: Int,
        val hasMore: Boolean = true
    )

    /**
     * isAddAd is true only for lists posted after ad insertion, and addPositions then lists the
     * indices where ads were put.
     */
    @Keep
    data class NewsInfo(
        val list: List<BaseBean>,
        val startPosition: Int,
        val isAddAd: Boolean = false,
        val addPositions: List<Int> = emptyList()
    )
}
