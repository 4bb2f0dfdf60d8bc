/*
 * Adapts a NIM RecentContact into the fields a conversation row shows, for both one-to-one and
 * group sessions. Session type, summary, target id and last time are read once at construction.
 * The other getters read the contact, or the user and group details that callers attach later
 * through setImUser and setGroupInfo, on every access. Until those setters run, the getters return
 * fallbacks such as 0, the default avatar links, "群聊" or the contact's fromNick.
 */
package com.zhy.qianyan.im.conversation

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.helper.desc

class NIMNormalConversation(private val recentContact: RecentContact) {

    //会话类型，单聊or群聊
    val sessionTypeEnum: SessionTypeEnum = recentContact.sessionType

    //群禁言状态，无群信息时为0
    val is_muted: Int
        get() = groupInfo?.is_muted ?: 0

    //最后一条消息的内容
    val lastMessageSummary: String = recentContact.desc

    val messageType: String
        get() { //消息类型 0文字、1图片
            // A missing message type reports "0", the same code as text.
            return if (recentContact.msgType == null)
                0.toString()
            else {
                // Types other than text and image also stay at 0, so an audio message reports "0".
                var msgType = 0
                if (recentContact.msgType == MsgTypeEnum.text)
                    msgType = 0
                else if (recentContact.msgType == MsgTypeEnum.image)
                    msgType = 1
                msgType.toString()
            }
        }

    val avatarUrl: String //头像url，如果没有url使用默认url
        get() {
            // Only P2P sessions use the other user's avatar; every other session type uses the
            // group avatar or the group fallback link.
            return if (sessionTypeEnum == SessionTypeEnum.P2P) {
                imUser?.avatar ?: "https://cdn.example/resource/img/default_avatar.jpg"
            } else {
                groupInfo?.avtar ?: "https://cdn.example/resource/img/5.0/2.png"
            }
        }

    //会话的唯一标识：P2P：另一方的accid，群聊：群Id
    val targetId: String = recentContact.contactId

    val targetUserName: String //另一方用户昵称
        get() {
            return imUser?.nickname ?: recentContact.fromNick
        }

    /**
     * Starts empty and nothing in this class assigns it.
     */
    var groupId = ""
    val groupName: String //群聊名称
        get() {
            return groupInfo?.group_name ?: "群聊"
        }

    val microPhoneAble: Int //群聊是否可使用上麦功能
        get() {
            return groupInfo?.ifVoice ?: 0
        }

    val lastMessageTime: Long = recentContact.time //最后一条消息的时间

    val mentionedCount: Int
        get() {//是否有@我的消息，1表示有，0表示没有
            // Gives 1 only when the extension map exists and its "aitMine" entry is a Boolean
            // true; a missing map, a missing key or a non-Boolean value gives 0.
            return ((recentContact.extension?.get("aitMine") as? Boolean) == true)
                .let { if (it) 1 else 0 }
        }
    val unreadNum: Long
        get() {// 未读消息数   0则表示没有未读
            // Clamps negative counts to 0, so 3 becomes 3L and -1 becomes 0L.
            return if (recentContact.unreadCount <= 0) 0 else recentContact.unreadCount.toLong()
        }

    val conversation: RecentContact
        get() = recentContact

    /** 用户信息(如有昵称、是否vip) */
    private var imUser: NIMUserInfo? = null //另一方的用户实例

    fun setImUser(user: NIMUserInfo) {
        imUser = user
    }

    val vip: Int
        get() = imUser?.vip ?: 0
    val sex: Int
        get() = imUser?.sex ?: 0
    val suffixLvl: Int //后缀等级
        get() = imUser?.suffixLvl ?: 0

    val lvl: Int //当前等级
        get() = imUser?.lvl ?: 0

    private var groupInfo: GroupDetailBean? = null

    fun setGroupInfo(groupInfo: GroupDetailBean) {
        this.groupInfo = groupInfo
    }
}
