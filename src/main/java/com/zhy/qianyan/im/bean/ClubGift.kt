/*
 * Mutable Serializable gift record; its val field needs backticks because val is a Kotlin keyword.
 */
package com.zhy.qianyan.im.bean

import java.io.Serializable

data class ClubGift(
    var id: Int,
    var icon: String,
    var name: String,
    var type: Int,
    var `val`: Int,
    var sweetness: Int,
) : Serializable
