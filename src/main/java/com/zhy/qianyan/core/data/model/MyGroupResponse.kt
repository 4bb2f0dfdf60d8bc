/*
 * QianyanResponse subtype whose JSON result array is parsed into list.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MyGroupResponse(
    @SerializedName("result") val list: List<SimpleGroup>
): QianyanResponse()
