package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 主播主页; the fans list receives it as an intent extra. isFans, isMark and charmValue change as
 * the user becomes a fan, checks in and cheers.
 */
@Keep
@Parcelize
class StarHomePageResponse(
    @SerializedName("star_id")
    val starId: Int = 0,
    val nickname: String = "",
    @SerializedName("avtar")
    val avatar: String = "",
    @SerializedName("cover_img")
    val coverImage: String = "",
    @SerializedName("charm_value")
    var charmValue: Int = 0,
    val rank: Int = 0,
    @SerializedName("fans_num")
    val fansNum: Int = 0,
    var isFans: Int = 0,
    var isMark: Int = 0,
    val starCharmOpen: Int = 0,
) : QianyanResponse(), Parcelable
