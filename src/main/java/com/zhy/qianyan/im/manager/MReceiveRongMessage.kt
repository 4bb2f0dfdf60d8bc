/*
 * Processes each incoming RongCloud IM message. System-conversation messages either raise
 * level-up, guard, VIP or topic-PK events to React Native, or post a local notification when the
 * app is in the background. A QYBlackUserMessage aimed at the current user logs that user out.
 * Command messages and custom group, microphone, gift, manager, club and seat messages update the
 * local group database or are posted as numbered RxBus events. Private and group messages enter a
 * queue that refreshes one conversation row at a time: unread count, then user or group info from
 * TasksRepository, then a ConversationModel pushed to React, then receiveNext for the next entry.
 */
package com.zhy.qianyan.im.manager

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.facebook.react.bridge.Arguments
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.IMUser
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.chatroom.util.GroupDBManager
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.im.bean.ChatGiftMessage
import com.zhy.qianyan.im.bean.ChatSetManagerMessage
import com.zhy.qianyan.im.bean.ClubMessage
import com.zhy.qianyan.im.bean.ConversationModel
import com.zhy.qianyan.im.bean.CustomGroupMessage
import com.zhy.qianyan.im.bean.MicPayUserMessage
import com.zhy.qianyan.im.bean.MicrophoneStatusMessage
import com.zhy.qianyan.im.bean.QYBlackUserMessage
import com.zhy.qianyan.im.bean.QYClubGiftSendMessage
import com.zhy.qianyan.im.bean.QYSystemMessage
import com.zhy.qianyan.im.bean.RemoveMicrophoneMessage
import com.zhy.qianyan.im.conversation.ConversationEx
import com.zhy.qianyan.im.conversation.NomalConversation
import com.zhy.qianyan.im.data.OnTasksCallback
import com.zhy.qianyan.im.data.TasksRepository
import com.zhy.qianyan.im.data.local.TasksLocalDataSource
import com.zhy.qianyan.im.data.remote.TasksRemoteDataSource
import com.zhy.qianyan.manager.ActivityManager
import com.zhy.qianyan.module.IMConversationModule
import com.zhy.qianyan.utils.JSONUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.TextMessage

import org.json.JSONArray
import org.json.JSONException

import java.util.Random

/**
 * Each instance keeps its own queue in list, temp and isRequest, so ordering between refreshes
 * holds only among calls made on the same instance.
 */
class MReceiveRongMessage {

    private val TAG = "MReceiveRongMessage"
    /**
     * Every GROUP or PRIVATE message that reaches receiveMessageForGroupAndPrivate is kept here in
     * arrival order. Entries are never removed, so temp can index into the list directly.
     */
    private val list = ArrayList<Message>()
    /**
     * Obtained once per instance from getInstance with the local and remote data sources. Nickname
     * sync commands and the user and group lookups for the conversation refresh both go through
     * it.
     */
    private val tasksRepository: TasksRepository =
        TasksRepository.getInstance(TasksLocalDataSource.getInstance(), TasksRemoteDataSource.getInstance())
    /**
     * True while a refresh chain is running. While it is true, new messages are only appended to
     * list, and receiveNext picks them up instead of a second chain starting.
     */
    private var isRequest = false
    /**
     * Counts the list entries already handed to receiveSingleMessage, which is also the index of
     * the next entry to process. Example: B arrives while A is loading, so list has 2 entries and
     * temp is 1. receiveNext then processes list[1] = B and temp becomes 2. The following
     * receiveNext finds nothing left and clears isRequest.
     */
    private var temp = 0

    /**
     * Only TextMessage and QYBlackUserMessage contents are handled; other content in a system
     * conversation is ignored here. The TextMessage's extra string holds the JSON parsed into
     * QYSystemMessage. Its type selects one of four branches, and an unmatched type does nothing.
     */
    private fun receiveMessageForSystem(message: Message, conversationEx: NomalConversation) {
        val params = Arguments.createMap()
        val content = message.content
        if (content is TextMessage) {
            val extra = content.extra
            // A null or empty extra means there is nothing to parse, so the message is dropped
            // without any event.
            if (TextUtils.isEmpty(extra)) {
                return
            }
            // An exception thrown by parsing or by any branch is caught and printed, so
            // receiveMessage still goes on with its command and custom-message dispatch
            // afterwards.
            try {
                val systemMessage = JSONUtils.parseObject(extra, QYSystemMessage::class.java)
                // A null parse result ends handling with no event and no notification.
                if (systemMessage == null) return
                when {
                    //升级消息
                    QYEnum.QYSystemMessageType.QY_SUB_LVLUP.value == systemMessage.type -> {
                        // A level-up is forwarded to React as POPLEVELUP whether or not the app is
                        // in the foreground. The system conversation's unread status is then
                        // cleared, so the message shown in the popup does not stay counted as
                        // unread.
                        params.putString("newlvl_name", systemMessage.newlvl_name)
                        params.putInt("newlvl", systemMessage.newlvl)
                        params.putInt("growup", systemMessage.growup)
                        params.putString("share_icon", systemMessage.share_icon)
                        IMConversationModule.sendTransMisson(IMConversationModule.reactContext, "POPLEVELUP", params)
                        RongIM.getInstance().clearMessagesUnreadStatus(
                            conversationEx.conversationType,
                            conversationEx.targetId,
                            null
                        )
                    }

                    QYEnum.QYSystemMessageType.QY_COMMENT_PUSH.value == systemMessage.type -> {//评论消息
                        LogUtil.d(TAG, "应用是否在前台 ：" + PhoneUtils.appOnForeground())
                        // A comment push becomes a system notification only in the background. In
                        // the foreground nothing is sent, and the unread status is left as it is.
                        if (!PhoneUtils.appOnForeground()) { //弹出通知消息
                            sendNotification(systemMessage)
                        }
                    }

                    QYEnum.QYSystemMessageType.QY_GUARD_PUSH.value == systemMessage.type -> {//守护众消息
                        LogUtil.d(TAG, "应用是否在前台 ：" + PhoneUtils.appOnForeground())
                        // In the foreground a guard push goes to React as defenderResult and the
                        // unread status is cleared. In the background the same fields travel in
                        // the notification's DefenderPage deep link built by getContentIntent.
                        if (PhoneUtils.appOnForeground()) {
                            //进入守护众结果页
                            params.putString("type", systemMessage.type)
                            params.putInt("msgType", systemMessage.msgType)
                            params.putString("nickname", systemMessage.nickname)
                            params.putInt("ownerId", systemMessage.ownerId)
                            params.putInt("msgId", systemMessage.msgId)
                            params.putString("overDate", systemMessage.overDate)
                            IMConversationModule.sendTransMisson(
                                IMConversationModule.reactContext,
                                "defenderResult",
                                params
                            )
                            RongIM.getInstance().clearMessagesUnreadStatus(
                                conversationEx.conversationType,
                                conversationEx.targetId,
                                null
                            )
                        } else {
                            //弹出通知消息
                            sendNotification(systemMessage)
                        }
                    }
                    //vip系统消息
                    QYEnum.QYSystemMessageType.QY_VIP_MSG.value == systemMessage.type -> {
                        LogUtil.d(TAG, "应用是否在前台 ：" + PhoneUtils.appOnForeground())
                        // VIP messages follow the same foreground and background split as guard
                        // pushes, using the activityResult event with just type and message.
                        if (PhoneUtils.appOnForeground()) { //显示在主页面上
                            params.putString("type", systemMessage.type)
                            params.putString("message", systemMessage.message)
                            IMConversationModule.sendTransMisson(
                                IMConversationModule.reactContext,
                                "activityResult",
                                params
                            )
                            RongIM.getInstance().clearMessagesUnreadStatus(
                                conversationEx.conversationType,
                                conversationEx.targetId,
                                null
                            )
                        } else { //弹出通知消息
                            sendNotification(systemMessage)
                        }
                    }
                    //话题PK系统消息
                    QYEnum.QYSystemMessageType.QY_TOPICPK_MSG.value == systemMessage.type -> {
                        LogUtil.d(TAG, "应用是否在前台 ：" + PhoneUtils.appOnForeground())
                        // Topic-PK messages share the activityResult event with VIP messages, but
                        // also send status and projectId, the same fields their background deep
                        // link carries.
                        if (PhoneUtils.appOnForeground()) { //显示在主页面上
                            params.putString("type", systemMessage.type)
                            params.putInt("status", systemMessage.status)
                            params.putString("projectId", systemMessage.projectId)
                            params.putString("message", systemMessage.message)
                            IMConversationModule.sendTransMisson(
                                IMConversationModule.reactContext,
                                "activityResult",
                                params
                            )
                            RongIM.getInstance().clearMessagesUnreadStatus(
                                conversationEx.conversationType,
                                conversationEx.targetId,
                                null
                            )
                        } else { //弹出通知消息
                            sendNotification(systemMessage)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (content is QYBlackUserMessage) {
            // blackUser acts only when the message names the logged-in user and has not yet
            // expired.
            val blackMessage = content
            blackUser(blackMessage)
            LogUtil.d(TAG, "QYBlackUserMessage==" + blackMessage.userId + "==" + blackMessage.content)
        }
    }

    /**
     * Two checks must both pass before logout. The message's userId must equal the stored user's
     * id, and the current time in milliseconds must still be below overDueTime. Example: an
     * overDueTime 1000 ms ahead of now proceeds, while one already passed returns with no effect.
     */
    private fun blackUser(message: QYBlackUserMessage) {
        val blackUserId = message.userId
        val userInfo = UserInfo.getUserInfo()
        val currentUserId = userInfo.userId
        if (blackUserId != currentUserId) {
            return
        }
        if (System.currentTimeMillis() >= message.overDueTime) {
            return
        }
        // Local user data is cleared, the IM connection is closed and React is told to log out
        // before any dialog is shown. Logout therefore happens even when no dialog can be
        // displayed.
        UserInfo.clearUserInfo()
        RongIM.getInstance().disconnect()
        RongIM.getInstance().logout()
        IMConversationModule.reactLoginOut()
        val ac = ActivityManager.getInstance().lastActivity
        // If the top activity is finishing, no dialog appears, but the logout above has already
        // taken effect.
        if (ac.isFinishing) {
            return
        }
        // Posting to the front of the main looper queue builds the dialog on the UI thread ahead
        // of other pending work, whatever thread delivered the message.
        val handler = Handler(Looper.getMainLooper())
        handler.postAtFrontOfQueue(object : Runnable {
            override fun run() {
                // Shows message.content on the saved top activity. Only the positive button has
                // any action.
                CustomDialog.showDialog(
                    ac,
                    SpannableString(message.content),
                    false,
                    true,
                    object : CustomDialog.DialogListener {
                        // Confirming sets RtcClient's isMinimize to false and its logout flag to
                        // true. It then finishes every activity tracked by ActivityManager and
                        // posts RxBus event 3014.
                        override fun onPositiveListener() {
                            RtcClient.get().isMinimize = false
                            RtcClient.get().setIsLogout(true)
                            ActivityManager.getInstance().finishAllActivity()
                            RxBus.getDefault().post(RxBusEvent(3014))
                        }

                        override fun onNegativeListener() {}
                    })
            }
        })
    }


    /**
     * Entry point for each received message. The argument i gates the conversation-list refresh,
     * so a batch adds at most one queue entry, from the message whose i is 0. System conversations
     * go to receiveMessageForSystem first. Every message, system ones included, then passes
     * through the command and custom-content dispatch below.
     */
    fun receiveMessage(message: Message, i: Int) {
        LogUtil.d(TAG, message.toString())
        // These wrappers expose the conversation type, target id and last-message summary that the
        // dispatch and the refresh rely on.
        val conversationEx = ConversationEx(message)
        val tempNomalConversation = NomalConversation(conversationEx)
        val content = message.content
        //系统消息处理
        if (tempNomalConversation.conversationType == Conversation.ConversationType.SYSTEM) {
            LogUtil.d(TAG, "msg =$content")
            receiveMessageForSystem(message, tempNomalConversation)
        }

        //普通消息处理
        val isCommand = content is CommandMessage
        if (isCommand) {
            // Only a command named edit_group_nickname is acted on. Its data string goes to the
            // repository to change a group member's nickname, and other command names are ignored.
            val isSyncMessage = (content as CommandMessage).name == "edit_group_nickname"
            if (isSyncMessage) {
                tasksRepository.modifyGroupUserNickname((content as CommandMessage).data)
            }
        } else { //自定义消息
            if (content is CustomGroupMessage) {
                LogUtil.d(TAG, JSONUtils.toJSONString(content))
                val type = (content as CustomGroupMessage).type
                // addGroup and createGroup both call createGroupDB. A type that matches no branch
                // has no effect.
                when (type) {
                    "addGroup" -> GroupDBManager.getInstance().createGroupDB(content as CustomGroupMessage?)
                    "removeMember" -> {
                        // users is a JSON array string of objects, each with a userId field. Every
                        // listed member is removed from that group in the local database.
                        val removeUserIds = (content as CustomGroupMessage).users

                        val userInfo = UserInfo.getUserInfo()
                        val ownerId = userInfo.userId
                        try {
                            // Event 2023 is posted once with the whole message, but only after the
                            // array string parses. A JSONException on a later element stops the
                            // loop there and keeps the removals already made.
                            val array = JSONArray(removeUserIds)
                            RxBus.getDefault().post(RxBusEvent(2023, content))
                            var i = 0
                            val length = array.length()
                            while (i < length) {
                                // optInt returns 0 for a missing or non-numeric userId, and that 0
                                // is then used as the member id.
                                val tempId = array.getJSONObject(i).optInt("userId")

                                GroupDBManager.getInstance()
                                    .removeMemberFromGroup((content as CustomGroupMessage).groupId, tempId)

                                // If the removed member is the current user, the whole group is
                                // also deleted from the local database.
                                if (tempId == ownerId) {
                                    GroupDBManager.getInstance()
                                        .deleteGroupFromDB((content as CustomGroupMessage).groupId)
                                }
                                //被移出的是自己且为俱乐部时单独通知
                                if (ChatUtil.isClub((content as CustomGroupMessage).groupId) && tempId == ownerId) {
                                    RxBus.getDefault().post(RxBusEvent(2025))
                                }
                                i++
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    "createGroup" -> GroupDBManager.getInstance().createGroupDB(content as CustomGroupMessage?)
                    "editGroupName" -> GroupDBManager.getInstance().editGroupName(content as CustomGroupMessage?)
                    "dissolveGroup" -> {
                        // Dissolving calls both deleteGroupFromDB and removeGroupDB with the same
                        // group id, in that order.
                        GroupDBManager.getInstance().deleteGroupFromDB((content as CustomGroupMessage).groupId)
                        GroupDBManager.getInstance().removeGroupDB((content as CustomGroupMessage).groupId)
                    }
                    "quitGroup" -> {
                        // Event 2021 carries the whole message. The quitting userId is then
                        // removed from that group's local member data.
                        RxBus.getDefault().post(RxBusEvent(2021, content))
                        GroupDBManager.getInstance()
                            .removeMemberFromGroup((content as CustomGroupMessage).groupId, (content as CustomGroupMessage).userId)
                    }
                }
            } else if (content is RemoveMicrophoneMessage) { //移除麦位消息
                // Event 3010 is posted only when this userId string equals the current user's id
                // converted to a string. For example, "42" matches the int userId 42.
                val id = (content as RemoveMicrophoneMessage).userId
                val userInfo = UserInfo.getUserInfo()
                val uid = userInfo.userId
                if (id == uid.toString()) {
                    RxBus.getDefault().post(RxBusEvent(3010))
                }

            } else if (content is MicrophoneStatusMessage) { //麦位状态改变消息
                val s = (content as MicrophoneStatusMessage).isOpen
                // isOpen must be a numeric string. A non-numeric value makes parseInt throw out of
                // receiveMessage before the database or any event is touched.
                val i1 = Integer.parseInt(s)
                // The parsed value is stored for the group and is also sent, with the group id, in
                // event 3011.
                GroupDBManager.getInstance().setMicroPhoneAble(i1, (content as MicrophoneStatusMessage).groupId)
                RxBus.getDefault()
                    .post(
                        RxBusEvent(
                            3011,
                            *arrayOf<Any>(i1, (content as MicrophoneStatusMessage).groupId)
                        )
                    )

            } else if (content is ChatGiftMessage) {
                // The gift content and the conversation's target id travel together in event 3018.
                RxBus.getDefault().post(RxBusEvent(3018, *arrayOf<Any>(content, message.getTargetId())))
            } else if (content is ChatSetManagerMessage) {
                // Event 3017 carries the new manager's userId and userName, followed by the
                // conversation target id.
                RxBus.getDefault().post(
                    RxBusEvent(
                        3017, *arrayOf<Any>(
                            (content as ChatSetManagerMessage).userId,
                            (content as ChatSetManagerMessage).userName,
                            message.getTargetId()
                        )
                    )
                )
            } else if (content is ClubMessage) {//俱乐部资料变化
                // A club profile change updates the stored club name and avatar by clubId. No
                // RxBus event is posted for it.
                GroupDBManager.getInstance().editClubInfo(
                    (content as ClubMessage).clubId,
                    (content as ClubMessage).clubName,
                    (content as ClubMessage).clubAvatar
                )
            } else if (content is QYClubGiftSendMessage) {
                RxBus.getDefault().post(
                    RxBusEvent(
                        3019,
                        *arrayOf<Any>(content, message.getTargetId())
                    )
                )
            } else if (content is MicPayUserMessage) {//保留最新麦位状态
                // The seat message and its target id go to MicPayUserManager. This type also
                // returns before the conversation-list refresh below.
                MicPayUserManager.updateList(content, message.getTargetId())
            }

        }

        /**
         * 群聊和单聊消息刷新会话列表
         * left == 0时表示，此消息是未读数组里的最后一条。
         */
        if (content is ChatGiftMessage ||
            content is ClubMessage || isCommand ||
            content is QYClubGiftSendMessage ||
            content is MicPayUserMessage
        ) {
            // Gift, club, command, club-gift and mic-pay messages stop here and never reach the
            // conversation-list refresh.
            return
        }
        // Only GROUP and PRIVATE conversations are refreshed, so SYSTEM messages end after their
        // own handling above.
        if ((tempNomalConversation.conversationType == Conversation.ConversationType.GROUP
                        || tempNomalConversation.conversationType == Conversation.ConversationType.PRIVATE)
                && i == 0) {
            receiveMessageForGroupAndPrivate(message)
        }
    }


    /**
     * The message is appended first, and a chain starts only when none is running. While isRequest
     * is true, the message waits for receiveNext. At most one set of async lookups runs at a time
     * per instance.
     */
    private fun receiveMessageForGroupAndPrivate(message: Message) {
        list.add(message)
        if (isRequest) return
        isRequest = true
        receiveSingleMessage(message)
    }

    private fun receiveSingleMessage(message: Message) {
        // temp is incremented before the async lookup, which marks this list entry as taken so
        // receiveNext moves on to the following one.
        temp++
        val conversationEx = ConversationEx(message)
        val normalConversation = NomalConversation(conversationEx)
        // On error the refresh still goes ahead with an unread count of 0, so the chain continues
        // either way.
        RongIMClient.getInstance()
            .getUnreadCount(message.conversationType, message.targetId, object : RongIMClient.ResultCallback<Int>() {
                override fun onSuccess(integer: Int?) {
                    if (normalConversation.conversationType == Conversation.ConversationType.PRIVATE) {
                        receivePrivateMessage(normalConversation, integer!!)
                    } else if (normalConversation.conversationType == Conversation.ConversationType.GROUP) {
                        receiveGroupMessage(normalConversation, integer!!)
                    }

                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    if (normalConversation.conversationType == Conversation.ConversationType.PRIVATE) {
                        receivePrivateMessage(normalConversation, 0)
                    } else if (normalConversation.conversationType == Conversation.ConversationType.GROUP) {
                        receiveGroupMessage(normalConversation, 0)
                    }
                }
            })
    }


    //刷新会话列表
    private fun receivePrivateMessage(normalConversation: NomalConversation, unReadCount: Int) {
        // The peer user is looked up by target id. On success a private ConversationModel is built
        // from the conversation's last summary and time and sent to React. On failure nothing is
        // sent. Both callbacks end in receiveNext, so the queue moves on.
        tasksRepository.getUserInfo(normalConversation.targetId,
            object : OnTasksCallback<IMUser>() {
                override fun onSuccess(response: IMUser, isLocalResponse: Boolean) {
                    val conversationModel = ConversationModel()
                    conversationModel.userModel = response
                    val messageModel = ConversationModel.MessageModel()
                    messageModel.content = normalConversation.lastMessageSummary
                    // The time is sent as the string form of lastMessageTime.
                    messageModel.time = normalConversation.lastMessageTime.toString()
                    conversationModel.messageModel = messageModel
                    conversationModel.unreadCount = unReadCount
                    conversationModel.conversationType = 0
                    IMConversationModule.nativeToReactUpdateConversation(conversationModel)
                    receiveNext()
                }

                override fun onFailure(throwable: Throwable, isLocalResponse: Boolean) {
                    receiveNext()
                }
            }, true, true)
    }

    /**
     * A group refresh needs three async steps in order: the group details from the repository,
     * then the notification status, then the unread mention messages. A failure at any step, or an
     * incomplete group, calls receiveNext so the queue keeps moving.
     */
    private fun receiveGroupMessage(normalConversation: NomalConversation, unReadCount: Int) {
        //刷新会话列表
        tasksRepository.getGroupInfo(normalConversation.targetId,
            object : OnTasksCallback<GroupDetailBean>() {
                override fun onSuccess(response: GroupDetailBean, isLocalResponse: Boolean) {
                    // A group missing its avatar, name or id is not pushed to React; only the
                    // queue advances.
                    if (TextUtils.isEmpty(response.avtar) || TextUtils.isEmpty(response.group_name) || TextUtils.isEmpty(
                            response.group_id
                        )
                    ) receiveNext()
                    else {
                        RongIM.getInstance().getConversationNotificationStatus(
                            Conversation.ConversationType.GROUP,
                            normalConversation.targetId,
                            object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus) {
                                    RongIMClient.getInstance().getUnreadMentionedMessages(
                                        Conversation.ConversationType.GROUP,
                                        normalConversation.targetId,
                                        object : RongIMClient.ResultCallback<List<Message>>() {
                                            override fun onSuccess(messages: List<Message>?) {
                                                // DO_NOT_DISTURB maps to is_muted 1 and any other
                                                // status to 0. The value is written into the fetched
                                                // bean before that bean is sent.
                                                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                                                    response.is_muted = 1
                                                } else {
                                                    response.is_muted = 0
                                                }
                                                val conversationModel = ConversationModel()
                                                conversationModel.groupModel = response
                                                val messageModel = ConversationModel.MessageModel()
                                                messageModel.content = normalConversation.lastMessageSummary
                                                messageModel.time = normalConversation.lastMessageTime.toString()
                                                conversationModel.messageModel = messageModel
                                                conversationModel.unreadCount = unReadCount
                                                // conversationType 1 marks a group row, against 0
                                                // for private rows.
                                                conversationModel.conversationType = 1
                                                // mentionedCount is set only for a non-null,
                                                // non-empty list. Otherwise it keeps
                                                // ConversationModel's default.
                                                if (messages != null && !messages.isEmpty()) {
                                                    conversationModel.mentionedCount = messages.size
                                                }
                                                // RongIM's cached group name and avatar are
                                                // refreshed from the same bean, so the IM views use
                                                // the values just fetched.
                                                RongIM.getInstance()
                                                    .refreshGroupInfoCache(
                                                        Group(
                                                            response.group_id,
                                                            response.group_name,
                                                            Uri.parse(response.avtar)
                                                        )
                                                    )
                                                IMConversationModule.nativeToReactUpdateConversation(conversationModel)
                                                receiveNext()
                                            }

                                            override fun onError(errorCode: RongIMClient.ErrorCode) {
                                                receiveNext()
                                            }
                                        })
                                }

                                override fun onError(errorCode: RongIMClient.ErrorCode) {
                                    receiveNext()
                                }
                            })
                    }
                }

                override fun onFailure(throwable: Throwable?, isLocalResponse: Boolean) {
                    receiveNext()
                }
            }, true, true, true)
    }

    /**
     * Runs after each refresh finishes or fails. If any list entry is still unhandled, it
     * processes the next one. Otherwise it clears isRequest so the next incoming message starts a
     * new chain.
     */
    internal fun receiveNext() {
        if (list.size > temp) {
            receiveSingleMessage(list[temp])
        } else {
            isRequest = false
        }
    }

    /**
     * Posts a system notification whose text is the message content and whose tap opens the deep
     * link from getContentIntent. It returns silently when no application context is available.
     */
    private fun sendNotification(tempMessage: QYSystemMessage) {
        val context = MainApplication.getContext() ?: return
        val rand = Random()
        // The notification id is a random value from 0 to 9999, so separate notifications normally
        // stack rather than replace each other. Two can still share an id.
        val i = rand.nextInt(10000)
        // From API 26 (Android 8.0) the platform builder is given the qianyan channel id. Older
        // versions use NotificationCompat without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                i,
                Notification.Builder(context, "qianyan")
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle("浅言")
                    .setContentText(tempMessage.content)
                    .setContentIntent(getContentIntent(context, tempMessage))
                    .setAutoCancel(true)
                    .setChannelId("qianyan")
                    .build()
            )

        } else {
            (context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(
                    i,
                    NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.logo)
                        .setContentIntent(getContentIntent(context, tempMessage))
                        .setContentTitle("浅言")
                        .setContentText(tempMessage.content)
                        .setAutoCancel(true)
                        .build()
                )
        }
    }

    /**
     * Builds a VIEW intent on the qianyan scheme whose query string names the page to open. An
     * unknown type or msgType falls back to the bare root URI.
     */
    private fun getContentIntent(context: Context, tempMessage: QYSystemMessage): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        when {
            QYEnum.QYSystemMessageType.QY_COMMENT_PUSH.value == tempMessage.type -> {
                // msgType 0, 1 and 2 select the diary, topic and scrap detail pages, each with
                // projectId as id. For example, msgType 1 with projectId 7 gives
                // pager=TopicDetailPage&id=7.
                when (tempMessage.msgType) {
                    0 -> intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=DiaryDetailPage&id=" + tempMessage.projectId)
                    1 -> intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=TopicDetailPage&id=" + tempMessage.projectId)
                    2 -> intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=ScrapDetailPage&id=" + tempMessage.projectId)
                    else -> intent.data = Uri.parse("qianyan://com.zhy.qianyan")
                }
            }

            QYEnum.QYSystemMessageType.QY_GUARD_PUSH.value == tempMessage.type -> {
                // All three known msgType values build the same DefenderPage link and differ only
                // in the msgType they carry. Free-text fields go through Uri.encode so spaces and
                // ampersands do not break the query.
                when (tempMessage.msgType) {
                    0 -> intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + tempMessage.msgType
                            + "&nickname=" + Uri.encode(tempMessage.nickname) + "&ownerId=" + tempMessage.ownerId
                            + "&msgId=" + tempMessage.msgId + "&overDate=" + Uri.encode(tempMessage.overDate))
                    1 -> intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + tempMessage.msgType
                            + "&nickname=" + Uri.encode(tempMessage.nickname) + "&ownerId=" + tempMessage.ownerId
                            + "&msgId=" + tempMessage.msgId + "&overDate=" + Uri.encode(tempMessage.overDate))
                    2 -> intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=" + tempMessage.msgType
                            + "&nickname=" + Uri.encode(tempMessage.nickname) + "&ownerId=" + tempMessage.ownerId
                            + "&msgId=" + tempMessage.msgId + "&overDate=" + Uri.encode(tempMessage.overDate))
                    else -> intent.data = Uri.parse("qianyan://com.zhy.qianyan")
                }

            }
            QYEnum.QYSystemMessageType.QY_VIP_MSG.value == tempMessage.type -> {
                // A null message falls back to the root URI rather than an ActivityDialogPage
                // link.
                if (tempMessage.message != null) {
                    intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=" + Uri.encode(tempMessage.message) + "&type=" + tempMessage.type)
                } else {
                    intent.data = Uri.parse("qianyan://com.zhy.qianyan")
                }

            }
            QYEnum.QYSystemMessageType.QY_TOPICPK_MSG.value == tempMessage.type -> {
                if (tempMessage.message != null) {
                    // Extends the VIP-style ActivityDialogPage link with status and an encoded
                    // projectId.
                    intent.data = Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage" +
                            "&message=" + Uri.encode(tempMessage.message) + "&type=" + tempMessage.type
                            + "&status=" + tempMessage.status + "&projectId=" + Uri.encode(tempMessage.projectId))
                } else {
                    intent.data = Uri.parse("qianyan://com.zhy.qianyan")
                }
            }
            else -> intent.data = Uri.parse("qianyan://com.zhy.qianyan")
        }
        // PendingIntents are matched by intent data as well as request code. Links with different
        // URIs therefore stay distinct, while an identical link reuses and updates the existing
        // PendingIntent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
