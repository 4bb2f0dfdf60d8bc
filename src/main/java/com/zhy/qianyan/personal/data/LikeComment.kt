/*
 * Serializable pair of counts: a current number and a total number.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class LikeComment(
        var num:Int,
        var totalNum:Int
):Serializable
