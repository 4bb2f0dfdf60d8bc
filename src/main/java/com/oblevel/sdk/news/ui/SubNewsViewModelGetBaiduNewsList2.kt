/*
 * Requests a page of Baidu news, with separate news and ad counts, through
 * BaiduDataSource.getList. A successful payload Pair is unpacked into a Triple with the source's
 * third value; any failure or missing payload becomes null.
 */
package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.data.BaiduDataSource
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.NewsResult

/**
 * 百度资讯请求
 */
internal suspend fun getBaiduNewsList2(channel: String,
                                          channelType: TabBean.ChannelType,
                                          newsTab: String,
                                          city: String,
                                          pageIndex: Int,
                                          newsCount: Int,
                                          adCount: Int,
): Triple<Any?, List<*>?, Any?>? {
    val result = BaiduDataSource.getList(channel, channelType, newsTab, city, pageIndex, newsCount, adCount)
    return if (result.first == NewsResult.SUCCESS && result.second != null) {
        // Example: payload Pair(header, [a, b]) with third value t becomes Triple(header, [a, b],
        // t); a Pair whose second is null gives a null list slot.
        Triple(
            (result.second as Pair<*, *>).first,
            (result.second as Pair<*, *>?)?.second as List<*>?,
            result.third
        )
    } else {
        null
    }
}
