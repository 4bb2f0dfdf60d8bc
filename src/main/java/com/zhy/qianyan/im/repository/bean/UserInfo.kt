/*
 * LitePal-persisted user profile, the type that DataSource.getUserInfo hands to its success
 * callback.
 */
package com.zhy.qianyan.im.repository.bean

import org.litepal.crud.LitePalSupport

class UserInfo : LitePalSupport() {
    var userId = ""
    /**
     * New records start with sex at 1, while every other Int field starts at 0.
     */
    var sex = 1
    var sign = ""
    var nickname = ""
    var avatar = ""
    var age = 0
    var birthday = ""
    var constellation = ""
    var addr = ""
    var tags = ""
    var lvl = 0
    var suffix_lvl = 0
    var vip = 0
    var clubName = ""
    var showCard = 0
    var owner = ""
}
