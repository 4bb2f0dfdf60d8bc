/*
 * Serializable description of one comment: its user id, counts held as strings, type and flag
 * codes, and a nested CommentObject and CommentUser.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class CommentInfo(
    var user_id: Int,
    var replyed_cnt: String,
    var recomment_id: String,
    var obj_type: Int,
    var flag: Int,
    var create_time: String,
    var comment_cnt: String,
    var commentObject: CommentObject,
    var commentUser: CommentUser,
): Serializable
