/*
 * Parcelable base for custom feed items, with DisplayType.CUSTOM, ChannelType.NEWS and an empty
 * list fixed; the divider flag defaults to true.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.bean.TabBean.ChannelType

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
open class CustomBaseBean(
        open val type: Int,
        open val position: Int,
        override val id: String,
        override val newsTab: String,
        open val showLastItemDivider: Boolean = true
) : BaseBean(id, DisplayType.CUSTOM, ChannelType.NEWS, newsTab, emptyList()), Parcelable
