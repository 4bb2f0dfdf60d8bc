/*
 * Resolves account ids into display names, using IMUserAndTeamCache for user profiles and group
 * members. Nicknames fall back to the raw account id, and a non-empty group nickname wins over the
 * user nickname. The methods with Team in their names show the current user as "你" by comparing
 * the account with UserInfo's user id.
 */
package com.zhy.qianyan.im.helper

import com.zhy.qianyan.bean.UserInfo

object DisplayNameHelper {
    // 按成员账号拼接显示名，以逗号分隔
    fun buildMemberListString(members: List<String>, withoutMe: Boolean = false): String {
        // With withoutMe true, every account, the current user included, is shown by nickname;
        // otherwise the current user becomes "你".
        val sb = StringBuilder()
        for (account in members) {
            sb.append(
                if (withoutMe) getDisplayNameOnlyNickname(account) else getTeamMemberDisplayNameOnlyNickname(
                    account
                )
            )
            sb.append(",")
        }
        // Drops the trailing comma, so accounts "1" and "2" with nicknames A and B give "A,B"; an
        // empty list gives an empty string.
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * 获取群成员显示名字，这里是指如果设置了群内昵称，则以群昵称为先；其余情况均以用户昵称为先。
     */
    fun getTeamMemberDisplayName(tid: String, fromAccount: String): String {
        return if (fromAccount == UserInfo.getUserInfo().userId.toString()) {
            "你"
        } else getDisplayNameWithoutMe(tid, fromAccount)
    }

    fun getTeamMemberDisplayNameOnlyNickname(fromAccount: String): String {
        return if (fromAccount == UserInfo.getUserInfo().userId.toString()) {
            "你"
        } else getDisplayNameOnlyNickname(fromAccount)
    }

    fun getDisplayNameOnlyNickname(fromAccount: String): String {
        var nickname = fromAccount
        val uInfo = IMUserAndTeamCache.getUserInfo(fromAccount)
        if (uInfo != null) {
            val name = uInfo.nickname
            if (name != null) {
                nickname = name
            }
        }
        return nickname
    }

    /**
     * 获取用户名字，如果设置了群内昵称，则以群昵称为先；其余情况均以用户昵称为先。
     */
    fun getDisplayNameWithoutMe(tid: String, fromAccount: String): String {
        // The team id is first mapped to a group id, because member lookups are keyed by group id.
        val groupId = IMUserAndTeamCache.getGroupIdByTid(tid)
        val member = IMUserAndTeamCache.getGroupMember(groupId, fromAccount)
        val nickname = getDisplayNameOnlyNickname(fromAccount)
        return if (member != null && member.groupNickname.isNotEmpty()) {
            member.groupNickname
        } else nickname
    }

    fun getDisplayNameWithoutMeByGroupId(groupId: String, fromAccount: String): String {
        val member = IMUserAndTeamCache.getGroupMember(groupId, fromAccount)
        val nickname = getDisplayNameOnlyNickname(fromAccount)
        return if (member != null && member.groupNickname.isNotEmpty()) {
            member.groupNickname
        } else nickname
    }
}
