/*
 * Caches a user's profile as a LitePal row and converts it into the app's UserBean for code that
 * works with that type.
 */
package com.zhy.qianyan.chatroom.bean

import com.zhy.qianyan.bean.UserBean
import org.litepal.crud.LitePalSupport

class NIMUserInfo : LitePalSupport() {

    var userId: String = ""

    var nickname: String = ""

    var avatar: String = ""

    var sex: Int = 0

    var lvl: Int = 0

    var suffixLvl: Int = 0

    var remarkName: String = ""


    var focusMe: Int = 0


    var myFocus: Int = 0

    var vip: Int = 0

    fun toUserBean(): UserBean {
        val bean = UserBean()
        // Integer.parseInt throws NumberFormatException when userId is empty or not a decimal
        // integer, so a default-constructed record fails here.
        bean.user_id = Integer.parseInt(userId)
        bean.sex = sex
        bean.avtar = avatar
        bean.lvl = lvl
        bean.focus_me = focusMe
        bean.my_focus = myFocus
        bean.suffix_lvl = suffixLvl
        bean.remark_name = remarkName
        bean.user_name = nickname
        bean.vip = vip
        return bean
    }
}
