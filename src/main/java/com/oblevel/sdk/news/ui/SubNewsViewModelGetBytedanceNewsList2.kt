/*
 * Fetches a Bytedance news list for a channel and city. It wraps the list in a Triple whose first
 * slot holds the list, second is null and third passes through.
 */
package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.NewsResult

/**
 * 字节跳动资讯请求
 */
private suspend fun getBytedanceNewsList2(channel: String,
                                              channelType: TabBean.ChannelType,
                                              newsTab: String,
                                              city: String,
): Triple<*, *, *>? {
    val result = BytedanceDataSource.getList(channel, channelType, newsTab, city)
    // The payload is read directly as a list, not a Pair; a null or empty list gives null even on
    // SUCCESS.
    val second = result.second as List<*>?
    return if(result.first == NewsResult.SUCCESS && !second.isNullOrEmpty())
        Triple(second, null, result.third) else null
}
