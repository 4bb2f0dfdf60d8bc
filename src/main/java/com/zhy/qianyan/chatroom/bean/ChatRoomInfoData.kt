/*
 * Wraps an optional data block whose only content is an optional chat room background record, with
 * ids, an image url and timestamps kept as strings.
 */
package com.zhy.qianyan.chatroom.bean

import com.zhy.qianyan.bean.BaseApiBean

class ChatRoomInfoData : BaseApiBean() {
    private var data: DataBean? = null

    fun getData(): DataBean? = data

    // Reading may yield null, but only a non-null value can be set
    fun setData(data: DataBean) {
        this.data = data
    }

    class DataBean {
        var userChatRoomBg: UserChatRoomBgBean? = null

        class UserChatRoomBgBean {
            var id: Int = 0
            var user_id: Int = 0
            var bg_goods_id: Int = 0
            var chatroom_type: Int = 0
            var chatroom_id: Int = 0
            /**
             * These strings are nullable, unlike the Int ids, which default to 0.
             */
            var img_url: String? = null
            var create_time: String? = null
            var modify_time: String? = null
        }
    }
}
