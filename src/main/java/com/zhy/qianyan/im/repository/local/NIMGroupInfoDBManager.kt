/*
 * Persists group records and their member rows through LitePal and mirrors each write into
 * IMUserAndTeamCache. A group row links a targetId with a tid, and lookups by either key fall back
 * to the given key when no row exists. The public updaters all feed one private writer. It runs on
 * a single-thread executor, merges only the non-null arguments into the stored row, saves it and
 * refreshes the cache. When a member list is supplied, that writer upserts each user and
 * reconciles member rows on a second single-thread executor, so group writes and member writes
 * each keep their own order but are not ordered against each other.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.bean.NIMGroup
import com.zhy.qianyan.chatroom.bean.NIMGroupMember
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.MicSeatCache
import org.litepal.LitePal
import java.util.concurrent.Executors

object NIMGroupInfoDBManager {

    /**
     * Group-row writes and group deletion share this single worker, so they apply one at a time in
     * the order they were submitted.
     */
    private val groupInfoService = Executors.newSingleThreadExecutor()
    /**
     * Member-row writes and the stale-member sweep share this separate worker, and nothing orders
     * its tasks against those on groupInfoService.
     */
    private val groupMemberInfoService = Executors.newSingleThreadExecutor()

    /**
     * Reads synchronously on the caller's thread. With no matching row the input comes back
     * unchanged, so an unknown targetId "g1" yields "g1".
     */
    fun queryTidByTargetId(targetId: String): String {
        val groupInfo = LitePal.where("targetId = ?", targetId).findFirst(NIMGroup::class.java)
        return groupInfo?.tid ?: targetId
    }

    /**
     * Works like queryTidByTargetId in reverse: it returns the stored targetId for a tid, or the
     * tid itself when no row matches.
     */
    fun queryTargetIdByTid(tid: String): String {
        val groupInfo = LitePal.where("tid = ?", tid).findFirst(NIMGroup::class.java)
        return groupInfo?.targetId ?: tid
    }

    fun queryGroupInfoByTargetId(targetId: String): NIMGroup? {
        return LitePal.where("targetId = ?", targetId)
            .findFirst(NIMGroup::class.java)
    }

    fun queryGroupInfoByTid(tid: String): NIMGroup? {
        return LitePal.where("tid = ?", tid)
            .findFirst(NIMGroup::class.java)
    }

    /**
     * Member rows store the group's targetId in their groupId column, so pass the targetId here.
     * An unknown group yields an empty list.
     */
    fun queryGroupMembersByTargetId(groupId: String): List<NIMGroupMember> {
        return LitePal.where("groupId = ?", groupId).find(NIMGroupMember::class.java)
    }

    internal fun queryGroupMemberByTargetIdAndUserId(groupId: String, userId: String): NIMGroupMember? {
        return LitePal.where("groupId = ? AND userId = ?", groupId, userId)
            .findFirst(NIMGroupMember::class.java)
    }

    /**
     * Yields 0 both when the group is not stored and when its muted flag is 0.
     */
    fun queryGroupMutedByTargetId(targetId: String): Int {
        return queryGroupInfoByTargetId(targetId)?.muted ?: 0
    }

    /**
     * 插入或更新群信息
     * @param tid String 群tid
     * @param targetId String 群ID
     */
    fun insertOrUpdateGroupInfo(tid: String, targetId: String) {
        // Passes targetId first because the private writer takes targetId before tid, the reverse
        // of this overload's parameter order. All other fields stay null and are left untouched.
        insertOrUpdateGroupInfo(targetId, tid,
            null, null, null,
            null, null, null,
            null, null, null,
            null, null, null, null,
            null, null)
    }

    /**
     * Only name, avatar and microphone status are merged, and null arguments keep the stored
     * values.
     */
    fun insertOrUpdateGroupInfo(targetId: String, tid: String, groupName: String?, avatar: String?, microphoneStatus: Int?) {
        insertOrUpdateGroupInfo(targetId, tid,
            groupName, avatar, null,
            null, microphoneStatus, null,
            null, null, null,
            null, null, null, null,
            null, null)
    }

    /**
     * 插入或更新群信息
     * @param groupId String 群ID
     * @param tid String 群tid
     * @param name String? 群名称
     * @param avatar String? 群头像
     * @param muteAll Int? 是否禁言（0 否、1 是）
     * @param clubId Int? 公会ID，只有公会群才存在
     * @param ifVoice Int? 上麦状态（0 停止、1 开始）
     * @param createUserId Int? 群主ID \ 公会创建人ID
     * @param userCount List<UserBean>? 群成员
     * @param snCode Int? 公会编号
     * @param memberNum Int? 最大成员数量
     * @param nickname String? 群昵称
     * @param createTime String? 创建时间
     * @param admin Int? 群管理数量
     * @param overdueRemind String? 公会提醒文本（公会弹窗）
     * @param joinType Int? 公会加入方式
     */
    fun insertOrUpdateGroupInfo(groupId: String, tid: String,
                                name: String?, avatar: String?,
                                muteAll: Int?, clubId: Int?,
                                ifVoice: Int?, createUserId: Int?,
                                userCount: List<UserBean>?, snCode: Int?,
                                memberNum: Int?, nickname: String?,
                                createTime: String?, admin: Int?,
                                overdueRemind: String?, joinType: Int?) {
        // Maps the public names onto the private writer: muteAll becomes muted, ifVoice becomes
        // microphoneStatus, userCount becomes the member list, snCode becomes clubSn, memberNum
        // becomes maxMemberCount, admin becomes groupAdmin and joinType becomes clubJoinType.
        // tagId is always passed as null.
        insertOrUpdateGroupInfo(groupId, tid,
            name, avatar, muteAll,
            clubId, ifVoice, null,
            createUserId, userCount, snCode,
            memberNum, nickname, createTime,
            admin, overdueRemind, joinType)
    }

    /**
     * Each single-field updater resolves the tid from the cache and writes nothing when that
     * lookup returns the targetId itself, the same case the private writer also ignores.
     */
    fun updateGroupMuted(targetId: String, muted: Int?) {
        val tid = IMUserAndTeamCache.getTidByGroupId(targetId)
        if (tid != targetId) {
            insertOrUpdateGroupInfo(targetId, tid,
                null, null, muted,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null)
        }
    }

    fun updateGroupGroupName(targetId: String, groupName: String?) {
        val tid = IMUserAndTeamCache.getTidByGroupId(targetId)
        if (tid != targetId) {
            insertOrUpdateGroupInfo(targetId, tid,
                groupName, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null)
        }
    }

    /**
     * microphoneStatus is the same field that the public overloads call ifVoice.
     */
    fun updateGroupMicrophoneStatus(targetId: String, microphoneStatus: Int?) {
        val tid = IMUserAndTeamCache.getTidByGroupId(targetId)
        if (tid != targetId) {
            insertOrUpdateGroupInfo(targetId, tid,
                null, null, null,
                null, microphoneStatus, null,
                null, null, null,
                null, null, null,
                null, null, null)
        }
    }

    fun updateGroupNameAndAvatar(targetId: String, groupName: String?, avatar: String?) {
        val tid = IMUserAndTeamCache.getTidByGroupId(targetId)
        if (tid != targetId) {
            insertOrUpdateGroupInfo(targetId, tid,
                groupName, avatar, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null)
        }
    }

    private fun insertOrUpdateGroupInfo(targetId: String, tid: String, groupName: String?, avatar: String?, muted: Int?, clubId: Int?, microphoneStatus: Int?,
                                        tagId: Long?, createUserId: Int?, remoteMembers: List<UserBean>?, clubSn: Int?, maxMemberCount: Int?,
                                        nickname: String?, createTime: String?, groupAdmin: Int?,
                                        overdueRemind: String?, clubJoinType: Int?) {
        // Everything below runs later on groupInfoService, so callers return before the row is
        // saved, and an exception here does not reach the caller.
        groupInfoService.execute {
            // Rows whose tid equals their targetId are never created or updated, and the fallback
            // lookups above return exactly such a pair when no mapping is stored.
            if (targetId == tid) {
                return@execute
            }
            val groupInfo = queryGroupInfoByTargetId(targetId)
            val recordGroupInfo = if (groupInfo == null) {
                NIMGroup().apply {
                    this.targetId = targetId
                    this.tid = tid
                    // Only a newly created row registers the tid/targetId pair in the cache. An
                    // existing row keeps its stored tid even if a different one is passed.
                    IMUserAndTeamCache.addOrUpdateGroupId(tid, targetId)
                    IMUserAndTeamCache.addOrUpdateTid(targetId, tid)
                }
            } else {
                groupInfo
            }
            // A null argument means keep the stored value, so this path can set fields but never
            // clear them.
            recordGroupInfo.apply {
                groupName?.let {
                    this.groupName = it
                }
                avatar?.let { this.avatar = it }
                muted?.let { this.muted = it }
                clubId?.let { this.clubId = it }
                microphoneStatus?.let { this.microphoneStatus = it }
                tagId?.let { this.tagId = tagId }
                // memberCount is the size of the supplied list, so three UserBeans give 3. Each
                // user's profile is upserted before the members are reconciled.
                remoteMembers?.let {
                    this.memberCount = it.size
                    remoteMembers.forEach {
                        NIMUserInfoDBManager.insertOrUpdateUserInfo(it.user_id.toString(), it.user_name, it.avtar, it.lvl, it.vip, it.sex,
                            it.suffix_lvl)
                    }
                    // Member rows are reconciled only when the creator id is also supplied,
                    // because it decides each member's userPower.
                    createUserId?.let {
                        insertOrUpdateOrDeleteGroupMemberInfo(targetId, createUserId, remoteMembers)
                    }
                }
                // Stamped on every write, even when all optional fields were null.
                updateTime = System.currentTimeMillis()
                clubSn?.let { this.clubSn = it }
                createUserId?.let { this.createUserId = it }
                maxMemberCount?.let { this.maxMemberCount = it }
                nickname?.let { this.nickname = it }
                createTime?.let { this.createTime = it }
                groupAdmin?.let { this.groupAdmin = it }
                overdueRemind?.let { this.overdueRemind = it }
                clubJoinType?.let { this.clubJoinType = it }
            }
            recordGroupInfo.save()
            // The cache is refreshed only after the save, with the same object that was persisted.
            IMUserAndTeamCache.addOrUpdateGroup(targetId, recordGroupInfo)
        }
    }

    /**
     * Runs on the caller's thread. Deletes, inserts and updates are queued on
     * groupMemberInfoService, so they finish later.
     */
    internal fun insertOrUpdateOrDeleteGroupMemberInfo(targetId: String, createUserId: Int, remoteMembers: List<UserBean>) {
        // Read synchronously here, so member writes still queued on groupMemberInfoService are not
        // yet visible to this emptiness check.
        val localMembers = queryGroupMembersByTargetId(targetId)
        if (localMembers.isEmpty()) {
            // userPower is 1 for the creator and 0 otherwise: with createUserId 7 and members 7
            // and 9, user 7 gets 1 and user 9 gets 0. Only club groups take isAdmin from
            // group_admin. Other groups pass null and keep any stored value.
            remoteMembers.forEach {
                if (ChatUtil.isClub(targetId)) {
                    insertOrUpdateGroupMemberInfo(targetId, it.user_id.toString(),
                        it.nickname,
                        if (createUserId == it.user_id) 1 else 0,
                        it.group_admin)
                } else {
                    insertOrUpdateGroupMemberInfo(targetId, it.user_id.toString(), it.nickname,
                        if (createUserId == it.user_id) 1 else 0,
                        null)
                }
            }
        } else {
            // Remove local members that are no longer present remotely
            val remoteMemberIds = remoteMembers.map { it.user_id.toString() }
            // The sweep re-queries on the member worker, so it sees member writes queued before
            // it. For example, local members {7, 9, 12} checked against remote {7, 9} delete 12.
            groupMemberInfoService.execute {
                queryGroupMembersByTargetId(targetId).filterNot { remoteMemberIds.contains(it.userId) }.forEach {
                    deleteGroupMemberByGroupIdAndUserId(it.groupId, it.userId)
                }
            }
            // These upserts queue behind the sweep. The sweep only removes ids absent from
            // remoteMembers, so these rows survive it.
            remoteMembers.forEach {
                if (ChatUtil.isClub(targetId)) {
                    insertOrUpdateGroupMemberInfo(targetId, it.user_id.toString(), it.nickname,
                        if (createUserId == it.user_id) 1 else 0,
                        it.group_admin)
                } else {
                    insertOrUpdateGroupMemberInfo(targetId, it.user_id.toString(), it.nickname,
                        if (createUserId == it.user_id) 1 else 0,
                        null)
                }
            }
        }
    }

    /**
     * Creates the row the first time a groupId/userId pair is seen. Later calls merge only
     * non-null fields, so passing a null isAdmin keeps the previous value.
     */
    fun insertOrUpdateGroupMemberInfo(groupId: String, userId: String, groupNickname: String?, userPower: Int?, isAdmin: Int?) {
        groupMemberInfoService.execute {
            val groupMemberInfo = queryGroupMemberByTargetIdAndUserId(groupId, userId)
            val recordGroupMemberInfo = if (groupMemberInfo == null) {
                NIMGroupMember().apply {
                    this.groupId = groupId
                    this.userId = userId
                }
            } else {
                groupMemberInfo
            }
            recordGroupMemberInfo.apply {
                groupNickname?.let { this.groupNickname = it }
                userPower?.let { this.userPower = it }
                isAdmin?.let { this.isAdmin = it }
            }
            recordGroupMemberInfo.save()
            // The cache gets the saved object only after the write, so it matches the stored row.
            IMUserAndTeamCache.addOrUpdateGroupMember(groupId, recordGroupMemberInfo)
        }
    }

    /**
     * Runs on groupInfoService after pending group writes. The tid is read from the cache because mic
     * seat data is keyed by tid, not by group id.
     */
    fun deleteGroupByGroupId(groupId: String) {
        groupInfoService.execute {
            val tid = IMUserAndTeamCache.getTidByGroupId(groupId)
            MicSeatCache.clear(tid)
            LitePal.deleteAll(NIMGroup::class.java, "targetId = ?", groupId)
            LitePal.deleteAll(NIMGroupMember::class.java, "groupId = ?", groupId)
            // Cache entries for the group's members and club titles are dropped after the rows, on
            // the same worker.
            IMUserAndTeamCache.removeGroupMember(groupId)
            IMUserAndTeamCache.removeClubMemberTitle(groupId)
        }
    }

    /**
     * Runs synchronously on the calling thread, which is the member worker when called from the
     * sweep above. It removes the row and both cache entries for that user.
     */
    fun deleteGroupMemberByGroupIdAndUserId(groupId: String, userId: String) {
        LitePal.deleteAll(NIMGroupMember::class.java, "groupId = ? AND userId = ?", groupId, userId)
        IMUserAndTeamCache.removeGroupMember(groupId, userId)
        IMUserAndTeamCache.removeClubMemberTitle(groupId, userId)
    }
}
