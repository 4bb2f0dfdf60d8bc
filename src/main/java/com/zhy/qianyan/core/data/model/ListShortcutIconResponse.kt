/*
 * Carries a required ListShortcutIconList result and extends QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ListShortcutIconResponse(
    val result: ListShortcutIconList,
) : QianyanResponse()
