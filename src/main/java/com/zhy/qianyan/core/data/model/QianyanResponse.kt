/*
 * Base response with the server's return code, message and an optional change.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; change also accepts
 * the key payResultBo.
 */
@Keep
open class QianyanResponse(
    @field:SerializedName("return_code")
    var code: Int = 0,
    @field:SerializedName("return_msg")
    var msg: String = "",
    @field:SerializedName("change", alternate = ["payResultBo"])
    val change: VipAndBalanceChange? = null,
)
