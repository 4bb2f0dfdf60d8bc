/*
 * Carries follow-check results as immutable fields beside BaseApiBean's fields.
 */
package com.zhy.qianyan.bean

data class CheckFollowBean(
    val sig: String,
    val focus_me: Int,
    val my_cp: Int,
    val im_cp_icon: String
) : BaseApiBean()
