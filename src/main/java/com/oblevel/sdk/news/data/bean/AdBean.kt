package com.oblevel.sdk.news.data.bean

import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType

/**
 * 此类 为广告数据模型的 顶级基类
 *
 * @see AdSource 广告源
 *
 * @see [adSource] 广告源， 具体广告源
 * @see [slotId] 广告id
 */
open class AdBean(
    override val id: String,
    open val slotId: String,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String> = emptyList(),
    open val adSource: AdSource
) : BaseBean(
    id,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList
) {

    fun onDislike(reason: String?) {

    }

    /**
     * Does nothing by default; subclasses that wrap a third-party ad forward lifecycle calls here.
     */
    open fun onResume() {

    }

    open fun onDestroy() {

    }

    /**
     * 广告源
     * @param value 数据层广告id
     */
    enum class AdSource(val value: String) {
        /**
         * value is sent as videoType in ad show and click reports, so renaming it changes the
         * reported data.
         */
        BYTEDANCE("toutiao"),
        ADROI("adroi"),
        SELF("self"),
        DETAIL("detail"),
        NEWS1("news1"),//信息流1
        NEWS2("news2"),//信息流2
        VIDEO1("video1"),//视频流1
        VIDEO2("video2"),//视频流2
    }
}
