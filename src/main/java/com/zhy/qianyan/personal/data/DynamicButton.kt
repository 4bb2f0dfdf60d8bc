/*
 * Holds one button's data for a DynamicInfo; being a data class of var properties, its equals,
 * hashCode and copy cover all thirteen fields.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class DynamicButton(
    var button_content: String,
    var button_type: Int,
    var club_id: Int,
    var star_id: Int,
    var cp_pay_num: Int,
    var cp_pay_type: Int,
    var cp_user_id: String,
    var cp_name: String,
    var group_id_str: String,
    var h5_url: String,
    var expire_time: String,
    var obj_param: String,
    var good_id: Int
) : Serializable
