/*
 * Forwards an Adroi ad request to AdroiDataSource.getAds with the same arguments and returns its
 * result as Any?, so callers cast it themselves.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import com.oblevel.sdk.news.data.AdroiDataSource
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * Adroi广告请求
 */
private suspend fun getAdroiAdList2(activity: Activity,
                                        slotId: String,
                                        count: Int,
                                        channelType: TabBean.ChannelType,
                                        newsTab: String,
): Any? {
    // No success or emptiness check happens here, unlike the news requests.
    return AdroiDataSource.getAds(activity, slotId, count, channelType, newsTab)
}
