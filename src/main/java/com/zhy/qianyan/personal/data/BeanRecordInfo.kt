/*
 * Serializable record of one entry: ids, content text, a numeric count, type and mode codes, a
 * nullable UserBean and a creation time string.
 */
package com.zhy.qianyan.personal.data

import com.zhy.qianyan.bean.UserBean

import java.io.Serializable

data class BeanRecordInfo(
    var id: Int,
    var user_id: Int,
    var content: String,
    var num: Int,
    var type: Int,
    var mode: Int,
    var userinfo: UserBean?,
    var create_time: String
) : Serializable
