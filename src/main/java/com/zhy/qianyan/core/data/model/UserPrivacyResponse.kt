/*
 * Gson model of a privacy-settings reply that maps each snake_case JSON key to a camelCase Int
 * field, alongside status and whatever QianyanResponse adds.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPrivacyResponse(
    val status: Int,
    @SerializedName("mfcs_status") val mfcsStatus: Int,
    @SerializedName("mfavt_status") val mfavtStatus: Int,
    @SerializedName("minfo_status") val minfoStatus: Int,
    @SerializedName("mfrnd_status") val mfrndStatus: Int,
    @SerializedName("mgift_status") val mgiftStatus: Int,
    @SerializedName("wea_status") val weaStatus: Int,
    @SerializedName("loc_status") val locStatus: Int,
    @SerializedName("bag_status") val bagStatus: Int,
    @SerializedName("gesturepwd_status") val gesturePwdStatus: Int
) : QianyanResponse()
