/*
 * Wraps UserInfoByCustom under the data key as a QianyanResponse subtype.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class UserInfoByCustomResponse(
    val data: UserInfoByCustom
): QianyanResponse()
