package com.zhy.qianyan.scrap.bean

import com.zhy.qianyan.bean.UserBean
import java.io.Serializable

/**
 * A comment on a scrap book, with its first replies and the count of all of them.
 */
class CommentBean : Serializable {
    var comment_id: Int = 0
    var diary_id: Int = 0
    var owner_id: Int = 0
    var user_id: Int = 0
    var pid: Int = 0
    var prid: Int = 0
    var nickname: String = ""
    var avtar: String = ""
    var recv_name: String = ""
    var content: String = ""
    var img: String = ""
    var simg: String = ""
    var flag: Int = 0
    var like: Int = 0
    var status: Int = 0
    var create_time: String = ""
    var user: UserBean = UserBean()
    var count: Int = 0
    var recomments: List<RecommentBean> = emptyList()
}
