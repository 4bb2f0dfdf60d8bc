/*
 * Holds a Gson-parsed club summary; only weekSweetness is mutable, and userAvatars is read from
 * the JSON key userAvtars.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MyClubItem(
    val clubId: Int,
    val clubName: String,
    val clubIcon: String,
    val declaration: String,
    val weekRank: Int,
    var weekSweetness: Int,
    val weekRankMsg: String,
    @SerializedName("userAvtars") val userAvatars: List<String>
)
