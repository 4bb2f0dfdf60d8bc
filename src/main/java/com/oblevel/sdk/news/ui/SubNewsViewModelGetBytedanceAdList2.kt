/*
 * Forwards a Bytedance ad request to BytedanceAdDataSource.getAds with unchanged arguments and
 * returns its result as Any?, leaving result checks and casting to the caller.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import com.oblevel.sdk.news.data.BytedanceAdDataSource
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * 字节跳动广告请求
 */
private suspend fun getBytedanceAdList2(activity: Activity,
                                            slotId: String,
                                            count: Int,
                                            channelType: TabBean.ChannelType,
                                            newsTab: String,
): Any? {
    return BytedanceAdDataSource.getAds(activity, slotId, count, channelType, newsTab)
}
