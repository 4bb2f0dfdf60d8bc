/*
 * Wraps the NetEase NIM chat room service so the app can enter and leave rooms, fetch room info
 * and send custom messages. Every send helper follows the same path: it fills a custom attachment
 * object, wraps it with ChatRoomMessageBuilder.createChatRoomCustomMessage for the given room, and
 * hands it to sendMessage. sendMessage turns the SDK's three-way RequestCallback into plain
 * success and failure lambdas. All calls are asynchronous, and every method shares one
 * ChatRoomService instance held by the object.
 */
package com.zhy.qianyan.im.helper

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.EmoticonMessage
import com.zhy.qianyan.im.extension.FineGoodsMessage
import com.zhy.qianyan.im.extension.GiftRedPacketMessage
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage
import com.zhy.qianyan.im.extension.InvitationMessage
import com.zhy.qianyan.im.extension.QYArticleMessage
import com.zhy.qianyan.im.extension.QYDiaryMessage
import com.zhy.qianyan.im.extension.QYScrapMessage
import com.zhy.qianyan.im.extension.QYTopicMessage
import com.zhy.qianyan.im.extension.TopicPkMessage
import com.zhy.qianyan.im.extension.TopicPkTipMessage
import com.zhy.qianyan.utils.LogUtil

object NIMClientChatRoomEx {

    /**
     * Fetched once, when the object is first touched, so every helper below talks to the same
     * service instance.
     */
    private val chatRoomService: ChatRoomService = NIMClient.getService(ChatRoomService::class.java)

    /**
     * Lazy, so the simple class name is resolved only once, on the first log call.
     */
    private val TAG: String by lazy { NIMClientChatRoomEx::class.java.simpleName }

    fun quitRoom(roomId: String) {
        LogUtil.d(TAG, "[quitRoom]:$roomId")
        chatRoomService.exitChatRoom(roomId)
    }

    /**
     * Maps the SDK's three outcomes onto two lambdas. A success callback with a null result is
     * treated as a failure, so onFail can come from the success path. Only roomInfo reaches the
     * caller; the rest of the result is only logged.
     */
    fun enterRoom(roomId: String, onSuccess: (roomInfo: ChatRoomInfo) -> Unit, onFail: () -> Unit) {
        LogUtil.d(TAG, "[enterRoom]:$roomId")
        // second argument: retry count
        chatRoomService.enterChatRoomEx(EnterChatRoomData(roomId), 1).setCallback(object : RequestCallback<EnterChatRoomResultData> {
            override fun onSuccess(param: EnterChatRoomResultData?) {
                if (param != null) {
                    // The whole result is serialised to JSON purely for the debug log.
                    LogUtil.d(TAG, "[enterRoom] onSuccess:${JSONObject.toJSON(param)}")
                    onSuccess(param.roomInfo)
                } else {
                    onFail()
                }
            }

            override fun onFailed(code: Int) {
                LogUtil.d(TAG, "[enterRoom] onFailed:$code")
                onFail()
            }

            override fun onException(exception: Throwable?) {
                LogUtil.d(TAG, "[enterRoom] onException:$exception")
                onFail()
            }

        })
    }

    /**
     * The caller's lambda runs only for a non-null result. Failures, exceptions and a null result
     * are only logged, so the caller is never told that the fetch did not complete.
     */
    fun fetchRoomInfo(roomId: String, onSuccess: (roomInfo: ChatRoomInfo) -> Unit) {
        LogUtil.d(TAG, "[fetchRoomInfo]:$roomId")
        chatRoomService.fetchRoomInfo(roomId).setCallback(object : RequestCallback<ChatRoomInfo> {
            override fun onSuccess(param: ChatRoomInfo?) {
                if (param != null) {
                    LogUtil.d(TAG, "[fetchRoomInfo] onSuccess:${JSONObject.toJSON(param)}")
                    onSuccess(param)
                }
            }

            override fun onFailed(code: Int) {
                LogUtil.d(TAG, "[fetchRoomInfo] onFailed:$code")
            }

            override fun onException(exception: Throwable?) {
                LogUtil.d(TAG, "[fetchRoomInfo] onException:$exception")
            }

        })
    }

    /**
     * The false flag marks a first send; resendMessage passes true. Both lambdas default to
     * no-ops, so fire-and-forget callers can omit them. onSuccess receives the same message object
     * that was passed in.
     */
    fun sendMessage(message: ChatRoomMessage, onSuccess: (ChatRoomMessage) -> Unit = {}, onFail: (code: String) -> Unit = {}) {
        LogUtil.d(TAG, "[sendMessage]:${JSONObject.toJSON(message)}")
        chatRoomService.sendMessage(message, false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                LogUtil.d(TAG, "[sendMessage] onSuccess")
                onSuccess(message)
            }

            override fun onFailed(code: Int) {
                LogUtil.d(TAG, "[sendMessage] onFailed:$code")
                // Failure reasons are sent on as strings, so a numeric code such as 408 arrives as
                // "408", in the same parameter that carries exception text.
                onFail(code.toString())
            }

            override fun onException(exception: Throwable?) {
                LogUtil.d(TAG, "[sendMessage] onException:$exception")
                // exception is nullable; Kotlin's Any?.toString turns a null into the text "null"
                // instead of throwing.
                onFail(exception.toString())
            }
        })
    }

    /**
     * Sends with the resend flag set and attaches no callback, so the outcome is never observed
     * here.
     */
    fun resendMessage(message: ChatRoomMessage) {
        chatRoomService.sendMessage(message, true)
    }

    fun sendTopicPkTipMessage(roomId: String, tip: String) {
        val attachment = TopicPkTipMessage().apply {
            this.tip = tip
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message)
    }

    /**
     * Receiver name and id come from the current user's UserInfo, which is read twice.
     * conversationType is fixed to 1, and the tid argument is used as the chat room id.
     */
    fun sendGiftRedPacketTipsMessage(tid: String, own: Int, redStatus: Int, sendUserId: Int, sendUserName: String) {
        val attachment = GiftRedPacketTipsMessage().apply {
            receiveUserName = UserInfo.getUserInfo().nickname
            this.own = own
            this.redStatus = redStatus
            this.sendUserName = sendUserName
            receiveUserId = UserInfo.getUserInfo().userId
            this.sendUserId = sendUserId
            this.conversationType = 1
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(tid, attachment)
        sendMessage(message)
    }

    /**
     * Reuses GiftRedPacketTipsMessage as a carrier. redStatus holds the member count (num = 5
     * gives redStatus = 5), sendUserName holds the marker "UserNumChange", and receiveUserName
     * holds the current time string. The message is forced to the In direction with history,
     * roaming, self-sync and persistence all turned off. quit runs on both success and failure, so
     * the caller continues either way.
     */
    fun sendChatRoomMemberNumChangeMessage(tid: String, num: Int, quit: () -> Unit = {}) {
        //假的消息，不存数据库
        val attachment = GiftRedPacketTipsMessage().apply {
            redStatus = num
            sendUserName = "UserNumChange"
            receiveUserName = TimeUtils.getNowString()
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(tid, attachment).apply {
            direct = MsgDirectionEnum.In
            config = CustomMessageConfig().apply {
                enableHistory = false
                enableRoaming = false
                enableSelfSync = false
                enablePersist = false
            }
        }
        sendMessage(message, { quit() }, { quit() })
    }

    /**
     * id is stored as corpusId. The sent message is not passed on to onSuccess, while onFail
     * receives the reason string from sendMessage.
     */
    fun sendArticleMessage(roomId: String, id: Int, title: String, imageUrl: String, price: Int, createUserId: Int, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val attachment = QYArticleMessage().apply {
            this.corpusId = id
            this.title = title
            this.imageUrl = imageUrl
            this.price = price
            this.createUserId = createUserId
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * id is stored as topicId; this follows the same build-and-send path as the article helper.
     */
    fun sendTopicMessage(roomId: String, id: Int, title: String, imageUrl: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val attachment = QYTopicMessage().apply {
            this.topicId = id
            this.title = title
            this.imageUrl = imageUrl
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * id is stored as bookId.
     */
    fun sendScrapMessage(roomId: String, id: Int, title: String, imageUrl: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val attachment = QYScrapMessage().apply {
            this.bookId = id
            this.title = title
            this.imageUrl = imageUrl
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * id goes into diaryId, and the title parameter is stored in the attachment's content field,
     * not a title.
     */
    fun sendDiaryMessage(roomId: String, id: Int, title: String, imageUrl: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val attachment = QYDiaryMessage().apply {
            this.diaryId = id
            this.content = title
            this.imageUrl = imageUrl
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * As with diaries, the title parameter fills content, and id fills invitationId.
     */
    fun sendInvitationMessage(roomId: String, id: Int, title: String, imageUrl: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val attachment = InvitationMessage().apply {
            this.invitationId = id
            this.content = title
            this.imageUrl = imageUrl
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * Unlike the other share helpers, this one carries two ids: the item id and its shopId.
     */
    fun sendFineGoodMessage(roomId: String, id: Int, shopId: Int, title: String, imageUrl: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val attachment = FineGoodsMessage().apply {
            this.id = id
            this.shopId = shopId
            this.title = title
            this.imageUrl = imageUrl
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * Copies the pk id, title, qbVal and both sides' titles and ids one-to-one into a
     * TopicPkMessage.
     */
    fun sendTopicPkMessage(
        roomId: String,
        pkId: Int,
        title: String,
        qbVal: Int,
        redTitle: String,
        redId: Int,
        blueTitle: String,
        blueId: Int,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        val attachment = TopicPkMessage().apply {
            this.pkId = pkId
            this.title = title
            this.qbVal = qbVal
            this.redTitle = redTitle
            this.redId = redId
            this.blueTitle = blueTitle
            this.blueId = blueId
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail(it) })
    }

    /**
     * The red packet id is a String here, and onFail takes no argument, so the failure reason from
     * sendMessage is dropped.
     */
    fun sendGiftRedPacketMessage(roomId: String, redId: String, content: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        val attachment = GiftRedPacketMessage().apply {
            this.redPacketTitle = content
            this.redPackId = redId
        }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        sendMessage(message, { onSuccess() }, { onFail() })
    }

    /**
     * The attachment is built and sent from inside apply, where this is the EmoticonMessage. No
     * failure lambda is given, so the default no-op is used and failures are only logged by
     * sendMessage.
     */
    fun sendEmoticonMessage(roomId: String, eid: Int, name: String, icon: String, sourceId: Int, onSuccess: () -> Unit = {}) {
        EmoticonMessage().apply {
            this.eid = eid
            this.name = name
            this.icon = icon
            this.sourceId = sourceId
            sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, this), { onSuccess() })
        }
    }

}
