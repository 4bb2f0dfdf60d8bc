/*
 * Carries a diary's two comment counts and its comment list.
 */
package com.zhy.qianyan.diary.bean

import com.zhy.qianyan.bean.BaseApiBean

data class DiaryInfoBean(
    val commentTotalNum: Int,
    val comments_count: Int,
    val comments: List<CommentBean>,
) : BaseApiBean()
