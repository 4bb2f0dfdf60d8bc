package com.zhy.qianyan.diary.bean

import com.zhy.qianyan.bean.BaseApiBean

/**
 * A page of a diary's comments; count is the number of comments beyond those listed.
 */
data class CommentBeans(
    val comments: List<CommentBean>,
    val count: Int,
) : BaseApiBean()
