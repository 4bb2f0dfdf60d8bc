/*
 * Declares callback-based lookups of user, group and group-member data, where each result reaches
 * the caller through onSuccess or an error through onFail instead of a return value.
 */
package com.zhy.qianyan.im.repository

import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.repository.bean.UserInfo

interface DataSource {
    /**
     * Every callback defaults to a no-op, so callers may pass only those they need.
     */
    fun getUserInfo(userId: String, onSuccess: (UserInfo, Boolean) -> Unit = { _: UserInfo, _: Boolean -> }, onFail: (Throwable) -> Unit = {})
    fun getNIMUserInfo(userId: String, onSuccess: (NIMUserInfo) -> Unit = {}, onFail: (Throwable) -> Unit = {})
    fun getNIMGroupInfo(groupId: String, onSuccess: (GroupDetailBean, Boolean) -> Unit = { _: GroupDetailBean, _: Boolean ->}, onFail: (Throwable) -> Unit = {})
    fun getNIMGroupUserInfo(groupId: String, userId: String, onSuccess: (UserBean) -> Unit = {}, onFail: (Throwable) -> Unit = {})
}
