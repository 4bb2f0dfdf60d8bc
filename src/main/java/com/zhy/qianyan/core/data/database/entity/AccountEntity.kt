/*
 * Holds one account's record: profile text, level and VIP values, phone and third-party binding
 * flags, content counters, currency, teenager-mode flags and a currentLoggedIn marker. Most fields
 * are read-only, so a change means building a new instance with copy(). Only teenagerMode and
 * currentLoggedIn can be reassigned in place. toUser projects the record into the lighter User
 * model.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.RankItem
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.model.WorldSkin
import java.util.Date

@Keep
data class AccountEntity(
    val userId: Int,
    val avatar: String,
    val sex: Int,
    val sign: String,
    val nickname: String,
    val tags: String,
    val age: Int,
    val birthday: String,
    val constellation: String,
    val address: String,
    val job: String? = null,
    val level: Int,
    val suffixLevel: Int,
    val sLevel: Int,
    val vip: Int,
    val permanentVip: Int,
    val vipExpireDate: Date?,
    val phone: String? = null,
    val isBindPhone: Int,
    val phoneStatus: Int,
    val gesturePassword: String = "",
    val imToken: String? = null,
    val diaryNum: Int,
    val allDiaryNum: Int,
    val sheetNum: Int,
    val likeNum: Int,
    val focusNum: Int,
    val focusEoNum: Int,
    val balance: Int,
    val blackUserIdList: List<Int> = emptyList(),
    val isGuard: Int? = null,
    val loginSign: String,
    val wechatBind: Boolean = false,
    //微信昵称
    val wechatNickname: String = "",
    val qqBind: Boolean = false,
    //qq昵称
    val qqNickname: String = "",

    val huaweiBind: Boolean = false,
    //华为昵称
    val huaweiNickname: String = "",

    val hasClub: Int = 0,

    val growUp: Int = 0,

    //用户货币信息
    val gold: UserGold? = null,

    val rankItem: RankItem? = null,

    val worldSkin: WorldSkin? = null,
    val lightStatus: Int = 0,

    val authStatus: Int = 0,
    var teenagerMode: Int = 0,
    // 是否已经设置过密码
    val hasTeenagerPassword: Int = 0,
    val teenagerModeDiaryNumSum: Int = 0,
    val teenagerModeDiaryNum: Int = 0,
    val isTeenager: Int = 3,
    val hasInviteCode: Int = 0,
    // IP属地
    val ipAddress: String = "",

    var currentLoggedIn: Boolean,
) {

    // Copies only profile fields into User. loginSign, imToken, phone, gesturePassword, balance,
    // gold and the VIP expiry stay in the entity.
    fun toUser() = User(
        userId = userId,
        nickname = nickname,
        sex = sex,
        age = age,
        birthday = birthday,
        constellation = constellation,
        address = address,
        avatar = avatar,
        sign = sign,
        level = level,
        sLevel = sLevel,
        suffixLevel = suffixLevel,
        vip = vip,
        growUp = growUp,
        diaryNum = diaryNum,
        allDiaryNum = allDiaryNum,
        likeNum = likeNum,
        focusNum = focusNum,
        lightStatus = lightStatus,
        authStatus = authStatus,
        ipAddress = ipAddress
    )

}
