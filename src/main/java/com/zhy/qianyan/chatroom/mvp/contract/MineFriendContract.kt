/*
 * Pairs the friend-list presenter, which takes a page number, with the view that receives the
 * loaded users or the error.
 */
package com.zhy.qianyan.chatroom.mvp.contract

import com.zhy.qianyan.bean.UserBean

interface MineFriendContract {

    interface IPresenter {
        fun getFriendList(p: Int)
    }

    interface IView {

        fun getFriendSuccess(users: List<UserBean>)

        fun getFriendFail(throwable: Throwable)

    }

}
