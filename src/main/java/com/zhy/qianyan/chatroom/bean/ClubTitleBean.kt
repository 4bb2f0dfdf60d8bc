/*
 * Serializable lists of all titles and acquired titles, plus selected and is_title values.
 */
package com.zhy.qianyan.chatroom.bean

import java.io.Serializable

data class ClubTitleBean(
    val clubUserTitles: List<Title>,
    val acquiredList: List<Title>,
    val selected: Int,
    val is_title: Int
) : Serializable {
    /**
     * Only title is var, and data class equality includes it.
     */
    data class Title(val id: Int, val min: Int, val max: Int, var title: String, val color: String) :
        Serializable
}
