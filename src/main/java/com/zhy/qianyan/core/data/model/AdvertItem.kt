/*
 * Gson model of a full advert record, mostly read from snake_case JSON keys through
 * SerializedName. Unlike AdverItem, url_type is mapped explicitly here, while id, title, url,
 * remark, createTime and novelBannerList keep their Kotlin names as keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
/**
 * Keep stops R8 or ProGuard from renaming these fields, which Gson matches by reflection.
 */
@Keep
data class AdvertItem(
    val id: Int,
    @SerializedName("advert_id")
    val advertId: Int,
    @SerializedName("show_places_index")
    val showPlacesIndex: Int,
    @SerializedName("advert_logo")
    val advertLogo: String,
    @SerializedName("advert_name")
    val advertName: String,
    @SerializedName("advert_profile")
    val advertProfile: String,
    val title: String,
    @SerializedName("advert_content")
    val advertContent: String,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("url_type")
    val urlType: Int,
    val url: String,
    @SerializedName("advert_tags")
    val advertTags: String,
    val remark: String,
    @SerializedName("region_code")
    val regionCode: String,
    @SerializedName("show_code")
    val showCode: String,
    @SerializedName("start_time")
    val startTime: String,
    val createTime: String,
    val novelBannerList: List<String>
)
