/*
 * Extends QianyanResponse, adding a result field that holds a DiceRule.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class PlayDiceGameResponse(
    val result: DiceRule
) : QianyanResponse()
