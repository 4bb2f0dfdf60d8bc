/*
 * Wraps a mutable list of CommentInfo items as a serializable BaseApiBean response.
 */
package com.zhy.qianyan.personal.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class CommentData(
    var commentList: MutableList<CommentInfo>
) : BaseApiBean(), Serializable
