/*
 * Turns an SDK IBasicCPUData record into a BaiduCpuBean, picking images, layout and source text
 * from the record's type string and the caller's channel type; Java callers reach it as a static
 * method of BaiduCpuBeanKt.
 */
@file:JvmName("BaiduCpuBeanKt")

package com.oblevel.sdk.news.data.bean

import com.baidu.mobads.nativecpu.IBasicCPUData

fun IBasicCPUData.toBaiduCpuBean(
    channelType: TabBean.ChannelType,
    newsTab: String,
    appId: String
): BaiduCpuBean {
    // News and ad records use imageUrls when smallImageUrls is null or empty, video records get a
    // one-item list of thumbUrl, and other types get no images.
    val images = when (type) {
        "news", "ad" -> if (smallImageUrls.isNullOrEmpty()) imageUrls else smallImageUrls
        "video" -> listOf(thumbUrl)
        else -> emptyList()
    }
    val isVideo = type == "video"
    val displayType = when (type) {
        "news" -> when {
            // For news, no images gives NO, three or more gives THREE, and one or two, such as two
            // small images, gives SMALL.
            images.isEmpty() -> BaseBean.DisplayType.NO
            images.size >= 3 -> BaseBean.DisplayType.THREE
            else -> BaseBean.DisplayType.SMALL
        }

        "video" -> when (channelType) {
            // Videos in the NEWS channel get BIG instead of VIDEO.
            TabBean.ChannelType.NEWS -> BaseBean.DisplayType.BIG
            else -> BaseBean.DisplayType.VIDEO
        }

        "ad" -> when (channelType) {
            TabBean.ChannelType.SMALL_VIDEO -> BaseBean.DisplayType.SMALL_VIDEO
            TabBean.ChannelType.VIDEO -> BaseBean.DisplayType.VIDEO
            TabBean.ChannelType.NEWS -> when {
                images.isEmpty() -> BaseBean.DisplayType.NO
                images.size >= 3 -> BaseBean.DisplayType.THREE
                else -> BaseBean.DisplayType.SMALL
            }

            else -> BaseBean.DisplayType.NO
        }

        else -> BaseBean.DisplayType.NO
    }
    val isAd = type == "ad"
    val source = if (isAd) brandName else author
    // Empty strings fill id, detailUrl and shareUrl, and timestamp is the time of conversion
    // rather than a time taken from the record.
    return BaiduCpuBean(
        id = "",
        title = title,
        `abstract` = desc,
        source = source,
        newsSource = NewsBean.NewsSource.BAIDU_CPU,
        displayType = displayType,
        channelType = channelType,
        newsTab = newsTab,
        dislikeReasonList = emptyList(),
        duration = duration,
        playCount = playCounts,
        detailUrl = "",
        images = images,
        timestamp = System.currentTimeMillis(),
        shareUrl = "",
        isVideo = isVideo,
        isAd = isAd,
        appId = appId,
        original = this
    )
}
