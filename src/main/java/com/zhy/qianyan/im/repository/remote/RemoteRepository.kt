/*
 * Fetches user, group and group-member details from the server through the net repositories and
 * writes each result into the matching local database manager. It then hands the data to the
 * caller's success lambda. Every method follows the same path: a remote call with an
 * OnRepositoryCallback, cache writes on success, then onSuccess. Network failures go straight to
 * onFail. Group lookups pick the club or plain-group endpoint from the id, and the Boolean passed
 * to onSuccess is false at every call site here.
 */
package com.zhy.qianyan.im.repository.remote

import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.bean.UserInfoRes
import com.zhy.qianyan.im.repository.DataSource
import com.zhy.qianyan.im.repository.bean.UserInfo
import com.zhy.qianyan.im.repository.local.ClubTitleDBManager
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.im.repository.local.UserInfoDBManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.net.repository.UserRepository

/**
 * Implements DataSource with network-backed lookups. The private constructor means callers reach
 * the object only through instance or getInstance().
 */
class RemoteRepository private constructor() : DataSource {

    companion object {

        /**
         * Both this field and getInstance() return the one object created inside Holder.
         */
        @JvmField val instance: RemoteRepository = Holder.holder
        @JvmStatic
        fun getInstance() = instance

    }

    /**
     * Uses only the first entry of response.users. An empty list is reported as a
     * ResponseException carrying the server's return_code and return_msg, and nothing is cached in
     * that case.
     */
    override fun getNIMUserInfo(
        userId: String,
        onSuccess: (NIMUserInfo) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        CommonRepository.getInstance().getUserInfo(userId, object : OnRepositoryCallback<UserInfoRes> {
            override fun onSuccess(response: UserInfoRes) {
                if (response.users.isNotEmpty()) {
                    val info = NIMUserInfo()
                    info.userId = response.users.first().user_id.toString()
                    info.nickname = response.users.first().nickname
                    info.avatar = response.users.first().avtar
                    info.lvl = response.users.first().lvl
                    info.suffixLvl = response.users.first().suffix_lvl
                    info.sex = response.users.first().sex
                    info.vip = response.users.first().vip

                    // The cache is written before onSuccess runs, so code triggered by the
                    // callback can already read the stored row.
                    NIMUserInfoDBManager.insertOrUpdateUserInfo(
                        info.userId,
                        info.nickname,
                        info.avatar,
                        info.lvl,
                        info.vip,
                        info.sex,
                        info.suffixLvl
                    )

                    onSuccess(info)
                } else {
                    onFail(ResponseException(response.return_code, response.return_msg))
                }
            }

            override fun onFailure(throwable: Throwable) {
                onFail(throwable as Exception)
            }
        })
    }

    /**
     * isClub is checked before isGroup, so an id matching both takes the club endpoint. An id
     * matching neither starts no request and calls neither lambda.
     */
    override fun getNIMGroupInfo(
        groupId: String,
        onSuccess: (GroupDetailBean, Boolean) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        if (ChatUtil.isClub(groupId)) {
            ChatRepository.getInstance().getClubDetail(groupId, object : OnRepositoryCallback<ClubChatDetailBean> {
                override fun onSuccess(response: ClubChatDetailBean) {
                    // Club rows store the real club_id and all club fields from the detail
                    // response.
                    NIMGroupInfoDBManager.insertOrUpdateGroupInfo(
                        groupId = groupId,
                        tid = response.tid,
                        name = response.group_name,
                        avatar = response.avtar,
                        muteAll = response.is_muted,
                        clubId = response.club_id,
                        ifVoice = response.ifVoice,
                        createUserId = response.create_user_id,
                        userCount = response.members,
                        snCode = response.club_sn,
                        memberNum = response.member_max_num,
                        nickname = response.nickname,
                        createTime = response.create_time,
                        admin = response.group_admin,
                        overdueRemind = response.overdue_remind,
                        joinType = response.club_join_type)
                    // Each club title range, with its min, max, title and color, is stored under
                    // this groupId. An empty clubUserTitles list writes nothing.
                    response.clubUserTitles.forEach {
                        ClubTitleDBManager.insertOrUpdate(groupId, it.id, it.min, it.max, it.title, it.color)
                    }

                    // ClubChatDetailBean is passed where a GroupDetailBean is expected, so the
                    // club detail is accepted as a group detail.
                    onSuccess(response, false)
                }

                override fun onFailure(throwable: Throwable) {
                    onFail(throwable)
                }
            })
        } else if (ChatUtil.isGroup(groupId)) {
            ChatRepository.getInstance().getGroupChatDetail(groupId, object : OnRepositoryCallback<GroupDetailBean> {
                override fun onSuccess(response: GroupDetailBean) {
                    // Plain groups use the same insert as clubs but store clubId as 0, which keeps
                    // their rows apart from club rows.
                    NIMGroupInfoDBManager.insertOrUpdateGroupInfo(
                        groupId = groupId,
                        tid = response.tid,
                        name = response.group_name,
                        avatar = response.avtar,
                        muteAll = response.is_muted,
                        clubId = 0,
                        ifVoice = response.ifVoice,
                        createUserId = response.create_user_id,
                        userCount = response.members,
                        snCode = response.club_sn,
                        memberNum = response.member_max_num,
                        nickname = response.nickname,
                        createTime = response.create_time,
                        admin = response.group_admin,
                        overdueRemind = response.overdue_remind,
                        joinType = response.club_join_type)

                    onSuccess(response, false)
                }

                override fun onFailure(throwable: Throwable) {
                    onFail(throwable)
                }
            })
        }
    }

    /**
     * Only the first entry of response.members is used as the requested member. An empty list is
     * reported to onFail as a NullPointerException, with nothing cached.
     */
    override fun getNIMGroupUserInfo(
        groupId: String,
        userId: String,
        onSuccess: (UserBean) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        ChatRepository.getInstance().getGroupUserInfo(groupId, userId, object : OnRepositoryCallback<GroupDetailBean> {
            override fun onSuccess(response: GroupDetailBean) {
                if (response.members.isNotEmpty()) {
                    val bean = response.members.first()
                    if (ChatUtil.isClub(groupId)) {
                        // The role value is 1 when the member created the group, meaning
                        // create_user_id equals the member's user_id, and 0 otherwise. The
                        // group_admin value is stored only for clubs, and null is stored for other
                        // groups.
                        NIMGroupInfoDBManager.insertOrUpdateGroupMemberInfo(groupId, userId, bean.nickname, if (response.create_user_id == bean.user_id) 1 else 0, response.group_admin)
                    } else {
                        NIMGroupInfoDBManager.insertOrUpdateGroupMemberInfo(groupId, userId, bean.nickname, if (response.create_user_id == bean.user_id) 1 else 0, null)
                    }

                    // The member's profile also refreshes the shared NIM user cache, taking the
                    // name from user_name rather than nickname.
                    NIMUserInfoDBManager.insertOrUpdateUserInfo(userId, bean.user_name, bean.avtar, bean.lvl, bean.vip, bean.sex, bean.suffix_lvl)

                    onSuccess(bean)
                } else {
                    onFail(NullPointerException())
                }
            }

            override fun onFailure(throwable: Throwable) {
                onFail(throwable)
            }
        })
    }

    /**
     * Fetches a full profile and stores it twice: once in UserInfoDBManager, and once in the NIM
     * user cache used by getNIMUserInfo.
     */
    override fun getUserInfo(
        userId: String,
        onSuccess: (UserInfo, Boolean) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        UserRepository.getUserInfo(userId, object : OnRepositoryCallback<com.zhy.qianyan.im.bean.UserBean> {
            override fun onSuccess(response: com.zhy.qianyan.im.bean.UserBean) {
                // The second argument ties the row to the id of the currently logged-in user. A
                // null club becomes an empty club name. The row returned by insertOrUpdate is what
                // onSuccess receives.
                val info = UserInfoDBManager.insertOrUpdate(
                    response.user_id,
                    com.zhy.qianyan.bean.UserInfo.getUserInfo().userId.toString(),
                    response.sex,
                    response.sign,
                    response.nickname,
                    response.avtar,
                    response.age,
                    response.birthday,
                    response.constellation,
                    response.addr,
                    response.tags,
                    response.lvl,
                    response.suffix_lvl,
                    response.vip,
                    response.club?.club_name?: "",
                    null
                )
                // The user is written to the NIM cache too, so the lighter lookups see the same
                // nickname, avatar and level.
                NIMUserInfoDBManager.insertOrUpdateUserInfo(
                    response.user_id,
                    response.nickname,
                    response.avtar,
                    response.lvl,
                    response.vip,
                    response.sex,
                    response.suffix_lvl
                )
                onSuccess(info, false)
            }

            override fun onFailure(throwable: Throwable) {
                onFail(throwable)
            }
        })
    }

    /**
     * Holder creates the single instance the first time it is accessed.
     */
    private object Holder {
        val holder = RemoteRepository()
    }
}
