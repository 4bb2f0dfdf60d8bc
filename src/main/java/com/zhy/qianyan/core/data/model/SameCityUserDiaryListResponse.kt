/*
 * Gson model for a paged list of users in the same city, where each user may carry a diary entry.
 * The outer response extends QianyanResponse and keeps a count next to the user list read from
 * city_users. Each SameCityUserDiary nests an optional DiaryInfo, which in turn holds a list of
 * Image.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class SameCityUserDiaryListResponse(
    val count: Int,
    @SerializedName("city_users")
    val list: List<SameCityUserDiary>
) : QianyanResponse() {
    /**
     * Age, birthday, constellation, address, activity time and diary are nullable because a user
     * may lack them.
     */
    @Keep
    data class SameCityUserDiary(
        @SerializedName("user_id")
        val userId: Int,
        val nickname: String,
        @SerializedName("lvl")
        val level: Int,
        @SerializedName("suffix_lvl")
        val suffixLevel: Int,
        val sex: Int,
        val age: Int?,
        val birthday: String?,
        val constellation: String?,
        @SerializedName("addr")
        val address: String?,
        @SerializedName("avtar")
        val avatar: String,
        val vip: Int,
        @SerializedName("act_time")
        val actTime: String?,
        val diaryInfo: DiaryInfo?
    )

    @Keep
    data class DiaryInfo(
        @SerializedName("")
        val diaryId: Int,
        val content: String,
        @SerializedName("create_time")
        val createTime: Date,
        val audio: String,
        val audioContent: String,
        @SerializedName("imgs")
        val images: List<Image>
    )
}
