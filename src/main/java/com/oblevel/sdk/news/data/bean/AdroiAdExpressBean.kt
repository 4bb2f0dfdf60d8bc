/*
 * Holds an express ad entry for a news feed: only the shared identity fields, the ad SDK response
 * and its index, without the title, images or other render fields that AdroiAdBean carries. Its
 * equals and hashCode replace the data-class versions over those seven values.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep
import com.adroi.polyunion.view.NativeAdsResponse

@Keep
data class AdroiAdExpressBean(override val id: String,
                              override val slotId: String,
                              override val displayType: DisplayType,
                              override val channelType: TabBean.ChannelType,
                              override val newsTab: String,
                              override val nativeAdsResponse: NativeAdsResponse,
                              override val index: Int)
    : AdroiAdBaseBean(id, slotId, displayType, channelType, newsTab, nativeAdsResponse = nativeAdsResponse, index = index) {

    /**
     * This is the same check as in AdroiAdBean but over seven fields; because of the type check,
     * an AdroiAdBean with matching values is never equal to this bean.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is AdroiAdExpressBean && this.id == other.id &&
                this.slotId == other.slotId && this.displayType == other.displayType &&
                this.channelType == other.channelType &&
                this.newsTab == other.newsTab && this.nativeAdsResponse == other.nativeAdsResponse && this.index == other.index
    }

    /**
     * Hashes the seven compared fields with the 31-multiplier fold, so equal beans keep equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + slotId.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + channelType.hashCode()
        result = 31 * result + newsTab.hashCode()
        result = 31 * result + nativeAdsResponse.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }


}
