/*
 * Holds the fields shared by news items and passes id, display, channel, tab, dislike reasons and
 * showed/clicked state to BaseBean. Its event hooks do nothing here, so subclasses override only
 * the ones they need.
 */
package com.oblevel.sdk.news.data.bean

import com.oblevel.sdk.news.ui.share.ShareType

/**
 * showed and clicked are var so an item can be marked after it is built. duration, playCount,
 * isVideo, isAd and index default to 0 or false when callers omit them.
 */
open class NewsBaseBean(
    override val id: String,
    open val title: String,
    open val abstract: String?,
    open val source: String,
    open val newsSource: NewsBean.NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,

    open val duration: Int = 0,
    open val playCount: Int = 0,
    open val detailUrl: String,
    open val images: List<String>,
    open val timestamp: Long,
    open val shareUrl: String,
    open val appId: String,
    open val isVideo: Boolean = false,
    open val isAd: Boolean = false,

    // common
    override var showed: Boolean = false,
    override var clicked: Boolean = false,
    open val index: Int = 0
) : BaseBean(id, displayType, channelType, newsTab, dislikeReasonList, showed, clicked) {

    fun toSimpleNewsBean() =
        SimpleNewsBean(id, title, abstract, source, detailUrl, shareUrl, images, isVideo, isAd)

    /**
     * With these empty bodies, a subclass that overrides no hook silently ignores show, click,
     * read, stay, dislike, video and share events.
     */
    open fun onShow() {}
    open fun onClick() {}
    open fun onRead(percent: Long) {}
    open fun onStay(stayTime: Long) {}
    open fun onDislike(indexList: List<Int>) {}
    open fun onVideoStart(position: String) {}
    open fun onVideoEnd(position: String, percent: Long, duration: Long) {}
    open fun onShare(shareType: ShareType) {}
}
