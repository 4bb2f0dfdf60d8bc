/*
 * Bundles integer status flags for privacy settings, sent as JSON whose snake_case keys come from
 * the SerializedName annotations.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * None of the ten flags has a default, so every request must supply all of them.
 */
@Keep
data class UserPrivacyRequest(
    val status: Int,
    @SerializedName("mfcs_status")
    val mfcsStatus: Int,
    @SerializedName("mfavt_status")
    val mfavtStatus: Int,
    @SerializedName("minfo_status")
    val minfoStatus: Int,
    @SerializedName("mfrnd_status")
    val mfrndStatus: Int,
    @SerializedName("mgift_status")
    val mgiftStatus: Int,
    @SerializedName("wea_status")
    val weaStatus: Int,
    @SerializedName("loc_status")
    val locStatus: Int,
    @SerializedName("bag_status")
    val bagStatus: Int,
    @SerializedName("gesturepwd_status")
    val gesturepwdStatus: Int,

)
