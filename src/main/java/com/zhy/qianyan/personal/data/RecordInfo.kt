/*
 * Serializable record of one transaction: its amounts, type and mode codes, and creation time as
 * text.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class RecordInfo(
        var id:Int,
        var user_id:Int,
        var content:String,
        var charge:Int,
        var rmb:Int,     //人民币
        var type:Int,
        var mode:Int,
        var create_time:String
):Serializable
