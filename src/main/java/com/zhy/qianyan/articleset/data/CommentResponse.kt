/*
 * Holds the server's answer to posting a comment: the new comment id plus reward and reminder
 * fields, each with a default when absent.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class CommentResponse(
        var comment_id: String = "",

        var val_add: Int = 0,

        var reminder_msg: String = "",

        var reminder_type: Int = 0,

        var val_array: String = ""
) : BaseApiBean(), Serializable
