/*
 * Loads the signed-in NIM user's recent contacts, fills in each one's group or user details from
 * the Repository, and sends the result to React Native as a "chat_info" event holding a count and
 * an array of conversation maps. getConversationList starts the query, and its success callback
 * walks the filtered list one item at a time: upDateConversation starts each lookup and
 * upDateNextConversation moves the shared index temp forward until the list is done. Success and
 * error both end in getAssembleConversationModel, which clears isRequest and lowers requestCount.
 * Calls made while a load is running are therefore kept as a count and replayed one after another,
 * never run at once.
 */
package com.zhy.qianyan.im.conversation

import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableArray
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.bean.ErrorModel
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.helper.NIMClientTeamEx
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.module.IMConversationModule
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.utils.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

class NIMConversation private constructor() {

    private val TAG by lazy {
        javaClass.simpleName
    }

    /**
     * Every call is counted unless isAdd is false, as in the replay from
     * getAssembleConversationModel, but only one query runs at a time. A call that arrives while
     * isRequest is set only raises the count and returns. mContext is replaced on each call, so
     * the event goes to the latest caller's context.
     */
    fun getConversationList(context: ReactContext, isAdd: Boolean = true) {
        LogUtil.d(TAG, "[getConversationList]")
        mContext = context

        if (isAdd) {
            requestCount++
        }

        if (isRequest) {
            LogUtil.d(TAG, "[getConversationList] 正在请求中")
            return
        }
        isRequest = true
        // Checked once this call is counted and marked as running, so that the error's finished
        // load takes off only what this call added.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtil.d(TAG, "[getConversationList] NIM未登录")
            onLoadConversationError()
            return
        }
        LogUtil.d(TAG, "[getConversationList] 当前请求次数:$requestCount")
        NIMClient.getService(MsgService::class.java).queryRecentContacts().setCallback(object : RequestCallback<List<RecentContact>> {
            override fun onSuccess(param: List<RecentContact>?) {
                // A null or empty result sends count 0 and leaves conversations untouched.
                if (param.isNullOrEmpty()) {
                    onLoadConversationSuccess(arrayListOf(), 0)
                } else {
                    // Cleared before the new list is filled, so items from the last load are not
                    // sent again.
                    conversations.clear()
                    // Only team and P2P sessions are kept, and the contact "qianyan" is dropped.
                    // Each remaining contact becomes a NIMNormalConversation to be filled in.
                    list = param.filter { (it.sessionType == SessionTypeEnum.Team || it.sessionType == SessionTypeEnum.P2P) && it.contactId != "qianyan" }.map { contact ->
                        LogUtil.d(TAG, "[getConversationList] queryRecentContacts onSuccess forEach:${JSONObject.toJSON(contact)}")
                        NIMNormalConversation(contact)
                    }.toMutableList()
                    if (list.size == 0) {
                        onLoadConversationSuccess(arrayListOf(), 0)
                    } else {
                        // temp is reset so the chain starts at the first item.
                        temp = 0
                        upDateConversation(list[temp])
                    }
                }
            }

            override fun onFailed(code: Int) {
                LogUtil.d(TAG, "[getConversationList] queryRecentContacts onFailed:$code")
                val model = ErrorModel().apply {
                    errorCode = code
                    errorMsg = "查询失败"
                }
                onLoadConversationError()
            }

            override fun onException(exception: Throwable?) {
                LogUtil.d(TAG, "[getConversationList] queryRecentContacts onException:${exception?.message}")
                val model = ErrorModel().apply {
                    errorCode = 999
                    errorMsg = exception?.message
                }
                onLoadConversationError()
            }
        })
    }

    /**
     * Called from every success and failure branch of upDateConversation, so the chain moves on
     * once per item. With three items, temp goes 1, 2, 3, and at 3 everything collected is sent.
     */
    private fun upDateNextConversation() {
        temp++
        if (temp < list.size) {
            upDateConversation(list[temp])
        } else {
            onLoadConversationSuccess(conversations, conversations.size)
        }
    }

    /**
     * Team items need two steps: tid to group id, then group info. P2P items need one user lookup.
     * An item is added to conversations only on success, so the sent count can be lower than
     * list.size.
     */
    private fun upDateConversation(conversation: NIMNormalConversation) {
        LogUtil.d(TAG, "[upDateConversation] tid:${conversation.targetId} sessionType:${conversation.sessionTypeEnum}")
        if (conversation.sessionTypeEnum == SessionTypeEnum.Team) {
            NIMClientTeamEx.queryTargetIdByTid(conversation.targetId, { groupId ->
                LogUtil.d(TAG, "[upDateConversation] queryTargetIdByTid success:$groupId")
                conversation.groupId = groupId
                Repository.instance.getNIMGroupInfo(conversation.groupId, { groupInfo, _ ->
                    LogUtil.d(TAG, "[upDateConversation] queryTargetIdByTid getGroupInfo success:${JSONObject.toJSON(groupInfo)}")
                    conversation.setGroupInfo(groupInfo)
                    conversations.add(conversation)
                    upDateNextConversation()
                }, {
                    // A group whose tid cannot be resolved, or whose group info the server refuses,
                    // is deleted from recent contacts and skipped, not sent; one whose lookup the
                    // network fails is only skipped.
                    if (it is ResponseException) {
                        NIMClientMsgEx.deleteRecentContact(conversation.targetId, conversation.sessionTypeEnum)
                    }
                    upDateNextConversation()
                })
            }, {
                NIMClientMsgEx.deleteRecentContact(conversation.targetId, conversation.sessionTypeEnum)
                upDateNextConversation()
            })
        } else {
            Repository.instance.getNIMUserInfo(conversation.targetId, {
                LogUtil.d(TAG, "[upDateConversation] getUserInfo success:${JSONObject.toJSON(it)}")
                conversation.setImUser(it)
                conversations.add(conversation)
                upDateNextConversation()
            }, {
                LogUtil.d(TAG, "[upDateConversation] getUserInfo fail:${it.message}")
                // A P2P contact whose user the server does not answer with is deleted from recent
                // contacts and skipped; one that the network fails is only skipped.
                if (it is ResponseException) {
                    NIMClientMsgEx.deleteRecentContact(conversation.targetId, conversation.sessionTypeEnum)
                }
                upDateNextConversation()
            })
        }
    }

    /**
     * cb is the shared conversations list, and conversationCount is its size at the time of the
     * call.
     */
    private fun onLoadConversationSuccess(cb: List<NIMNormalConversation>, conversationCount: Int) {
        LogUtil.d(TAG, "[onLoadConversationSuccess] conversationCount:$conversationCount")
        val map = Arguments.createMap()
        map.putInt("count", conversationCount)
        map.putArray("result", getAssembleConversationModel(cb))
        IMConversationModule.sendTransMisson(mContext, "chat_info", map)
    }

    /**
     * Sends the same event shape as success, with count 0 and an empty result, so the caller sees
     * an empty list rather than an error.
     */
    private fun onLoadConversationError() {
        LogUtil.d(TAG, "[onLoadConversationError]")
        val map = Arguments.createMap()
        map.putInt("count", 0)
        map.putArray("result", getAssembleConversationModel(emptyList()))
        IMConversationModule.sendTransMisson(mContext, "chat_info", map)
    }

    private fun getAssembleConversationModel(list: List<NIMNormalConversation>): WritableArray {
        LogUtil.d(TAG, "[getAssembleConversationModel] size:${list.size}")
        // 走到这里说明请求完成
        isRequest = false

        // Example: three calls while one load runs leave requestCount at 3. This finish drops it
        // to 2 and starts another query, the next finish drops it to 1 and starts another, and the
        // last drops it to 0 and stops, so each queued call gets its own query.
        requestCount--

        LogUtil.d(TAG, "[getAssembleConversationModel] 请求完毕 当前请求次数:$requestCount")


        // The replay starts before this result's array is built and sent. If it finishes without
        // waiting, as when NIM is not logged in, its event is sent before this one.
        if (requestCount > 0) {
            getConversationList(mContext, false)
        }

        val array: WritableArray = Arguments.createArray()
        if (list.isEmpty()) return array
        for (conversation in list) {
            val map = Arguments.createMap()
            // P2P items get a "user" map with conversationType 0 and isMuted 0. Team items get a
            // "group" map, conversationType 1 and their own mute flag.
            when (conversation.sessionTypeEnum) {
                SessionTypeEnum.P2P -> {
                    val map1 = Arguments.createMap()
                    map1.putString("nickname", conversation.targetUserName)
                    map1.putString("user_id", conversation.targetId)
                    map1.putString("avatar", conversation.avatarUrl)
                    map1.putInt("lvl", conversation.lvl)
                    map1.putInt("suffix_lvl", conversation.suffixLvl)
                    map1.putInt("sex", conversation.sex)
                    map1.putInt("vip", conversation.vip)
                    map.putMap("user", map1)
                    map.putInt("isMuted", 0)
                    map.putInt("conversationType", 0)
                }
                SessionTypeEnum.Team -> {
                    val map1 = Arguments.createMap()
                    map1.putString("avatar", conversation.avatarUrl)
                    map1.putString("groupId", conversation.groupId)
                    map1.putString("groupName", conversation.groupName)
                    map1.putInt("mentionedCount", conversation.mentionedCount)
                    map1.putInt("microPhoneAble", conversation.microPhoneAble)
                    map.putMap("group", map1)
                    map.putInt("isMuted", conversation.is_muted)
                    map.putInt("conversationType", 1)
                }
                else -> {
                }
            }
            val map1 = Arguments.createMap()
            map1.putString("content", conversation.lastMessageSummary)
            // lastMessageTime is sent as a string and unreadCount as a double.
            map1.putString("time", conversation.lastMessageTime.toString())
            map1.putString("type", conversation.messageType)
            map.putMap("message", map1)
            map.putDouble("unreadCount", conversation.unreadNum.toDouble())
            array.pushMap(map)
        }
        return array
    }

    /**
     * Filtered list from the latest query, read by index temp during the lookup chain.
     */
    private var list = listOf<NIMNormalConversation>()
    private var temp = 0


    /**
     * Calls not yet answered, including the one running. It is lowered once per finished load.
     */
    private var requestCount = 0

    /**
     * True from the start of a query until its result is assembled, and it keeps queries from
     * overlapping.
     */
    private var isRequest = false


    /**
     * Set by getConversationList before any callback reads it.
     */
    private lateinit var mContext: ReactContext

    /**
     * Holds the single instance, created the first time Holder is loaded through instance.
     */
    private object Holder {
        val holder = NIMConversation()
    }

    companion object {
        val instance: NIMConversation = Holder.holder
        /**
         * Filled conversations of the current load. Being copy-on-write, iterating it while the
         * array is built works on a snapshot.
         */
        private var conversations = CopyOnWriteArrayList<NIMNormalConversation>()
    }
}
