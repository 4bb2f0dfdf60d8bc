/*
 * Parameter pairing a nullable phone string with an Int message code type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GetVerifyCodeParam(
    val phone: String?,
    val msgCodeType: Int
)
