/*
 * Holds one feed item built from an IBasicCPUData record, passing the shared fields up to
 * NewsBaseBean and keeping the record itself in original. The super call passes appId before
 * isVideo and isAd, which differs from this constructor's parameter order, so those positions must
 * match NewsBaseBean's constructor.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep

import com.baidu.mobads.nativecpu.IBasicCPUData

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class BaiduCpuBean(
    override val id: String,
    override val title: String,
    override val `abstract`: String?,
    override val source: String,
    override val newsSource: NewsBean.NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,
    override val duration: Int = 0,
    override val playCount: Int = 0,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    override val appId: String,
    val original: IBasicCPUData
) : NewsBaseBean(
    id,
    title,
    `abstract`,
    source,
    newsSource,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList,
    duration,
    playCount,
    detailUrl,
    images,
    timestamp,
    shareUrl,
    appId,
    isVideo,
    isAd
)
