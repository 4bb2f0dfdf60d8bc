/*
 * Gson-mapped star-list reply built on QianyanResponse; result stays null when the JSON lacks it.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
class StarListResponse(
    val result: List<StarItem>?
) : QianyanResponse()
