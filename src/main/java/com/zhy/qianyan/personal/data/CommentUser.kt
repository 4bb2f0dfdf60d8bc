/*
 * Holds a user's profile values in a Serializable data class, so one instance can pass through
 * Java serialization whole.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class CommentUser (
        var user_id : Int,
        var vip : Int,
        var suffix_lvl : Int,
        var sex : Int,
        var nickname : String,
        var lvl : Int,
        var constellation : String,
        var avtar : String = "",
        var age : Int,
        var skin_type : Int,
        var addr : String
) : Serializable
