/*
 * Dispatches the news fetch for the current tab by its source and returns that call's untyped
 * triple result, or null for any other source.
 */
package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.data.bean.NewsBean

internal suspend fun GetNewsListContext.getNewsListNewsResult(newsCount: Int, selfAdCount: Int): Triple<*, *, *>? = when (tabBean.newsSource) {
    NewsBean.NewsSource.BAIDU -> viewModel.getBaiduNewsList(tabBean.channel, tabBean.channelType, tabBean.title, viewModel.mCity, viewModel.pageIndex, newsCount, selfAdCount)
    // The ByteDance request gets no page index or counts.
    NewsBean.NewsSource.BYTEDANCE -> viewModel.getBytedanceNewsList(tabBean.channel, tabBean.channelType, tabBean.title, viewModel.mCity)
    // The request size is the sum of both counts, e.g. 10 news plus 2 self ads asks for 12.
    NewsBean.NewsSource.BAIDU_CPU -> viewModel.getBaiduCpuList(activity, tabBean.channel, tabBean.channelType, tabBean.title, "", viewModel.pageIndex, newsCount + selfAdCount)
    NewsBean.NewsSource.HOT_NEWS -> viewModel.getHotNews(tabBean)
    else -> null
}
