package com.oblevel.sdk.news.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * A channel (tab) of the feed, as the back-end config lists it.
 */
@Keep
@Parcelize
data class TabBean(
    val title: String,
    val channel: String,
    val inactive: Boolean,
    val channelType: ChannelType,
    val perCount: Int,
    val newsSource: NewsBean.NewsSource,
    val isLocalChannel: Boolean,
    val isReliaoChannel: Boolean,
    val extend: Extend? = null
) : Parcelable {

    /** The tab's index in the pager, set when its page is made. */
    @IgnoredOnParcel
    var position: Int = 0

    enum class ChannelType(val value: String) {
        NEWS("news"),
        VIDEO("video"),
        SMALL_VIDEO("video_little"),
        SMALL_VIDEO_IMMERSIVE("video_immerse"),
        SMALL_VIDEO_GRID("video_grid")
    }

    @Keep
    @Parcelize
    data class Extend(
        val url: String?
    ) : Parcelable
}
