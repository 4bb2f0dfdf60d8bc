/*
 * Requests a Baidu CPU page through BaiduCpuDataSource.getList and reshapes the result. On SUCCESS
 * with a payload, the payload Pair is split into the first two Triple slots and the third value is
 * passed on; otherwise the function returns null.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import com.oblevel.sdk.news.data.BaiduCpuDataSource
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.NewsResult

/**
 * 百度CPU请求
 */
private suspend fun getBaiduCpuList2(activity: Activity,channel: String,
                                         channelType: TabBean.ChannelType,
                                         newsTab: String,
                                         city: String,
                                         pageIndex: Int,
                                         count: Int,
): Triple<Any?, List<*>?, Any?>? {
    val result = BaiduCpuDataSource.getList(activity,channel, channelType, newsTab, city, pageIndex, count)
    // Both conditions are needed: a SUCCESS with a null payload also yields null, so callers get
    // one failure signal.
    return if (result.first == NewsResult.SUCCESS && result.second != null) {
        Triple(
            (result.second as Pair<*, *>).first,
            (result.second as Pair<*, *>?)?.second as List<*>?,
            result.third
        )
    } else {
        null
    }
}
