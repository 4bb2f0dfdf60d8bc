/*
 * Loads the user's friend list one page at a time from the chat repository and passes the combined
 * list to the view. Page 0 replaces the stored list and later pages are appended to it, so the
 * view receives the same growing list each time. Any failure goes straight to the view's failure
 * callback.
 */
package com.zhy.qianyan.chatroom.mvp

import android.content.Context
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserBeans
import com.zhy.qianyan.chatroom.mvp.contract.MineFriendContract
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class MineFriendPresenter(var context: Context,
                          var iView: MineFriendContract.IView) : MineFriendContract.IPresenter {

    /**
     * Holds every friend loaded so far. It is assigned only when page 0 succeeds.
     */
    private lateinit var users: MutableList<UserBean>

    override fun getFriendList(p: Int) {
        ChatRepository.getInstance().getMineFriend(p, object : OnRepositoryCallback<UserBeans> {
            override fun onSuccess(response: UserBeans) {
                if (p == 0) {
                    if (response.users != null && response.users.size > 0) {
                        users = response.users
                    } else {
                        users = ArrayList()
                    }
                } else {
                    if (response.users != null && response.users.size > 0) {
                        users.addAll(response.users)
                    }
                }
                iView.getFriendSuccess(users)
            }

            override fun onFailure(throwable: Throwable) {
                iView.getFriendFail(throwable)
            }
        })
    }
}
