/*
 * Pairs a club id with a replaceable ranking entry, an optional entry list, a type and a time.
 */
package com.zhy.qianyan.core.data.bean

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.RankClubItem

@Keep
data class RankItemBean(
    val clubId: Int,
    var rankClubItem: RankClubItem?,
    val list: List<RankClubItem>?,
    val type: Int = 1,
    val time: Long? = null
)
