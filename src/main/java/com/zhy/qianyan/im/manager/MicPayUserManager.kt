/*
 * Keeps, per target id, a persisted list of integer user ids, and sends group messages that change
 * that list. Each list lives in shared preferences under a key built from the target id. It is
 * stored as the list's toString text, which Gson reads back as a JSON array, and add, remove and
 * getList all read and rewrite that one string. updateList maps a MicPayUserMessage type onto add
 * or remove. sendMicPayUserMessage applies that update locally before sending the same message to
 * the group through RongIM.
 */
package com.zhy.qianyan.im.manager

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.im.bean.MicPayUserMessage
import com.zhy.qianyan.net.GsonSerializer
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.SPUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

object MicPayUserManager {

    /**
     * 上麦用户通知拉起或关闭本地存储
     */
    fun updateList(message: MicPayUserMessage, targetId: String) {
        // A type of 0 adds payUserId to the target's list; every other type value removes it.
        if (message.type == 0) {
            add(targetId, "${message.payUserId}")
        } else {
            remove(targetId, "${message.payUserId}")
        }
    }

    /**
     * 加入本地存储的列表
     */
    fun add(targetId: String, userId: String) {
        MainApplication.getContext()?.let {
            // One preference entry per target, so lists for different targets never mix.
            val key = "mic_pay_list_$targetId"
            val targetList = SPUtils.getString(it, key)
            LogUtil.d("MicPayUserManager=add=", targetList)

            if (!TextUtils.isEmpty(targetList)) {
                val tempList: ArrayList<Int> = GsonSerializer().fromJSON(
                    targetList,
                    object : TypeToken<ArrayList<Int>>() {}
                )
                // Scans for an existing entry so an id is stored at most once; userId.toInt()
                // throws NumberFormatException for a non-numeric id.
                var temp = false
                tempList.forEach {
                    if (it != null && it == userId.toInt()) {
                        temp = true
                        return@forEach
                    }
                }

                if (!temp) {
                    tempList.add(userId.toInt())
                    LogUtil.d("MicPayUserManager2=add=", tempList.toList().toString())
                    // Saved as the List toString text, for example [12, 34] after adding 34 to
                    // [12]; that text is also a valid JSON array, which is why fromJSON can parse
                    // it back on the next read.
                    SPUtils.put(it, key, tempList.toList().toString())
                }
            } else {
                ArrayList<Int>().run {
                    add(userId.toInt())
                    LogUtil.d("MicPayUserManager1=add=", toList().toString())
                    SPUtils.put(it, key, toList().toString())
                }
            }
        }
    }

    /**
     * 移除本地存储的列表
     */
    fun remove(targetId: String, userId: String) {
        // Converted before the context check, so a non-numeric userId throws even when no
        // application context is available.
        val targetUserId = userId.toInt()
        MainApplication.getContext()?.let {
            val key = "mic_pay_list_$targetId"
            val targetList = SPUtils.getString(it, key)
            LogUtil.d("MicPayUserManager==remove==", targetList)

            if (!TextUtils.isEmpty(targetList)) {
                val tempList: ArrayList<Int> = GsonSerializer().fromJSON(
                    targetList,
                    object : TypeToken<ArrayList<Int>>() {}
                )
                for (data in tempList) {
                    if (data != null && data == targetUserId) {
                        // Only the first match is removed, and the loop breaks straight after so
                        // it never keeps iterating a list it has just changed, which could throw
                        // ConcurrentModificationException.
                        tempList.remove(data)

                        LogUtil.d("MicPayUserManager==remove==", tempList.toList().toString())
                        // An emptied list is stored as an empty string rather than [], so later
                        // reads take the empty-string branch; removing 34 from [34] stores an
                        // empty string.
                        if (tempList.isEmpty()) {
                            SPUtils.put(it, key, "")
                        } else {
                            SPUtils.put(it, key, tempList.toList().toString())
                        }
                        break
                    }
                }
            }
        }
    }

    fun getList(targetId: String): List<Int> {
        // Stays empty when there is no application context or nothing is stored for the target.
        var list: List<Int> = ArrayList()
        MainApplication.getContext()?.let {
            val key = "mic_pay_list_$targetId"
            val targetList = SPUtils.getString(it, key)
            LogUtil.d("getList==", targetList)
            if (!TextUtils.isEmpty(targetList)) {
                list = GsonSerializer().fromJSON(
                    targetList,
                    object : TypeToken<ArrayList<Int>>() {}
                )
            }
        }
        return list
    }

    /**
     * 用户是否在本地存储的列表中
     */
    private fun containUser(targetId: String, userId: String): Boolean {
        val list = getList(targetId)
        if (list.isEmpty()) {
            return false
        }
        list.forEach {
            // Matches on the int's string form, so a userId of 012 does not match a stored 12.
            if (it.toString() == userId) {
                return true
            }
        }
        return false
    }

    /**
     * 发送上麦用户通知
     */
    fun sendMicPayUserMessage(targetId: String, userId: String, type: Int) {
        // Nothing happens unless userId is already in the target's list. The local list is updated
        // before sending, so it changes whether or not the send succeeds, and type 0 leaves it
        // unchanged because the id is already present.
        if (containUser(targetId, userId)) {
            val message = MicPayUserMessage(userId.toInt(), type)
            val uiMessage =
                Message.obtain(targetId, Conversation.ConversationType.GROUP, message)
            updateList(message, targetId)

            // Sent as a group message with null push content and push data; every callback is
            // empty, so send errors are not reported anywhere.
            RongIM.getInstance().sendMessage(
                uiMessage,
                null,
                null,
                object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message) {

                    }

                    override fun onSuccess(message: Message) {

                    }

                    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {

                    }

                })
        }
    }

}
