/*
 * Holds one chat group's record as a LitePal model. Extending LitePalSupport lets each instance be
 * saved and queried through LitePal, with its fields as columns.
 */
package com.zhy.qianyan.chatroom.bean

import org.litepal.crud.LitePalSupport

class NIMGroup : LitePalSupport() {

    var targetId: String = ""

    var tid: String = ""
    var groupName: String = ""
    var avatar: String = ""

    /**
     * 创建时间
     */
    var createTime: String = ""
    /**
     * 群主id
     */
    var createUserId: Int = 0
    var groupAdmin: Int = 0
    var nickname: String = ""
    /**
     * 群成员数
     */
    var memberCount: Int = 0
    /**
     * 最大成员数
     */
    var maxMemberCount: Int = 0
    var microphoneStatus: Int = 0
    var muted: Int = 0
    var clubId: Int = 0
    var clubSn: Int = 0
    var clubJoinType: Int = 0
    var tagId: Long = 0
    var overdueRemind: String = ""
    /**
     * Kept as a Long, unlike createTime, which is stored as a String.
     */
    var updateTime: Long = 0

}
