package com.oblevel.sdk.news.view.popwindow

/**
 * 负反馈BeanClass

 */
data class DisLikeBean (val name: String, var state: Boolean = false)
