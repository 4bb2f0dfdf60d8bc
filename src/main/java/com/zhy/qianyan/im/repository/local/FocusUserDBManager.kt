/*
 * Records follow relations between two users in LitePal. insert adds a row only when none exists
 * for the pair, while updateSayHello creates or updates a row and sets its sayHello value.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.im.repository.bean.FocusUserBean
import org.litepal.LitePal

object FocusUserDBManager {

    /**
     * 关注用户
     */
    fun insert(user: String, other: String, content: String) {
        // query matches the two ids in either order, so a row stored as (other, user) also counts
        // and stops a second insert.
        val query = query(user, other)
        if (query == null) {
            FocusUserBean().apply {
                this.user = user
                this.other = other
                this.content = content
            }.save()
        }
    }

    /**
     * 修改用户可以打招呼
     */
    fun updateSayHello(user: String, other: String, sayHello: Int) {
        val query = query(user, other) ?: FocusUserBean().apply {
            this.user = user
            this.other = other
        }
        query.sayHello = sayHello
        query.save()
    }

    /**
     * 查询关注用户
     */
    fun query(user: String, other: String): FocusUserBean? = LitePal.where(
        "user IN (?,?) AND other IN (?,?)",
        user,
        other,
        user,
        other
    ).findFirst(FocusUserBean::class.java)

}
