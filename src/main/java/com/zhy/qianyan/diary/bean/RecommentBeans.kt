package com.zhy.qianyan.diary.bean

import com.zhy.qianyan.bean.BaseApiBean

/**
 * A page of the replies under one diary comment, and the count of all of them.
 */
data class RecommentBeans(
    val recomments: List<RecommentBean>,
    val count: Int,
) : BaseApiBean()
