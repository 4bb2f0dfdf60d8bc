/*
 * Holds one self-rendered ad entry for a news feed: the title, abstract, label, image URLs and
 * timestamp used to draw it, plus the ad SDK response and its position index. The shared identity
 * fields are passed up to AdroiAdBaseBean. The hand-written equals and hashCode cover every
 * constructor value, so two beans are equal only when all of them match.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep
import com.adroi.polyunion.view.NativeAdsResponse

/**
 *
 * description : 结构化解析的自渲染广告布局
 */
@Keep
data class AdroiAdBean(override val id: String,
                       override val slotId: String,
                       override val displayType: DisplayType,
                       override val channelType: TabBean.ChannelType,
                       override val newsTab: String,
                       val title: String,
                       val abstract: String?,
                       val label: String,
                       val images: List<String>,
                       val isAd: Boolean = true,
                       val timestamp: Long,
                       override val nativeAdsResponse: NativeAdsResponse,
                       override val index: Int)
    : AdroiAdBaseBean(id, slotId, displayType, channelType, newsTab, nativeAdsResponse = nativeAdsResponse, index = index) {


    /**
     * Identity is checked first; otherwise the other object must be an AdroiAdBean and every field
     * must match, with nativeAdsResponse compared by whatever equals NativeAdsResponse defines.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is AdroiAdBean && this.id == other.id &&
                this.slotId == other.slotId && this.displayType == other.displayType &&
                this.channelType == other.channelType &&
                this.newsTab == other.newsTab && this.title == other.title &&
                this.abstract == other.abstract && this.label == other.label &&
                this.images == other.images && this.isAd == other.isAd &&
                this.timestamp == other.timestamp &&
                this.nativeAdsResponse == other.nativeAdsResponse && this.index == other.index
    }

    /**
     * Folds the same fields that equals compares, as result = 31 * result + field hash, so equal
     * beans always hash alike; Int overflow just wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + slotId.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + channelType.hashCode()
        result = 31 * result + newsTab.hashCode()
        result = 31 * result + title.hashCode()
        // A null abstract adds 0, and isAd below adds 1 for true and 0 for false.
        result = 31 * result + (abstract?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + (if (isAd) 1 else 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + nativeAdsResponse.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

}
