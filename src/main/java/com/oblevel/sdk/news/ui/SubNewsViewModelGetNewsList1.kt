/*
 * Loads one page of a tab's news feed, merges it with ads and custom items, and publishes the
 * result through the view model's LiveData. News and custom items are fetched at the same time in
 * the given scope. News is then filtered and interleaved with ads by sortNewsAndAd, and custom
 * items are inserted at their own positions. A refresh replaces the list while load-more puts the
 * previous items in front, and each outcome posts a load status and calls
 * customProvider.loadResult.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.BytedanceNewsBean
import com.oblevel.sdk.news.data.bean.CustomBaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.ui.SubNewsViewModel.LoadStatus
import com.oblevel.sdk.news.ui.SubNewsViewModel.LoadStatusInfo
import com.oblevel.sdk.news.ui.SubNewsViewModel.NewsInfo
import com.oblevel.sdk.news.utils.AnalyticsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

internal suspend fun SubNewsViewModel.loadNewsList(
    scope: CoroutineScope,
    tabBean: TabBean,
    activity: Activity,
    isInti: Boolean
) {
    try {
        // Items requested from the news source are the page size minus the slots kept for native
        // and self ads. For example, perCount 10 with 2 native and 1 self location requests 7, and
        // with no config 10 are requested.
        val totalCount = mTabChannelConfig?.perCount ?: 10
        val nativeAdCount = mTabChannelConfig?.nativeAdConfig?.location?.size ?: 0
        val selfAdCount = mTabChannelConfig?.selfAdConfig?.location?.size ?: 0
        val newsCount = totalCount - nativeAdCount - selfAdCount

        AnalyticsUtil.doRequestReport(tabBean.newsSource, newsCount, selfAdCount, tabBean.title)

        // Both requests start before either is awaited, so they run in parallel; an exception
        // rethrown by either await lands in the catch below.
        val deferredNews: Deferred<Triple<List<BaseBean>, List<BaseBean>, Boolean>?> =
            scope.async {
                newsResult(newsCount, selfAdCount)
            }

        val deferredCustom: Deferred<List<CustomBaseBean>?> =
            scope.async {
                customResult()
            }

        val triple = deferredNews.await()
        val customList1 = deferredCustom.await()

        // A null triple means the news request failed, so a failure is reported with zero counts.
        if (triple == null) {
            AnalyticsUtil.doRequestReport(
                tabBean.newsSource,
                0,
                0,
                tabBean.title,
                ReportResult.FAIL
            )
            mLoadStatus.postValue(
                LoadStatusInfo(
                    if (isInti) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_FAILED,
                    0
                )
            )
            customProvider?.loadResult(false, tabBean, isInti)
            return
        }
        val (newsList, adList, noMoreData) = triple
        var formatNewsList = newsList
        var formatAdList = adList
        // Only BytedanceNewsBean items whose title equals this literal are dropped; other bean
        // types pass unchanged.
        formatNewsList = formatNewsList.filter {
            if (it is BytedanceNewsBean) {
                "精彩小视频" != it.title
            } else {
                true
            }
        }
        val newsListResult: List<BaseBean>
        val bytedanceAdIndex: Int
        if (formatNewsList.isEmpty()) {
            AnalyticsUtil.doRequestReport(
                tabBean.newsSource,
                0,
                0,
                tabBean.title,
                ReportResult.FAIL
            )

            // On refresh with nothing usable, the current list is posted again with offset 0 so
            // observers keep the old content; load-more reports no more data instead.
            if (isInti) {
                mNewsInfo.postValue(
                    NewsInfo(
                        mNewsInfo.value?.list ?: emptyList(),
                        0
                    )
                )
            }
            mLoadStatus.postValue(
                LoadStatusInfo(
                    if (isInti) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_NO_MORE,
                    0
                )
            )

            customProvider?.loadResult(false, tabBean, isInti)

            return
        } else {

            // pageIndex advances only when a non-empty page is accepted.
            pageIndex++
            AnalyticsUtil.doRequestReport(
                tabBean.newsSource,
                formatNewsList.size,
                formatAdList?.size,
                tabBean.title,
                ReportResult.SUCCESS
            )

            val (newsListSort, sortedAdIndex) = sortNewsAndAd(formatNewsList, formatAdList)
            bytedanceAdIndex = sortedAdIndex
            val list = newsListSort.toMutableList()
            if (customList1 != null) {
                // Sorting by position inserts lower positions first, so each later position counts
                // the custom items already placed. A position beyond the list's current size
                // throws and ends in the catch block.
                val customList = customList1.sortedBy { it.position }
                customList.forEach {
                    list.add(it.position, it)
                }
            }
            newsListResult = list as List<BaseBean>
        }
        val newsList1 = newsListResult.toMutableList() as MutableList<BaseBean>
        val newsListSize = newsList1.size

        // Example: if sortNewsAndAd returns 5 and mAdList holds 2 entries, getAdList receives 3.
        val adStartIndex = bytedanceAdIndex - mAdList.size

        var totalCount1 = 0
        // For load-more, the old items are placed ahead of the new page and totalCount1 holds
        // their count, which is the index where new items start; on refresh it stays 0.
        if (!isInti) {
            val oldList = mNewsInfo.value?.list ?: emptyList()
            totalCount1 = oldList.size
            newsList1.addAll(0, oldList)
        } else {
            //记录不需要再展示的广告数据
            mNewsInfo.value?.list?.forEach { bean ->
                if (bean is AdBean) {
                    // Ads from the list being replaced are collected under the list's lock.
                    synchronized(mUselessAdList) {
                        mUselessAdList.add(bean)
                    }
                }
            }
        }

        mNewsInfo.postValue(NewsInfo(newsList1, totalCount1))
        // newsListSize counts only this page, since it was taken before the old items were added
        // in front.
        mLoadStatus.postValue(
            LoadStatusInfo(
                if (isInti) LoadStatus.REFRESH_SUCCESS else LoadStatus.LOAD_MORE_SUCCESS,
                newsListSize,
                noMoreData
            )
        )

        customProvider?.loadResult(true, tabBean, isInti)

        // Ads are requested only after the list and status are posted, and not at all once the
        // scope is no longer active.
        if (scope.isActive) {
            getAdList(activity, adStartIndex, tabBean.title, customList1)
        }

    } catch (throwable: Throwable) {
        // Any throwable, from either await or from custom insertion, is reported as a failed
        // refresh or load-more with a count of zero.
        mLoadStatus.postValue(
            LoadStatusInfo(
                if (isInti) LoadStatus.REFRESH_FAILED else LoadStatus.LOAD_MORE_FAILED,
                0
            )
        )
        customProvider?.loadResult(false, tabBean, isInti)
    }
}
