/*
 * Holds a ranking response: the caller's sweetness and rank, plus a mutable list of ranked users.
 */
package com.zhy.qianyan.chatroom.bean

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean

class ChatRanksData : BaseApiBean() {
    var mySweetness: Int = 0
        /**
         * Only this class can assign mySweetness; outside code can only read it.
         */
        private set
    val myRank: String = ""
    val ranks: MutableList<RanksBean> = mutableListOf()

    class RanksBean {
        var userinfo: UserBean? = null
            private set
        var rankValue: Int = 0
        var rankSort: Int = 0
        var isSelect: Boolean = false
    }
}
