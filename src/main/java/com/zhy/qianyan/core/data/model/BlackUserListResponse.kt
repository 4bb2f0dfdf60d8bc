/*
 * A list of users; Gson fills it from either listClubBlack or blackUserList and writes
 * listClubBlack when serializing.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlackUserListResponse(
    @SerializedName("listClubBlack", alternate = ["blackUserList"])
    val list: List<User>,
) : QianyanResponse()
