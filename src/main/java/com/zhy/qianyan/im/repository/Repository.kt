/*
 * Answers user, group and group-member lookups through callbacks, asking the local store first and
 * trying the remote store with the same arguments only after the local store reports failure.
 * Whichever store succeeds hands its result straight to the caller's onSuccess, so callers cannot
 * tell which source answered. The caller's onFail is reached only through the remote failure
 * callback and gets the remote error, while the local error is dropped. One shared instance serves
 * all callers, and both stores are created lazily on first use.
 */
package com.zhy.qianyan.im.repository

import com.alibaba.fastjson.JSONObject
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.repository.bean.UserInfo
import com.zhy.qianyan.im.repository.local.LocalRepository
import com.zhy.qianyan.im.repository.remote.RemoteRepository
import com.zhy.qianyan.utils.LogUtil

/**
 * Looks data up in the local repository first and falls back to the remote one.
 */
class Repository private constructor() : DataSource {

    private val TAG: String by lazy { javaClass.simpleName }
    /**
     * Both stores are lazy, so neither getInstance() runs until the first lookup touches it.
     */
    private val localRepository by lazy { LocalRepository.getInstance() }
    private val remoteRepository by lazy { RemoteRepository.getInstance() }

    /**
     * instance and getInstance() both return this one object, which Holder creates.
     */
    private object Holder {
        val holder = Repository()
    }

    companion object {
        @JvmField val instance: Repository = Holder.holder
        @JvmStatic
        fun getInstance() = instance
    }

    override fun getNIMUserInfo(userId: String, onSuccess: (NIMUserInfo) -> Unit, onFail: (Throwable) -> Unit) {
        LogUtil.d(TAG, "repository getUserInfo : $userId")
        // The local failure callback ignores its Throwable and starts the remote lookup, so a
        // local error never reaches the caller.
        localRepository.getNIMUserInfo(userId, {
            LogUtil.d(TAG, "local getUserInfo success : ${JSONObject.toJSON(it)}")
            onSuccess(it)
        }, {
            LogUtil.d(TAG, "local getUserInfo fail , remote start")
            remoteRepository.getNIMUserInfo(userId, {
                LogUtil.d(TAG, "remote getUserInfo success : ${JSONObject.toJSON(it)}")
                onSuccess(it)
            }, {
                LogUtil.d(TAG, "remote getUserInfo fail .")
                onFail(it)
            })
        })
    }

    /**
     * needUpdate is passed through unchanged from whichever store answered; nothing here acts on
     * it or refreshes the data.
     */
    override fun getNIMGroupInfo(groupId: String, onSuccess: (GroupDetailBean, Boolean) -> Unit, onFail: (Throwable) -> Unit) {
        LogUtil.d(TAG, "repository getGroupInfo : $groupId")
        localRepository.getNIMGroupInfo(groupId, { groupDetailBean, needUpdate ->
            LogUtil.d(TAG, "local getGroupInfo success .")
            onSuccess(groupDetailBean, needUpdate)
        }, {
            LogUtil.d(TAG, "local getGroupInfo fail , remote start")
            remoteRepository.getNIMGroupInfo(groupId, {groupDetailBean, needUpdate ->
                LogUtil.d(TAG, "remote getGroupInfo success . ")
                onSuccess(groupDetailBean, needUpdate)
            }, {
                LogUtil.d(TAG, "remote getGroupInfo fail . ")
                onFail(it)
            })
        })
    }

    /**
     * The remote fallback gets both groupId and userId, so it looks up the same member of the same
     * group.
     */
    override fun getNIMGroupUserInfo(groupId: String, userId: String, onSuccess: (UserBean) -> Unit, onFail: (Throwable) -> Unit) {
        LogUtil.d(TAG, "repository getGroupUserInfo : $groupId $userId")
        localRepository.getNIMGroupUserInfo(groupId, userId, {
            LogUtil.d(TAG, "local getGroupUserInfo success : ${JSONObject.toJSON(it)}")
            onSuccess(it)
        }, {
            LogUtil.d(TAG, "local getGroupUserInfo fail , remote start")
            remoteRepository.getNIMGroupUserInfo(groupId, userId, {
                LogUtil.d(TAG, "remote getGroupUserInfo success : ${JSONObject.toJSON(it)}")
                onSuccess(it)
            }, {
                LogUtil.d(TAG, "remote getGroupUserInfo fail . ")
                onFail(it)
            })
        })
    }

    /**
     * This follows the same local-then-remote order as the methods above but writes no log lines
     * at any step.
     */
    override fun getUserInfo(userId: String, onSuccess: (UserInfo, Boolean) -> Unit, onFail: (Throwable) -> Unit) {

        localRepository.getUserInfo(userId, { userInfo, needUpdate ->
            onSuccess(userInfo, needUpdate)
        }, {
            remoteRepository.getUserInfo(userId, { userInfo, needUpdate ->
                onSuccess(userInfo, needUpdate)
            }, {
                // Only the remote error is forwarded; the earlier local failure is not included.
                onFail(it)
            })
        })
    }
}
