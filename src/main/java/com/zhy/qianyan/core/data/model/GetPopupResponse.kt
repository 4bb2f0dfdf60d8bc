/*
 * Response holding an Int ticket count and a popup image string.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GetPopupResponse(
    val ticketNum: Int,
    val popupImg: String
) : QianyanResponse()
