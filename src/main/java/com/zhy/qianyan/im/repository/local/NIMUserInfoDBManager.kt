/*
 * Keeps the local LitePal table of NIMUserInfo rows, one per userId, and mirrors each write into
 * IMUserAndTeamCache. Reads run on the caller's thread. Every insert or update goes through one
 * background single-thread executor, so writes apply in the order they were submitted but finish
 * after the call returns. The shorter insertOrUpdateUserInfo overloads and the two update helpers
 * all forward to the ten-argument version, passing null for each field they leave alone.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import java.util.concurrent.Executors
import org.litepal.LitePal

object NIMUserInfoDBManager {

    private const val DEFAULT_AVATAR =
        "https://app.example/qyresource/img/default_avatar.jpg"
    /**
     * A single worker thread means queued writes never overlap, so two updates to the same user
     * cannot interleave their read-modify-save steps.
     */
    private val service = Executors.newSingleThreadExecutor()


    fun queryUserInfo(userId: String): NIMUserInfo? {
        return LitePal.where("userId = ?", userId).findFirst(NIMUserInfo::class.java)
    }

    /**
     * userIds is placed into the condition as given, so the caller must pass a complete list such
     * as ('a','b'). When no rows match, the result is an empty list.
     */
    fun queryUsersInfo(userIds: String): List<NIMUserInfo> {
        val list = LitePal.where("userId IN $userIds").find(NIMUserInfo::class.java)
        return list
    }

    //查询用户信息
    fun queryUserInfo(userId: String, onSuccess: (NIMUserInfo) -> Unit, onFail: () -> Unit) {
        // Runs synchronously, and exactly one callback fires: onFail when no row has this userId,
        // otherwise onSuccess with that row.
        LitePal.where("userId = ?", userId).findFirst(NIMUserInfo::class.java)?.let {
            onSuccess(it)
        } ?: run {
            onFail()
        }
    }

    //更新用户头像
    fun updateUserAvatar(userId: String, avatar: String?) {
        insertOrUpdateUserInfo(userId, null, avatar, null, null, null, null, null, null, null)
    }

    //更新用户VIP
    fun updateUserVip(userId: String, vip: Int?) {
        insertOrUpdateUserInfo(userId, null, null, null, null, vip, null, null, null, null)
    }

    //插入或更新用户昵称，头像
    fun insertOrUpdateUserInfo(
        userId: String,
        nickname: String?,
        avatar: String?
    ) {
        insertOrUpdateUserInfo(userId, nickname, avatar, null, null, null, null, null, null, null)
    }

    //插入或更新用户信息
    fun insertOrUpdateUserInfo(
        userId: String,
        nickname: String?,
        avatar: String?,
        lvl: Int?
    ) {
        insertOrUpdateUserInfo(userId, nickname, avatar, null, lvl, null, null, null, null, null)
    }

    //插入或更新用户信息
    fun insertOrUpdateUserInfo(
        userId: String,
        nickname: String?,
        avatar: String?,
        lvl: Int?,
        vip: Int?,
        sex: Int?,
        suffixLvl: Int?
    ) {
        insertOrUpdateUserInfo(
            userId,
            nickname,
            avatar,
            null,
            lvl,
            vip,
            sex,
            null,
            null,
            suffixLvl
        )
    }

    fun insertOrUpdateUserInfo(
        userId: String,
        nickname: String?,
        avatar: String?,
        remarkName: String?,
        lvl: Int?,
        vip: Int?,
        sex: Int?,
        focusMe: Int?,
        myFocus: Int?,
        suffixLvl: Int?
    ) {
        // A null argument means leave the field unchanged, so no field can be cleared through
        // here. For example, updateUserVip("7", 2) loads or creates the row for 7, sets only vip
        // to 2, saves it, then hands the same object to the cache.
        service.execute {
            var nimUserInfo = queryUserInfo(userId)
            if (nimUserInfo == null) {
                nimUserInfo = NIMUserInfo()
                nimUserInfo.userId = userId
            }
            if (nickname != null) {
                nimUserInfo.nickname = nickname
            }
            if (avatar != null) {
                nimUserInfo.avatar = avatar
            }
            if (remarkName != null) {
                nimUserInfo.remarkName = remarkName
            }
            if (lvl != null) {
                nimUserInfo.lvl = lvl
            }
            if (vip != null) {
                nimUserInfo.vip = vip
            }
            if (sex != null) {
                nimUserInfo.sex = sex
            }
            if (focusMe != null) {
                nimUserInfo.focusMe = focusMe
            }
            if (myFocus != null) {
                nimUserInfo.myFocus = myFocus
            }
            if (suffixLvl != null) {
                nimUserInfo.suffixLvl = suffixLvl
            }
            nimUserInfo.save()
            IMUserAndTeamCache.addOrUpdateUsers(nimUserInfo)
        }
    }
}
