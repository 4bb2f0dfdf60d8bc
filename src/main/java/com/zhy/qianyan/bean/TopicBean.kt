/*
 * Serializable model of one talk post that combines content, author, tag styling, counters and
 * per-viewer flags, plus optional nested like, focus and comment summaries; each summary has a ref
 * and num and totalNum counts.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class TopicBean : Serializable {
    var talk_id = 0

    //帖子内容
    var content: String? = null

    var img: String? = null
    var create_time: String? = null

    /**
     * Typed as Any?, so readers must check or cast its runtime type before using it.
     */
    var user: Any? = null
    var user_id = 0

    //话题标签
    var tag: String? = null
    var tag_color: String? = null
    var tag_font_color: String? = null

    var my_like = 0
    var my_focus = 0
    var my_talk = 0

    var ref: String? = null

    /**
     * 浏览量
     */
    var views = 0

    /**
     * talk的权重
     */
    var sort = 0

    /**
     * 元宇宙id
     */
    var tag_id = 0

    //红点提示
    var if_red_dot = 0

    //圈子名
    var name: String? = null

    //圈子图片
    var icon_url: String? = null

    //讨论状态
    var talk_status = 0

    var joincount = 0

    //讨论的关注度基础值
    var focus_base = 0

    var diary_id = 0

    /**
     * Null when absent; num and totalNum in each summary default to 0.
     */
    var like: LikeBean? = null

    var focus: FocusBean? = null

    var comment: CommentBean? = null


    class LikeBean : Serializable {
        var ref: String? = null

        var num = 0

        var totalNum = 0
    }

    class FocusBean : Serializable {
        var ref: String? = null

        var num = 0

        var totalNum = 0
    }

    class CommentBean : Serializable {
        var ref: String? = null

        var num = 0

        var totalNum = 0
    }
}
