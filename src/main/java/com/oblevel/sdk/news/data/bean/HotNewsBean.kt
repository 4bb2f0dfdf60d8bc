/*
 * Describes a hot-list news item: it takes the shared news fields plus hotNumber, brief and
 * hotTag. It passes the shared fields to NewsBean, along with HOT_NEWS as the source and fixed
 * empty, zero or false values for the rest.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor, so only these constructor
 * properties are written out and read back. Keep stops shrinkers from removing the class.
 */
@Keep
@Parcelize
data class HotNewsBean(
    override val id: String,
    override val title: String,
    override val abstract: String?,
    override val source: String,
    override var displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    val hotNumber: Int,
    val brief: String,
    val hotTag: String?
) :
    NewsBean(
        id, title, abstract, source,
        NewsBean.NewsSource.HOT_NEWS,
        displayType, channelType, newsTab, emptyList(), 0, 0,
        detailUrl, images, timestamp, shareUrl, "",false, false, false, false, 0
    ),
    Parcelable
