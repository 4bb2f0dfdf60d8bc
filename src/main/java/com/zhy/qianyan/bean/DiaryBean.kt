/*
 * Holds one diary record as plain mutable fields so it can travel by Java serialization; the
 * nested comment, like and image classes are Serializable too, so the whole object graph
 * serializes with it.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class DiaryBean : Serializable {
    /**
     * Numeric fields default to 0 and most text fields to null, so a field the data never sets
     * reads as 0 or null instead of failing.
     */
    var diary_id = 0

    var user_id = 0

    /**
     * 状态
     */
    var status = 0

    /**
     * 创建时间
     */
    var create_time: String? = null

    /**
     * 修改时间
     */
    var modify_time: String? = null

    /**
     * 描述文字
     */
    var content = ""

    /**
     * 图片
     */
    var imgs: MutableList<ImgsBean>? = null

    var img: String? = null

    /**
     * 原图
     */
    var img_d: String? = null

    /**
     * 压缩图
     */
    var img_byte: String? = null

    var top_id = 0

    /**
     * Declared as Any?, so callers must check its runtime type before using it.
     */
    var top_obj: Any? = null

    var img_suffix: String? = null

    /**
     * 图片保存的ref
     */
    var img_r: String? = null

    var top_sort = 0

    /**
     * 所在地址
     */
    var address: String? = null

    /**
     * 心情
     */
    var feelmood = 0

    /**
     * 天气
     */
    var weather = 0

    /**
     * 语音
     */
    var audio: String? = null

    /**
     * 标签
     */
    var tag: String? = null

    var user: UserBean? = null
    var like_base = 0

    /**
     * 评论
     */
    var comment: CommentBean? = null

    /**
     * 被赞
     */
    var like: LikeBean? = null

    var view_num: Int = 0

    /**
     * 心情颜色
     */
    var feelcolor: String? = null

    var my_like = 0

    var my_favorite = 0

    /**
     * 是否隐私日记
     */
    var ifprivate = 0

    /**
     * 感受
     */
    var feel = 0

    var delete_by = 0

    class CommentBean : Serializable {
        var ref: String? = null
        var totalNum = 0
        var num = 0
    }

    class LikeBean : Serializable {
        var ref: String? = null
        var totalNum = 0
        var num = 0
    }

    /**
     * Unlike the outer image fields, both values here default to an empty string and are never
     * null.
     */
    class ImgsBean : Serializable {
        /**
         * img_suffix : 图片后缀jpg等
         * img_url : 图片地址
         */
        var img_suffix: String = ""
        var img_url: String = ""
    }
}
