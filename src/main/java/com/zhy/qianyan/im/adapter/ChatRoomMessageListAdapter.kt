/*
 * Feeds chat room messages into a multi-type list. getItemType turns each message into a view
 * type, the base adapter hands the message to the provider registered in init, and unregistered
 * types fall back to a fresh unknown-message provider. The adapter also keeps two uuid-keyed
 * stores that rows can query: upload progress values and the set of messages that should show a
 * time label. Only updateShowTimeItem fills the time set, walking a batch in order and measuring
 * gaps from the last labelled message. needShowTime is therefore meaningful only after the batch
 * holding that message has passed through it.
 */
package com.zhy.qianyan.im.adapter

import android.view.View

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.provider.chatroom.CorpusChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.DiaryChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.EmoticonChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.FineGoodsChatRoomItemProvider
import com.zhy.qianyan.im.provider.chatroom.GameDicePlayChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.GameDiceSponsorChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.GiftRedPacketChatRoomItemProvider
import com.zhy.qianyan.im.provider.chatroom.GiftRedPacketTipsChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.ImageChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.InvitationChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.NotificationChatRoomItemProvider
import com.zhy.qianyan.im.provider.chatroom.ScrapChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.TextChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.TopicChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.TopicPkChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.TopicPkTipChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.UnknownChatRoomMessageItemProvider
import com.zhy.qianyan.im.provider.chatroom.VoiceChatRoomMessageItemProvider

/**
 * 聊天室消息列表适配器
 */
class ChatRoomMessageListAdapter() : BaseProviderMultiAdapter<ChatRoomMessage>(), UpFetchModule {

    /**
     * ViewHolder点击事件
     */
    interface ViewHolderEventListener {
        fun onViewHolderLongClick(clickView: View, viewHolderView: View, item: ChatRoomMessage): Boolean
        fun onFailedBtnClick(resendMessage: ChatRoomMessage)
        fun onTouch()
    }

    /**
     * This anchor is carried between batches and holds the last message that received a time
     * label. Only updateShowTimeItem replaces it, and only when called with update true.
     */
    private var lastShowTimeItem: ChatRoomMessage? = null

    private val TAG by lazy { javaClass.simpleName }

    /**
     * Holds the uuids of messages whose time label is on. An entry is removed only when a later
     * pass marks the same uuid hidden.
     */
    private val timedItems by lazy { HashSet<String>() }
    /**
     * Nothing here removes entries, so a value stays until putProgress overwrites it.
     */
    private val progresses by lazy { HashMap<String, Float>() } // 进度条。key:MsgId; value:进度条

    var eventListener: ViewHolderEventListener? = null

    init {
        addItemProvider(CorpusChatRoomMessageItemProvider())
        addItemProvider(DiaryChatRoomMessageItemProvider())
        addItemProvider(EmoticonChatRoomMessageItemProvider())
        addItemProvider(FineGoodsChatRoomItemProvider())
        addItemProvider(GameDicePlayChatRoomMessageItemProvider())
        addItemProvider(GameDiceSponsorChatRoomMessageItemProvider())
        addItemProvider(GiftRedPacketChatRoomItemProvider())
        addItemProvider(GiftRedPacketTipsChatRoomMessageItemProvider())
        addItemProvider(ImageChatRoomMessageItemProvider())
        addItemProvider(InvitationChatRoomMessageItemProvider())
        addItemProvider(NotificationChatRoomItemProvider())
        addItemProvider(ScrapChatRoomMessageItemProvider())
        addItemProvider(TextChatRoomMessageItemProvider())
        addItemProvider(TopicChatRoomMessageItemProvider())
        addItemProvider(TopicPkChatRoomMessageItemProvider())
        addItemProvider(TopicPkTipChatRoomMessageItemProvider())
        addItemProvider(UnknownChatRoomMessageItemProvider())
        addItemProvider(VoiceChatRoomMessageItemProvider())
    }

    /**
     * 获取ItemViewType：自定义消息取附件类型，其余取消息类型
     */
    override fun getItemType(data: List<ChatRoomMessage>, position: Int): Int {
        // Non-custom messages use their msgType value and custom ones use the attachment's type.
        // The as cast throws ClassCastException if a custom message carries another attachment
        // class.
        return if (data[position].msgType != MsgTypeEnum.custom)
            data[position].msgType.value
        else {
            (data[position].attachment as CustomAttachment).type.value
        }
    }

    override fun getItemProvider(viewType: Int): BaseItemProvider<ChatRoomMessage> {
        // A null from the base lookup means no provider is registered for viewType. The fallback
        // is built anew on each such call and has the adapter's context assigned by hand.
        return super.getItemProvider(viewType) ?: UnknownChatRoomMessageItemProvider().also {
            it.context = context
        }
    }

    /**
     * 获取进度条
     */
    fun getProgress(message: ChatRoomMessage) = progresses[message.uuid] ?: 0F

    /**
     * 放置进度条
     */
    fun putProgress(message: ChatRoomMessage, progress: Float) {
        // Overwrites any earlier value for the same uuid.
        progresses[message.uuid] = progress
    }

    /**
     * 是否需要显示时间（时间跨度超过五分钟才显示）
     */
    fun needShowTime(message: ChatRoomMessage) = timedItems.contains(message.uuid)

    /**
     * 插入了一批数据；减少对每个Item的show flag的判断，统一处理。
     * @param fromStart true表示从头开始处理，否则接着上一次显示时间的消息处理
     * @param update true表示更新最近一条消息显示时间
     */
    fun updateShowTimeItem(items: List<ChatRoomMessage>, fromStart: Boolean, update: Boolean) {
        // The local copy shadows the field so a pass can run without moving the stored anchor.
        // With fromStart true the pass begins with no anchor, so its first non-notification
        // message is labelled.
        var lastShowTimeItem: ChatRoomMessage? = if (fromStart) null else lastShowTimeItem
        for (item in items) {
            // With fromStart true and times 0, 2 min, 6 min, 6 min 1 s: 0 is labelled and becomes
            // the anchor, and 2 min is 120000 ms later and hidden. 6 min is 360000 ms past 0, so
            // it is labelled as the new anchor, and 6 min 1 s is 1000 ms later and hidden. Gaps
            // are measured from the anchor, not from the previous message.
            if (setShowTimeFlag(item, lastShowTimeItem)) {
                lastShowTimeItem = item
            }
        }
        // With update false the labels from this pass are still written to timedItems, but the
        // next call with fromStart false resumes from the older anchor.
        if (update) {
            this.lastShowTimeItem = lastShowTimeItem
        }
    }

    /**
     * 加入一条数据的，标记是否要显示时间的逻辑。主要是按照给定的策略，更新
     * lastShowTimeItem
     *
     * @param message       当前消息
     * @param lastShowTimeItem  已经在显示的消息
     * @return true表示 message 会是下一个 showTimeItem
     */
    private fun setShowTimeFlag(message: ChatRoomMessage, lastShowTimeItem: ChatRoomMessage?): Boolean {
        // Notification messages are never labelled and never become the anchor, so they do not
        // restart the five-minute window.
        if (hideTimeAlways(message)) {
            setShowTime(message, false)
        } else if (lastShowTimeItem == null) {
            setShowTime(message, true)
            return true
        } else {
            val lastTime = lastShowTimeItem.time
            val now = message.time
            // A message with the same time as the anchor is labelled and becomes the new anchor. A
            // message older than the anchor gives a negative gap and falls to the hidden branch.
            if (now - lastTime == 0L) {
                setShowTime(message, true)
                return true
            } else if (now - lastTime >= 5 * 60 * 1000) {
                // 间隔大于5分钟要显示
                setShowTime(message, true)
                return true
            } else {
                // Gaps below 300000, which is five minutes when time is in milliseconds, leave the
                // label off.
                setShowTime(message, false)
            }
        }
        return false
    }

    /**
     * 设置消息的flag（根据策略要不要显示时间）
     */
    private fun setShowTime(message: ChatRoomMessage, show: Boolean) {
        // Because this is a set, repeated adds of a uuid change nothing, and one remove clears it
        // however often it was added.
        if (show)
            timedItems.add(message.uuid)
        else
            timedItems.remove(message.uuid)
    }

    /**
     * 某些消息不显示时间（通知类消息）
     */
    private fun hideTimeAlways(message: ChatRoomMessage) =
        message.msgType == MsgTypeEnum.notification
}
