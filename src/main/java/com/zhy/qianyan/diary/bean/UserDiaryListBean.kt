/*
 * Bundles a user with a list of diaries and a count.
 */
package com.zhy.qianyan.diary.bean

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean

data class UserDiaryListBean(
    val user: UserBean,
    val diarys: List<DiaryBean>,
    val count: Int,
) : BaseApiBean()
