/*
 * Holds a reduced, Parcelable set of article fields (text, links, images, video and ad flags)
 * without NewsBean's tab metadata or reporting.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
open class SimpleNewsBean(
    val id: String,
    val title: String,
    val abstract: String?,
    val source: String,
    val detailUrl: String,
    val shareUrl: String,
    val images: List<String>,
    val isVideo: Boolean = false,
    val isAd: Boolean = false
): Parcelable
