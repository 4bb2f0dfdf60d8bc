/*
 * Holds the response to posting a comment; every constructor parameter has a default, so the class
 * also gets a no-argument constructor.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

data class CommentResponse(
    var comment_id: String = "",
    var val_add: Int = 0,
    var reminder_msg : String = "",
    var reminder_type  : Int = 0,
    var val_array : String = "",
    var img : String = "",
    var lvl_up : Int = 0
) : BaseApiBean(),Serializable
