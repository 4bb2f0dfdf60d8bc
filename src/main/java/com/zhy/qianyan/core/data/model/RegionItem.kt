package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One advert region: its code, the line shown above it and its adverts.
 */
@Keep
data class RegionItem(
    @SerializedName("region_code")
    val regionCode: String,
    @SerializedName("region_desc")
    val regionDesc: String,
    @SerializedName("advert_list")
    val advertList: List<AdverItem>
)
