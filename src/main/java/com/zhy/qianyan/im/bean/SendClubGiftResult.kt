/*
 * API response bean with a single Int field, zero by default.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class SendClubGiftResult(
    var sweetness: Int = 0, //甜度
): BaseApiBean(), Serializable
