/*
 * Gson reply extending QianyanResponse, mapping the verify_id and app_id JSON keys to camelCase
 * properties.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class AlipayCertVerifyIdResponse(
    @SerializedName("verify_id")
    val verifyId: String,
    @SerializedName("app_id")
    val appId: String
): QianyanResponse()
