/*
 * Holds one diary entry: author, text, image and audio fields, integer flags, like and comment
 * groupings, and counters. It extends BaseApiBean and is Serializable, so a whole instance can be
 * passed where Java serialization is used.
 */
package com.zhy.qianyan.personal.data

import com.zhy.qianyan.articleset.data.TagData
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import java.io.Serializable

/**
 * Every property is a mutable var. Only imgs has a default, a new empty list per instance, so
 * callers must supply every other field. Serializing an entry also serializes its nested user,
 * like, comment and imgs values.
 */
data class DiaryData(
    var diary_id: Int,
    var user_id: Int,
    var user: UserBean,
    var content: String,
    var img: String,
    var img_d: String,
    var img_r: String,
    var ifprivate: Int,
    var feel: Int,
    var my_like: Int,
    var status: Int,
    var like: LikeComment,
    var comment: LikeComment,
    var create_time: String,
    var modify_time: String,
    var like_base: Int,
    var feelmood: Int,
    var top_sort: Int,
    var my_favorite: Int,
    var view_num: Int,
    var weather: Int,
    var translate: Int,
    var feelcolor: String,
    var address: String,
    var tag: String,
    var audio: String,
    var translate_json: String,
    var imgs: MutableList<TagData> = mutableListOf<TagData>()
) : BaseApiBean(), Serializable
