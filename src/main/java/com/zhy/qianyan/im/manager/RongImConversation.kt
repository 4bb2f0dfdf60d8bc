/*
 * Builds the conversation list for the React Native side and pushes it out as a chat_info event. A
 * lazily created singleton fetches the RongIM conversation list and keeps the group and private
 * conversations. It then enriches them one at a time: temp is a cursor into list, and each group
 * or user lookup ends by calling upDateNextConversation. Only after the cursor passes the end is
 * the whole list serialized into a WritableArray and sent. getConversationList must run first,
 * because it sets the ReactContext that every emit uses, and the shared list and cursor mean only
 * the current load's callbacks may advance the chain.
 */
package com.zhy.qianyan.im.manager

import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableArray
import com.zhy.qianyan.bean.ErrorModel
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.IMUser
import com.zhy.qianyan.im.conversation.NomalConversation
import com.zhy.qianyan.im.data.OnTasksCallback
import com.zhy.qianyan.im.data.TasksRepository
import com.zhy.qianyan.im.data.local.TasksLocalDataSource
import com.zhy.qianyan.im.data.remote.TasksRemoteDataSource
import com.zhy.qianyan.module.IMConversationModule
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationNotificationStatus

class RongImConversation private constructor() {

    private lateinit var mContext: ReactContext
    /**
     * Index of the conversation whose lookup is in progress; advanced only by
     * upDateNextConversation.
     */
    private var temp: Int = 0
    /**
     * Replaced, not cleared, on each successful load, so callbacks still holding conversations
     * from an earlier load fail the identity checks below.
     */
    private var list: MutableList<NomalConversation> = ArrayList()
    private lateinit var mTasksRepository: TasksRepository

    companion object {
        private var instance: RongImConversation? = null
        /**
         * Read once, when the companion object is initialized.
         */
        val mUid = UserInfo.getUserInfo().userId

        @Synchronized
        fun get(): RongImConversation {
            return getInstance() ?: throw NullPointerException()
        }

        private fun setInstance(conversation: RongImConversation) {
            instance = conversation
        }

        /**
         * Creates the instance on first use and wires its repository from the local and remote
         * data source singletons before returning it.
         */
        private fun getInstance(): RongImConversation? {
            if (instance == null) {
                instance = RongImConversation()
                instance!!.mTasksRepository = TasksRepository
                    .getInstance(
                        TasksLocalDataSource.getInstance(),
                        TasksRemoteDataSource.getInstance()
                    )
            }
            return instance
        }
    }

    /**
     * 获取会话列表
     */
    fun getConversationList(context: ReactContext) {
        // Stored first because both emit paths, including the early return below, send through
        // this context.
        mContext = context

        val connectionStatus: ConnectionStatus =
            RongIMClient.getInstance().currentConnectionStatus
        // When not connected, an empty result with count 0 is sent instead of an error.
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            onLoadConversationSuccess(null, 0)
            return
        }

        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(responseList: List<Conversation>?) {
                if (responseList.isNullOrEmpty()) {
                    onLoadConversationSuccess(null, 0)
                    return
                }

                list = ArrayList()

                responseList.forEach {
                    val conversation = NomalConversation(it)
                    // Every other conversation type is dropped and never sent.
                    if (it.conversationType == Conversation.ConversationType.GROUP ||
                        it.conversationType == Conversation.ConversationType.PRIVATE) {
                        list.add(conversation)
                    }
                }

                if (list.size == 0) {
                    onLoadConversationSuccess(list, list.size)
                } else {
                    // Starts the sequential chain at index 0; the result is emitted from
                    // upDateNextConversation once every entry has been visited.
                    temp = 0
                    upDateConversation(list[temp])
                }
            }

            // Failures go out on the same chat_info event, carrying errorCode and errorMsg instead
            // of count and result.
            override fun onError(errorCode: RongIMClient.ErrorCode) {
                val errorModel = ErrorModel()
                errorModel.errorCode = errorCode.value
                errorModel.errorMsg = errorCode.message
                onLoadConversationError(errorModel)
            }
        })
    }

    /**
     * With three conversations, temp goes 0, 1, 2 through lookups; the call that makes it 3 emits
     * the list instead.
     */
    fun upDateNextConversation() {
        temp++
        if (temp < list.size) {
            upDateConversation(list[temp])
        } else {
            onLoadConversationSuccess(list, list.size)
        }
    }

    fun upDateConversation(conversation: NomalConversation) {

        if (conversation.conversationType == Conversation.ConversationType.GROUP) {
            mTasksRepository.getGroupInfo(conversation.targetId, object :
                OnTasksCallback<GroupDetailBean>() {
                override fun onSuccess(
                    response: GroupDetailBean,
                    isLocalResponse: Boolean
                ) {
                    RongIM.getInstance().getConversationNotificationStatus(
                        Conversation.ConversationType.GROUP,
                        conversation.targetId,
                        object :
                            RongIMClient.ResultCallback<ConversationNotificationStatus>() {
                            override fun onSuccess(conversationNotificationStatus: ConversationNotificationStatus?) {
                                // Only DO_NOT_DISTURB counts as muted (1); any other status,
                                // including null, gives 0.
                                conversation.is_muted =
                                    if (conversationNotificationStatus == ConversationNotificationStatus.DO_NOT_DISTURB) 1 else 0
                                // groupInfo is attached only when avatar, name and id are all
                                // non-empty, but the chain advances either way.
                                if (!TextUtils.isEmpty(response.avtar) &&
                                    !TextUtils.isEmpty(response.group_name) &&
                                    !TextUtils.isEmpty(response.group_id)
                                ) {
                                    conversation.groupInfo = response
                                    // Advances only if this conversation is still the current one,
                                    // so a callback that fires again or late for it cannot skip an
                                    // entry.
                                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                                } else {
                                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                                }
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                // A failed status lookup is recorded as muted.
                                conversation.is_muted = 1
                                if (!TextUtils.isEmpty(response.avtar) &&
                                    !TextUtils.isEmpty(response.group_name) &&
                                    !TextUtils.isEmpty(response.group_id)) {
                                    conversation.groupInfo = response
                                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                                } else {
                                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                                }
                            }
                        })
                }

                override fun onFailure(
                    throwable: Throwable,
                    isLocalResponse: Boolean
                ) {
                    // A failed group lookup still advances, so one bad entry does not stall the
                    // whole list.
                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                }
            }, true, true, true)
        } else if (conversation.conversationType == Conversation.ConversationType.PRIVATE) {
            // Private conversations need only the peer's user info, then advance the same guarded
            // way.
            mTasksRepository.getUserInfo(conversation.targetId, object :
                OnTasksCallback<IMUser>() {
                override fun onSuccess(imUser: IMUser, isLocalResponse: Boolean) {
                    conversation.userInfo = imUser
                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                }

                override fun onFailure(throwable: Throwable, isLocalResponse: Boolean) {
                    if (list.getOrNull(temp) === conversation) upDateNextConversation()
                }
            }, true, true)
        }



    }

    /**
     * conversationCount is sent separately from the array; callers pass list.size, or 0 with a
     * null list.
     */
    fun onLoadConversationSuccess(cb: List<NomalConversation>?, conversationCount: Int) {
        val conversationModel = Arguments.createMap()
        conversationModel.putInt("count", conversationCount)
        conversationModel.putArray("result", getAssembleConversationModel(cb))
        IMConversationModule.sendTransMisson(mContext, "chat_info", conversationModel)
    }

    fun onLoadConversationError(errorModel: ErrorModel) {
        val errorMap = Arguments.createMap()
        errorMap.putInt("errorCode", errorModel.errorCode)
        errorMap.putString("errorMsg", errorModel.errorMsg)
        IMConversationModule.sendTransMisson(mContext, "chat_info", errorMap)
    }

    private fun getAssembleConversationModel(list: List<NomalConversation>?): WritableArray {
        val array = Arguments.createArray()
        // A null list yields an empty array, which is what the not-connected and empty-response
        // paths send.
        if (list == null) {
            return array
        }

        list.forEach {
            val objMap = Arguments.createMap()
            val userMap = Arguments.createMap()
            val message = Arguments.createMap()
            if (it.conversationType == Conversation.ConversationType.PRIVATE) {
                userMap.putString("nickname", it.getTargetUserName())
                userMap.putString("user_id", it.getTargetId())
                userMap.putString("avatar", it.getAvatarUrl())
                userMap.putInt("lvl", it.lvl)
                userMap.putInt("suffix_lvl", it.suffixLvl)
                userMap.putInt("sex", it.sex)
                userMap.putInt("vip", it.vip)
                // Private conversations always report isMuted as 0; only groups carry the
                // looked-up value.
                objMap.putInt("isMuted", 0)
            } else if (it.conversationType == Conversation.ConversationType.GROUP) {
                userMap.putString("avatar", it.avatarUrl)
                userMap.putString("groupId", it.groupId)
                userMap.putString("groupName", it.groupName)
                userMap.putInt("mentionedCount", it.mentionedCount)
                userMap.putInt("microPhoneAble", it.microPhoneAble)
                objMap.putInt("isMuted", it.isMuted)
            }

            message.putString("content", it.lastMessageSummary)
            message.putString("time", it.lastMessageTime.toString())
            message.putString("type", it.messageType)

            // The same userMap is filed under user with type 0 for private chats, or under group
            // with type 1 for groups.
            if (it.conversationType == Conversation.ConversationType.PRIVATE) {
                objMap.putMap("user", userMap)
                objMap.putInt("conversationType", 0)
            } else if (it.conversationType == Conversation.ConversationType.GROUP) {
                objMap.putMap("group", userMap)
                objMap.putInt("conversationType", 1)
            }

            objMap.putMap("message", message)
            // unreadCount is written as a double, for example 3 becomes 3.0.
            objMap.putDouble("unreadCount", it.getUnreadNum().toDouble())
            array.pushMap(objMap)
        }

        return array
    }
}
