/*
 * Serializable record of identifiers, names, content, image fields and status, plus a nested
 * UserBean; unlike its siblings it does not extend BaseApiBean.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.UserBean
import java.io.Serializable

/**
 * No property has a default, so callers must supply all thirteen.
 */
data class RecommentBean(
        var comment_id: String,
        var coll_id: Int,
        var user_id: Int,
        var owner_id: Int,
        var nickname: String,
        var avtar: String,
        var recv_name: String,
        var content: String,
        var img: String,
        var simg: String,
        var status: Int,
        var create_time: String,
        var user: UserBean) : Serializable {

}
