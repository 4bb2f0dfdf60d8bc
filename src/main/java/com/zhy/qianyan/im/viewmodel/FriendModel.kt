/*
 * Loads pages of users for a friend list, either the accounts the current user follows or a text
 * search, and publishes each page to one shared LiveData. Both calls use postValue, which may be
 * called from any thread, and send failures to the inherited mException.
 */
package com.zhy.qianyan.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserBeans
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class FriendModel : BaseViewModel() {

    /**
     * 成员列表
     */
    val usersLiveData: MutableLiveData<List<UserBean>> = MutableLiveData()


    /**
     * Requests page p with 20 users per page. A null or empty users list is replaced by an empty
     * list, so observers of usersLiveData receive a non-null list for every successful response.
     */
    fun getMyFollowUser(p: Int) {
        ChatRepository.getInstance()
            .getMyFollowUser(20, p, object : OnRepositoryCallback<UserBeans> {
                override fun onSuccess(response: UserBeans) {
                    if (null != response.users && 0 < response.users.size) {
                        usersLiveData.postValue(response.users)
                    } else {
                        usersLiveData.postValue(mutableListOf())
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    mException.postValue(throwable)
                }
            })
    }

    /**
     * Search pages hold 10 users and are written into the same usersLiveData, so a search result
     * replaces the last follow page held there.
     */
    fun searchUser(p: Int, content: String) {
        ChatRepository.getInstance()
            .searchQY(10, p, content, object : OnRepositoryCallback<UserBeans> {
                override fun onSuccess(response: UserBeans) {
                    if (null != response.users && 0 < response.users.size) {
                        usersLiveData.postValue(response.users)
                    } else {
                        usersLiveData.postValue(mutableListOf())
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    mException.postValue(throwable)
                }
            })
    }

}
