/*
 * Models one page of Baidu's feed as Gson reads it and turns its items and ads into the SDK's feed
 * beans. toNewsBean takes a mixed list and reads the shared fields from whichever of Item or Ad
 * each entry is. It picks a display type for each entry. It also keeps the raw item data or ad as
 * the bean's original, so Baidu's own fields, such as the tracking URLs, stay reachable.
 */
package com.oblevel.sdk.news.data.model.baidu

import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.bean.BaiduNewsBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import kotlinx.android.parcel.Parcelize

/** Channels that Baidu's feed takes by scene, not by a category id. */
internal val BAIDU_CUSTOM_CHANNELS = setOf("0000", "6666")

/** What a Baidu feed item or ad keeps of Baidu's answer, for its reports. */
interface BaiduBaseBean : Parcelable

/** One page of Baidu's feed: its news items and its ads. */
@Keep
data class BaiduResponse(
    val baseResponse: BaseResponse?,
    val items: List<Item>?,
    val ads: List<Ad>?
) {
    @Keep
    data class BaseResponse(val code: Int, val msg: String?)

    @Keep
    data class Item(val type: String?, val data: Data) {
        @Keep
        @Parcelize
        data class Data(
            val id: String,
            val title: String,
            val source: String?,
            val url: String,
            val images: List<String>?,
            val updateTime: Long?,
            val duration: Int?,
            val playCounts: Int?,
            val vbUrl: String?,
            val reportUrl: String?
        ) : BaiduBaseBean
    }

    @Keep
    @Parcelize
    data class Ad(
        val id: String,
        val title: String,
        val source: String?,
        val url: String,
        val images: List<String>?,
        val winNoticeUrl: List<String>?,
        val trackingPlain: TrackingPlain?
    ) : BaiduBaseBean

    @Keep
    @Parcelize
    data class TrackingPlain(
        val adExposureTrackingUrl: List<String>?,
        val adClickTrackingUrl: List<String>?
    ) : Parcelable

    companion object {
        /**
         * The feed's beans of Baidu's items or ads: three pictures or more show as three, one or
         * two as a small picture, a video as a video.
         */
        fun toNewsBean(list: List<Any>?, channelType: TabBean.ChannelType, newsTab: String, sid: String): List<NewsBean> =
            list.orEmpty().mapNotNull { entry ->
                val isAd = entry is Ad
                // Entries that are neither Item nor Ad are dropped by mapNotNull rather than
                // failing. For an item the original is its inner data; for an ad it is the ad
                // itself.
                val original: BaiduBaseBean = when (entry) {
                    is Item -> entry.data
                    is Ad -> entry
                    else -> return@mapNotNull null
                }
                // data is null for an ad, so each field below falls back to the ad's own. An
                // item's id, title and url are non-null, so the casts to Ad are reached only by
                // ads.
                val data = entry as? Item
                val id = data?.data?.id ?: (entry as Ad).id
                val title = data?.data?.title ?: (entry as Ad).title
                val url = data?.data?.url ?: (entry as Ad).url
                // A missing image list becomes empty, which counts as SMALL below.
                val images = (data?.data?.images ?: (entry as? Ad)?.images).orEmpty()
                // Only an item whose type is exactly "video" counts as a video; ads never do.
                val isVideo = data?.type == "video"
                // Video takes precedence over the picture count: a video item with four images is
                // VIDEO. Otherwise four images give THREE, and two or zero give SMALL.
                val displayType = when {
                    isVideo -> BaseBean.DisplayType.VIDEO
                    images.size >= 3 -> BaseBean.DisplayType.THREE
                    else -> BaseBean.DisplayType.SMALL
                }
                // Missing counts and update times become 0, and a missing source becomes an empty
                // string. The detail and share URLs are the same link, and sid is passed on as the
                // bean's appId.
                BaiduNewsBean(
                    id = id,
                    title = title,
                    abstract = null,
                    source = data?.data?.source ?: (entry as? Ad)?.source ?: "",
                    newsSource = NewsBean.NewsSource.BAIDU,
                    displayType = displayType,
                    channelType = channelType,
                    newsTab = newsTab,
                    dislikeReasonList = emptyList(),
                    duration = data?.data?.duration ?: 0,
                    playCount = data?.data?.playCounts ?: 0,
                    detailUrl = url,
                    images = images,
                    timestamp = data?.data?.updateTime ?: 0,
                    shareUrl = url,
                    isVideo = isVideo,
                    isAd = isAd,
                    appId = sid,
                    original = original
                )
            }
    }
}
