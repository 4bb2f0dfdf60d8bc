/*
 * Response model that adds a users list to the QianyanResponse base type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class InviteResponse(
    val users: List<User>
) : QianyanResponse()
