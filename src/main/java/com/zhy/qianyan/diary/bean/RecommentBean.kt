package com.zhy.qianyan.diary.bean

import com.zhy.qianyan.bean.UserBean
import java.io.Serializable

/**
 * A reply under a diary comment, as the comment API answers it; the comment dialog also builds one
 * from a new reply, and from the comment that heads its reply list.
 */
class RecommentBean : Serializable {
    var comment_id: Int = 0
    var diary_id: String = ""
    var owner_id: Int = 0
    var user_id: Int = 0
    var pid: Int = 0
    var prid: Int = 0
    var nickname: String = ""
    var avtar: String = ""
    var recv_name: String = ""
    var content: String = ""
    var img: String = ""
    var flag: Int = 0
    var like: Int = 0
    var status: Int = 0
    var create_time: String = ""
    var user: UserBean = UserBean()
}
