package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class AdvertItem(
    val id: Int,
    @JsonFieldName("advert_id")
    val advertId: Int,
    @JsonFieldName("show_places_index")
    val showPlacesIndex: Int,
    @JsonFieldName("advert_logo")
    val advertLogo: String,
    @JsonFieldName("advert_name")
    val advertName: String,
    @JsonFieldName("advert_profile")
    val advertProfile: String,
    val title: String,
    @JsonFieldName("advert_content")
    val advertContent: String,
    @JsonFieldName("img_url")
    val imgUrl: String,
    @JsonFieldName("url_type")
    val urlType: Int,
    val url: String,
    @JsonFieldName("advert_tags")
    val advertTags: String,
    val remark: String,
    @JsonFieldName("region_code")
    val regionCode: String,
    @JsonFieldName("show_code")
    val showCode: String,
    @JsonFieldName("start_time")
    val startTime: String,
    val createTime: String,
    val novelBannerList: List<String>
)
