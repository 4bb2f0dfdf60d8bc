/*
 * Keeps in-memory caches of IM user profiles, groups, group member lists, tid/group-id mappings
 * and club member titles. Most lookups check their ConcurrentHashMap first, then the local DB
 * managers, and cache what they find there. On a miss, some lookups fire a RemoteRepository
 * request but still return null, because that result is not awaited here. Callers and the lookups
 * themselves refresh entries through the addOrUpdate, remove and clear methods, which write
 * straight into the maps.
 */
package com.zhy.qianyan.im.helper

import com.zhy.qianyan.chatroom.bean.NIMGroup
import com.zhy.qianyan.chatroom.bean.NIMGroupMember
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.im.repository.remote.RemoteRepository
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 网易云信IM 用户和群组信息缓存
 */
object IMUserAndTeamCache {
    /**
     * Keyed by userInfo.userId, as written by addOrUpdateUsers.
     */
    private val account2UserMap = ConcurrentHashMap<String, NIMUserInfo>()
    private val groupId2GroupMap = ConcurrentHashMap<String, NIMGroup>()
    private val tid2GroupIdMap = ConcurrentHashMap<String, String>()
    private val groupId2TidMap = ConcurrentHashMap<String, String>()
    /**
     * Keyed by group id, and each value is that group's whole member list.
     */
    private val account2GroupMemberMap = ConcurrentHashMap<String, List<NIMGroupMember>>()
    /**
     * Maps group id to an inner map of user id to club title id.
     */
    private val clubMemberTitleMap = ConcurrentHashMap<String, HashMap<String, Int>>()

    /**
     * On a cache hit, onSuccess runs at once on the caller's thread. On a miss, Repository loads
     * the user, and the user is cached before onSuccess is called, so later synchronous lookups
     * hit memory.
     */
    fun getUserInfo(
        account: String,
        onSuccess: (NIMUserInfo) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        if (account2UserMap.containsKey(account)) {
            onSuccess(account2UserMap[account]!!)
            return
        }
        Repository.instance.getNIMUserInfo(account, {
            addOrUpdateUsers(it)
            onSuccess(it)
        }, {
            onFailure(it)
        })
    }

    /**
     * Synchronous lookup that checks memory, then the DB. Only a DB hit is cached. A full miss
     * sends a remote request and still returns null.
     */
    fun getUserInfo(account: String): NIMUserInfo? {
        if (account2UserMap.containsKey(account)) {
            return account2UserMap[account]
        }
        val user = NIMUserInfoDBManager.queryUserInfo(account)
        if (user != null) {
            addOrUpdateUsers(user)
            return user
        }
        // 从远端获取数据，但远端为异步，需要同步，可获取但暂时使用不了
        RemoteRepository.instance.getNIMUserInfo(account)
        return null
    }

    /**
     * Batch lookup that returns every requested user or an empty list. Memory hits only decide
     * whether the DB is queried. Once any account misses, the result comes wholly from the DB
     * rows.
     */
    fun getUserInfo(accounts: List<String>): List<NIMUserInfo> {
        val users = mutableListOf<NIMUserInfo>()
        val searchIds = accounts.toMutableList()
        accounts.forEach {
            if (account2UserMap.containsKey(it)) {
                users.add(account2UserMap[it]!!)
                searchIds.remove(it)
            }
        }
        if (searchIds.isEmpty()) {
            return users
        }
        // 拼接 SQL IN 列表，单引号转义
        val csid = StringBuilder()
        csid.append("(")
        // The IN list is built from all accounts, not just searchIds. Example: ["o'k", "x"]
        // becomes ('o''k','x'). Doubling each single quote keeps a quote inside an id from ending
        // the SQL string literal.
        accounts.forEach {
            csid.append("'")
            csid.append(it.replace("'", "''"))
            csid.append("'")
                .append(",")
        }
        // Drops the trailing comma. accounts is non-empty here because searchIds was non-empty.
        csid.deleteCharAt(csid.length - 1).append(")")
        val dbUsers = NIMUserInfoDBManager.queryUsersInfo(csid.toString())
        if (dbUsers.isEmpty()) {
            // TODO DB 未查询到数据需要加载，网络加载可参考getUserInfo()方法
            return emptyList()
        }
        dbUsers.forEach {
            addOrUpdateUsers(it)
        }
        // Memory hits are discarded, so the DB rows alone must cover every account.
        users.clear()
        users.addAll(dbUsers)
        // If the DB has only some of the accounts, an empty list is returned. The rows that were
        // found stay cached anyway.
        return if (users.size == accounts.size) {
            users
        } else {
            emptyList()
        }
    }

    fun addOrUpdateUsers(userInfo: NIMUserInfo) {
        account2UserMap[userInfo.userId] = userInfo
    }

    /**
     * Memory first, then DB, which is cached on a hit. On a miss, a remote group request is sent
     * and null is returned.
     */
    fun getGroup(groupId: String): NIMGroup? {
        if (groupId2GroupMap.containsKey(groupId)) {
            return groupId2GroupMap[groupId]!!
        }
        val group = NIMGroupInfoDBManager.queryGroupInfoByTargetId(groupId)
        return if (group != null) {
            addOrUpdateGroup(groupId, group)
            group
        } else {
            RemoteRepository.instance.getNIMGroupInfo(groupId)
            null
        }
    }

    fun addOrUpdateGroup(groupId: String, group: NIMGroup) {
        groupId2GroupMap[groupId] = group
    }

    fun clearGroup() {
        groupId2GroupMap.clear()
    }

    /**
     * A DB result equal to tid is not cached, so the DB is queried again on every later call for
     * that tid.
     */
    fun getGroupIdByTid(tid: String): String {
        if (tid2GroupIdMap.containsKey(tid)) {
            return tid2GroupIdMap[tid]!!
        }
        val groupId = NIMGroupInfoDBManager.queryTargetIdByTid(tid)
        if (groupId != tid) {
            addOrUpdateGroupId(tid, groupId)
        }
        return groupId
    }

    fun addOrUpdateGroupId(tid: String, targetId: String) {
        tid2GroupIdMap[tid] = targetId
    }

    /**
     * Mirror of getGroupIdByTid, with the same rule that a result equal to its input is not
     * cached.
     */
    fun getTidByGroupId(groupId: String): String {
        if (groupId2TidMap.containsKey(groupId)) {
            return groupId2TidMap[groupId]!!
        }
        val tid = NIMGroupInfoDBManager.queryTidByTargetId(groupId)
        if (tid != groupId) {
            addOrUpdateTid(groupId, tid)
        }
        return tid
    }

    fun addOrUpdateTid(targetId: String, tid: String) {
        groupId2TidMap[targetId] = tid
    }

    /**
     * An empty DB result is not cached, so a group with no stored members hits the DB on every
     * call.
     */
    fun getGroupMember(groupId: String): List<NIMGroupMember> {
        if (account2GroupMemberMap.containsKey(groupId)) {
            return account2GroupMemberMap[groupId]!!
        }
        val members = NIMGroupInfoDBManager.queryGroupMembersByTargetId(groupId)
        if (members.isNotEmpty()) {
            addOrUpdateGroupMembers(groupId, members)
        }
        return members
    }

    /**
     * If the group is cached but lacks this account, this returns null without asking the DB or
     * remote. A remote group request is sent only when the DB list exists and lacks the account.
     */
    fun getGroupMember(groupId: String, account: String): NIMGroupMember? {
        if (account2GroupMemberMap.containsKey(groupId)) {
            val users = account2GroupMemberMap[groupId]!!
            val user = users.filter {
                it.userId == account
            }
            return if (user.isNotEmpty()) {
                user.first()
            } else {
                null
            }
        }
        val members = NIMGroupInfoDBManager.queryGroupMembersByTargetId(groupId)
        if (members.isEmpty()) {
            return null
        }
        addOrUpdateGroupMembers(groupId, members)
        val find = members.filter { it ->
            it.userId == account
        }
        return if (find.isNotEmpty()) {
            find.first()
        } else {
            RemoteRepository.instance.getNIMGroupInfo(groupId)
            null
        }
    }

    private fun addOrUpdateGroupMembers(groupId: String, members: List<NIMGroupMember>) {
        account2GroupMemberMap[groupId] = members
    }

    /**
     * Does nothing unless the group's member list is already cached. A known member's cached
     * object is changed in place, and only nickname, power and admin flag are copied. A new member
     * is appended to a fresh copy of the list, which replaces the old one.
     */
    fun addOrUpdateGroupMember(groupId: String, member: NIMGroupMember) {
        val members = account2GroupMemberMap[groupId] ?: return
        val accounts = members.map {
            it.userId
        }
        if (accounts.contains(member.userId)) {
            account2GroupMemberMap[groupId]?.forEach { it ->
                if (it.userId == member.userId) {
                    it.groupNickname = member.groupNickname
                    it.userPower = member.userPower
                    it.isAdmin = member.isAdmin
                }
            }
        } else {
            addOrUpdateGroupMembers(groupId, mutableListOf<NIMGroupMember>().apply {
                addAll(members)
                add(member)
            })
        }
    }

    fun removeGroupMember(groupId: String) {
        account2GroupMemberMap.remove(groupId)
    }

    /**
     * Replaces the cached list with a filtered copy instead of changing the old list.
     */
    fun removeGroupMember(groupId: String, memberId: String) {
        val members = account2GroupMemberMap[groupId] ?: return
        addOrUpdateGroupMembers(groupId, mutableListOf<NIMGroupMember>().apply {
            members.forEach {
                if (it.userId != memberId) {
                    add(it)
                }
            }
        })
    }

    fun clearGroupMembers() {
        account2GroupMemberMap.clear()
    }

    /**
     * Returns null when either the group or the user has no title entry.
     */
    fun getClubMemberTitle(groupId: String, userId: String): Int? {
        if (clubMemberTitleMap.containsKey(groupId)) {
            val usersMap = clubMemberTitleMap[groupId]!!
            if (usersMap.containsKey(userId)) {
                return usersMap[userId]!!
            }
        }
        return null
    }

    /**
     * The first title stored for a group creates its inner map.
     */
    fun addOrUpdateClubMemberTitle(groupId: String, userId: String, clubTitleId: Int) {
        val usersMap = clubMemberTitleMap[groupId] ?: HashMap()
        usersMap[userId] = clubTitleId
        clubMemberTitleMap[groupId] = usersMap
    }

    fun removeClubMemberTitle(groupId: String) {
        clubMemberTitleMap.remove(groupId)
    }

    /**
     * Removes only this user's title. The group's inner map stays, even when it becomes empty.
     */
    fun removeClubMemberTitle(groupId: String, userId: String) {
        if (clubMemberTitleMap.containsKey(groupId)) {
            val usersMap = clubMemberTitleMap[groupId]!!
            usersMap.remove(userId)
        }
    }

    fun clearClubMemberTitle() {
        clubMemberTitleMap.clear()
    }
}
