/*
 * Serializable BaseApiBean subclass whose result field holds a list of FaceBean entries.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class EmoticonData(var result: List<FaceBean>) : BaseApiBean(),
    Serializable
