/*
 * Serves user, group and member details from the in-memory IMUserAndTeamCache and the local DB
 * managers, as the local DataSource. The group and member lookups call onSuccess or onFail
 * directly on the caller's thread, exactly once. Any gap in cached data is passed to onFail as a
 * NullPointerException instead of being thrown. getNIMGroupInfo builds a full group detail from
 * the group record, its member list and each member's user info. It then returns either a club or
 * a plain result, depending on ChatUtil.isClub.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.NIMGroup
import com.zhy.qianyan.chatroom.bean.NIMGroupMember
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.repository.DataSource

class LocalRepository private constructor() : DataSource {

    companion object {

        /**
         * instance and getInstance return the same object. Holder is created on first access, and
         * JVM class initialization runs that only once, even when the first accesses happen at the
         * same time.
         */
        @JvmField val instance = Holder.holder
        @JvmStatic
        fun getInstance() = instance

    }

    private object Holder {
        val holder = LocalRepository()
    }

    override fun getNIMUserInfo(
        userId: String,
        onSuccess: (NIMUserInfo) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        NIMUserInfoDBManager.queryUserInfo(userId, {
            onSuccess(it)
        }, {
            // Whatever the DB manager reports on failure is replaced by a NullPointerException.
            onFail(NullPointerException())
        })
    }

    override fun getNIMGroupInfo(
        groupId: String,
        onSuccess: (GroupDetailBean, Boolean) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // The logged-in user's id, as a string, is compared with each member's userId to pick out
        // the caller's own group nickname and power.
        val currentId = UserInfo.getUserInfo().userId.toString()
        val nimGroupInfo: NIMGroup? = IMUserAndTeamCache.getGroup(groupId)

        // 缓存里没有所需群聊信息
        val group = nimGroupInfo ?: run {
            onFail(NullPointerException())
            return
        }

        // 群聊信息不足
        val cacheNull = (group.tid.isEmpty()
                || group.groupName.isEmpty()
                || group.avatar.isEmpty()
                || group.createUserId == 0
                || group.maxMemberCount == 0)
        if (cacheNull) {
            onFail(NullPointerException())
            return
        }

        val isClub: Boolean = ChatUtil.isClub(groupId)
        if (isClub) {
            // 公会群信息不足
            if (group.clubId == 0 || group.clubSn == 0) {
                onFail(NullPointerException())
                return
            }
            var nickname = ""
            var groupAdmin = 0
            // Member ids come from the cached member list, and user info for those ids is then
            // fetched from the cache as a batch.
            val userList = IMUserAndTeamCache.getGroupMember(groupId).map { it.userId }
            val nimUserInfoList = IMUserAndTeamCache.getUserInfo(userList)

            // 群成员缺失
            if (nimUserInfoList.isEmpty()) {
                onFail(NullPointerException())
                return
            }

            // map is inline, so the return inside the lambda exits getNIMGroupInfo after onFail.
            // One member missing from the group-member cache discards the whole result.
            val members = nimUserInfoList.map {
                val groupMember = IMUserAndTeamCache.getGroupMember(groupId, it.userId)
                // 群成员信息不全
                if (groupMember == null) {
                    onFail(NullPointerException())
                    return
                }
                // ifPresident takes userPower and group_admin takes isAdmin, which is a different
                // field from the top-level group_admin set below.
                it.toUserBean().apply {
                    this.nickname = groupMember.groupNickname
                    this.ifPresident = groupMember.userPower
                    this.group_admin = groupMember.isAdmin
                    // When the caller is not among the members, the top-level nickname and
                    // group_admin keep their defaults of an empty string and 0.
                    if (currentId == it.userId) {
                        nickname = groupMember.groupNickname
                        groupAdmin = groupMember.userPower
                    }
                }
            }
            val clubChatDetailBean = ClubChatDetailBean().apply {
                this.tid = group.tid
                this.create_user_id = group.createUserId
                this.club_id = group.clubId
                this.group_name = group.groupName
                this.group_id = group.targetId
                this.avtar = group.avatar
                this.members = members
                this.nickname = nickname
                this.group_admin = groupAdmin
                this.ifVoice = group.microphoneStatus
                this.club_sn = group.clubSn
                // count is the number of members built above, not maxMemberCount. For example, 4
                // resolved members in a group whose max is 200 gives a count of 4.
                this.count = members.size
                this.member_max_num = group.maxMemberCount
                this.create_time = group.createTime
                this.overdue_remind = group.overdueRemind
                this.club_join_type = group.clubJoinType
                this.is_muted = group.muted
            }
            // Both branches pass true as the Boolean flag.
            onSuccess(clubChatDetailBean, true)
        } else {
            // Repeats the member assembly of the club branch but builds a GroupDetailBean, which
            // has no club_id. clubSn is still copied.
            var nickname = ""
            var groupAdmin = 0
            val userList = IMUserAndTeamCache.getGroupMember(groupId).map { it.userId }
            val nimUserInfoList = IMUserAndTeamCache.getUserInfo(userList)

            // 群成员缺失
            if (nimUserInfoList.isEmpty()) {
                onFail(NullPointerException())
                return
            }

            val members = nimUserInfoList.map {
                val groupMember = IMUserAndTeamCache.getGroupMember(groupId, it.userId)
                // 群成员信息不全
                if (groupMember == null) {
                    onFail(NullPointerException())
                    return
                }
                it.toUserBean().apply {
                    this.nickname = groupMember.groupNickname
                    this.ifPresident = groupMember.userPower
                    this.group_admin = groupMember.isAdmin
                    if (currentId == it.userId) {
                        nickname = groupMember.groupNickname
                        groupAdmin = groupMember.userPower
                    }
                }
            }
            val groupDetailBean = GroupDetailBean().apply {
                this.tid = group.tid
                this.create_user_id = group.createUserId
                this.group_name = group.groupName
                this.group_id = group.targetId
                this.avtar = group.avatar
                this.members = members
                this.nickname = nickname
                this.group_admin = groupAdmin
                this.ifVoice = group.microphoneStatus
                this.club_sn = group.clubSn
                this.count = members.size
                this.member_max_num = group.maxMemberCount
                this.create_time = group.createTime
                this.overdue_remind = group.overdueRemind
                this.club_join_type = group.clubJoinType
                this.is_muted = group.muted
            }
            onSuccess(groupDetailBean, true)
        }
    }

    override fun getNIMGroupUserInfo(
        groupId: String,
        userId: String,
        onSuccess: (UserBean) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // The member must be in the group cache first. Its userId then selects the user info, and
        // the group nickname replaces the user's own nickname.
        val groupMember: NIMGroupMember? = IMUserAndTeamCache.getGroupMember(groupId, userId)
        if (groupMember != null) {
            val nimUserInfo = IMUserAndTeamCache.getUserInfo(groupMember.userId)
                ?: run {
                    onFail(NullPointerException())
                    return
                }
            // 合成
            val userBean = nimUserInfo.toUserBean().apply {
                this.nickname = groupMember.groupNickname
            }
            onSuccess(userBean)
        } else {
            onFail(NullPointerException())
        }
    }

    override fun getUserInfo(
        userId: String,
        onSuccess: (com.zhy.qianyan.im.repository.bean.UserInfo, Boolean) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // The logged-in user's id is passed as the second argument, so the stored record is looked
        // up for that viewer. If no row is found, onFail is called.
        val query = UserInfoDBManager.query(
            userId, UserInfo.getUserInfo().userId.toString()
        )
        if (query != null) {
            onSuccess(query, true)
        } else {
            onFail(NullPointerException())
        }
    }

}
