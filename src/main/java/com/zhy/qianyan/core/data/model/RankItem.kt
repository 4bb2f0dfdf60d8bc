/*
 * Holds one ranking entry; @Keep stops code shrinkers from removing or renaming it.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class RankItem(
    val srank: Int,
    val rank: Int,
    val name: String,
    val growup: Int,
    val suffixRank: Int,
    val invite: Int,
    val rankBase: Int,
    val fans: Int,
    val buys: Int,
)
