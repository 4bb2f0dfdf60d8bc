/*
 * Serializable object that a comment points to, with ids, a status code, an icon and content text.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class CommentObject(
    var talk_id: Int,
    var owner_id: Int,
    var obj_status: Int,
    var object_id: Int=0,
    var icon: String,
    var content: String
) : Serializable
