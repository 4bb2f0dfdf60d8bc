/*
 * Links one user to one group as a LitePal row, carrying that member's group nickname and role
 * values.
 */
package com.zhy.qianyan.chatroom.bean

import org.litepal.crud.LitePalSupport

class NIMGroupMember : LitePalSupport() {
    var groupId: String = ""

    var userId: String = ""
    /**
     * 群昵称
     */
    var groupNickname: String = ""
    /**
     * 是否管理员
     */
    var isAdmin: Int = 0
    /**
     * 权限
     */
    var userPower: Int = 0
}
