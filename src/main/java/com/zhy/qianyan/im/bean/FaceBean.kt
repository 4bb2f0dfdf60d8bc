package com.zhy.qianyan.im.bean

import java.io.Serializable

/**
 *
 * @property id 表情id
 * @property icon 表情icon
 * @property name 表情名字
 * @property status 状态
 *
 */
data class FaceBean(
    var id: Int,
    var icon: String,
    var name: String,
    var status: Int,
    var type: Int = 0,
    var isSelect: Boolean = false,
    var source_id: Int = 0
) : Serializable
