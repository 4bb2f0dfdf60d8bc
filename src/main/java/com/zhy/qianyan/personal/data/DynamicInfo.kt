/*
 * Describes one newsList entry: ids, name, icon, type and time as plain fields, plus nested user,
 * elseObj, content and button objects.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class DynamicInfo(
    var owner_id: Int,
    var main_id: Int,
    var name: String,
    var icon: String,
    var sub_id: Int,
    var news_type: Int,
    var create_time: String,
    var user: CommentUser,
    var elseObj: DynamicObj,
    var content: DynamicContent,
    var button: DynamicButton
) : Serializable
