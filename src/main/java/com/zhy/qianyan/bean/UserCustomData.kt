/*
 * API result wrapping user counters, a purse value and a vip value inside a nested Data.
 */
package com.zhy.qianyan.bean

class UserCustomData : BaseApiBean() {
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Data

    class Data {

        var userInfo: UserInfo? = null
        var userPurse = 0
        var userVip = 0

        class UserInfo {
            var focus_me = 0
            var focus_num = 0
            var gift_num = 0
            var join_club = 0
            var like_num = 0
            var my_focus = 0
            var user_id = 0
        }
    }
}
