package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * All ten statuses are required Ints with no defaults. Annotated ones are written under their
 * snake_case keys, while status keeps its own name.
 */
@Keep
data class UserPrivacyRequest(
    val status: Int,
    @JsonFieldName("mfcs_status")
    val mfcsStatus: Int,
    @JsonFieldName("mfavt_status")
    val mfavtStatus: Int,
    @JsonFieldName("minfo_status")
    val minfoStatus: Int,
    @JsonFieldName("mfrnd_status")
    val mfrndStatus: Int,
    @JsonFieldName("mgift_status")
    val mgiftStatus: Int,
    @JsonFieldName("wea_status")
    val weaStatus: Int,
    @JsonFieldName("loc_status")
    val locStatus: Int,
    @JsonFieldName("bag_status")
    val bagStatus: Int,
    @JsonFieldName("gesturepwd_status")
    val gesturepwdStatus: Int,

)
