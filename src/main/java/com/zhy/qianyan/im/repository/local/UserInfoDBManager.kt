/*
 * Saves profile data in LitePal rows keyed by the pair userId and owner, so the same user can have
 * a separate row for each owner. insertOrUpdate loads or creates that row, copies in only the
 * non-null arguments, saves it and returns it, all on the caller's thread.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.im.repository.bean.UserInfo
import org.litepal.LitePal

object UserInfoDBManager {

    //更新徽章显示状态
    fun updateIsShowCard(userId: String, owner: String, showCard: Int) {
        // The named argument skips every other field. For example, showCard = 1 updates only that
        // column and leaves nickname, tags and the rest unchanged.
        insertOrUpdate(userId, owner, showCard = showCard)
    }

    fun insertOrUpdate(
        userId: String,
        owner: String,
        sex: Int? = null,
        sign: String? = null,
        nickname: String? = null,
        avatar: String? = null,
        age: Int? = null,
        birthday: String? = null,
        constellation: String? = null,
        addr: String? = null,
        tags: String? = null,
        lvl: Int? = null,
        suffix_lvl: Int? = null,
        vip: Int? = null,
        clubName: String? = null,
        showCard: Int? = null
    ): UserInfo {
        var userInfo = query(userId, owner)
        // A missing row is created with only userId and owner set before the non-null arguments
        // are copied in.
        if (userInfo == null) {
            userInfo = UserInfo()
            userInfo.userId = userId
            userInfo.owner = owner
        }

        if (sex != null) {
            userInfo.sex = sex
        }
        if (sign != null) {
            userInfo.sign = sign
        }
        if (nickname != null) {
            userInfo.nickname = nickname
        }
        if (avatar != null) {
            userInfo.avatar = avatar
        }
        if (age != null) {
            userInfo.age = age
        }
        if (birthday != null) {
            userInfo.birthday = birthday
        }
        if (constellation != null) {
            userInfo.constellation = constellation
        }
        if (addr != null) {
            userInfo.addr = addr
        }
        if (tags != null) {
            userInfo.tags = tags
        }
        if (lvl != null) {
            userInfo.lvl = lvl
        }
        if (suffix_lvl != null) {
            userInfo.suffix_lvl = suffix_lvl
        }
        if (vip != null) {
            userInfo.vip = vip
        }
        if (clubName != null) {
            userInfo.clubName = clubName
        }
        if (showCard != null) {
            userInfo.showCard = showCard
        }
        // The save is synchronous, so the returned object already matches the stored row.
        userInfo.save()
        return userInfo
    }

    fun query(userId: String, owner: String): UserInfo? {
        return LitePal.where("userId = ? AND owner = ?", userId, owner).findFirst(UserInfo::class.java)
    }
}
