/*
 * Shows a chat's IMMessage list by picking a view provider for each message type, and keeps two
 * per-message states keyed by uuid: a progress value and whether a time label is shown. Time
 * labels are set by updateShowTimeItem, which walks messages in order against an anchor (the last
 * labelled message) and labels a message once five or more minutes have passed since it.
 * lastShowTimeItem carries that anchor between calls. deleteItem removes a message and, when
 * asked, moves a deleted label onto a neighbour and repairs the anchor. Chat-room messages and
 * notifications never get a label.
 */
package com.zhy.qianyan.im.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.provider.CorpusMessageItemProvider
import com.zhy.qianyan.im.provider.DiaryMessageItemProvider
import com.zhy.qianyan.im.provider.EmoticonMessageItemProvider
import com.zhy.qianyan.im.provider.FineGoodsItemProvider
import com.zhy.qianyan.im.provider.GameDicePlayMessageItemProvider
import com.zhy.qianyan.im.provider.GameDiceSponsorMessageItemProvider
import com.zhy.qianyan.im.provider.GetClubNewTitleMessageItemProvider
import com.zhy.qianyan.im.provider.GiftRedPacketItemProvider
import com.zhy.qianyan.im.provider.GiftRedPacketTipsMessageItemProvider
import com.zhy.qianyan.im.provider.ImageMessageItemProvider
import com.zhy.qianyan.im.provider.InvitationMessageItemProvider
import com.zhy.qianyan.im.provider.MicrophoneStatusMessageItemProvider
import com.zhy.qianyan.im.provider.NotificationItemProvider
import com.zhy.qianyan.im.provider.OpenCashRedPacketMessageItemProvider
import com.zhy.qianyan.im.provider.OpenVipRedMessageItemProvider
import com.zhy.qianyan.im.provider.RemoveMicrophoneMessageItemProvider
import com.zhy.qianyan.im.provider.ScrapMessageItemProvider
import com.zhy.qianyan.im.provider.SendCashRedPacketMessageItemProvider
import com.zhy.qianyan.im.provider.SendVipRedMessageItemProvider
import com.zhy.qianyan.im.provider.TextMessageItemProvider
import com.zhy.qianyan.im.provider.TipItemProvider
import com.zhy.qianyan.im.provider.TopicMessageItemProvider
import com.zhy.qianyan.im.provider.TopicPkMessageItemProvider
import com.zhy.qianyan.im.provider.TopicPkTipMessageItemProvider
import com.zhy.qianyan.im.provider.UnknownMessageItemProvider
import com.zhy.qianyan.im.provider.VoiceMessageItemProvider

class MessageListAdapter : BaseProviderMultiAdapter<IMMessage>(), UpFetchModule, LoadMoreModule {
    /**
     * Anchor kept between updateShowTimeItem calls (only when update is true) and repaired after
     * deletes; null means the next message compared against it gets a label.
     */
    private var lastShowTimeItem: IMMessage? = null
    private val TAG by lazy {
        this.javaClass.simpleName
    }
    /**
     * Uuids of the messages that currently show a time label; needShowTime reads it and
     * setShowTime is the only writer.
     */
    private val timedItems by lazy {
        HashSet<String>()
    }
    /**
     * Progress per message uuid; a message with no entry reads as 0f.
     */
    private val progresses by lazy {
        HashMap<String, Float>()
    }

    var eventListener: ViewHolderEventListener? = null

    /**
     * The base adapter looks providers up by the view type that getItemType returns, so each
     * provider must match one of those values; a type with no provider is handled in
     * getItemProvider.
     */
    init {
        addItemProvider(CorpusMessageItemProvider())
        addItemProvider(DiaryMessageItemProvider())
        addItemProvider(EmoticonMessageItemProvider())
        addItemProvider(FineGoodsItemProvider())
        addItemProvider(GameDicePlayMessageItemProvider())
        addItemProvider(GameDiceSponsorMessageItemProvider())
        addItemProvider(GiftRedPacketItemProvider())
        addItemProvider(GiftRedPacketTipsMessageItemProvider())
        addItemProvider(ImageMessageItemProvider())
        addItemProvider(InvitationMessageItemProvider())
        addItemProvider(MicrophoneStatusMessageItemProvider())
        addItemProvider(NotificationItemProvider())
        addItemProvider(OpenCashRedPacketMessageItemProvider())
        addItemProvider(OpenVipRedMessageItemProvider())
        addItemProvider(RemoveMicrophoneMessageItemProvider())
        addItemProvider(ScrapMessageItemProvider())
        addItemProvider(SendCashRedPacketMessageItemProvider())
        addItemProvider(SendVipRedMessageItemProvider())
        addItemProvider(TextMessageItemProvider())
        addItemProvider(TipItemProvider())
        addItemProvider(TopicMessageItemProvider())
        addItemProvider(TopicPkMessageItemProvider())
        addItemProvider(TopicPkTipMessageItemProvider())
        addItemProvider(UnknownMessageItemProvider())
        addItemProvider(VoiceMessageItemProvider())
        addItemProvider(GetClubNewTitleMessageItemProvider())
    }

    /**
     * Falls back to a fresh UnknownMessageItemProvider for unregistered view types; it is created
     * here rather than registered in init, so the adapter's context is copied onto it by hand.
     */
    override fun getItemProvider(viewType: Int): BaseItemProvider<IMMessage> {
        var provider = super.getItemProvider(viewType)
        if (provider == null) {
            provider = UnknownMessageItemProvider()
            provider.context = context
        }
        return provider
    }

    /**
     * Custom messages are typed by their attachment's type value, all others by msgType's value,
     * so both kinds share one view-type space.
     */
    override fun getItemType(data: List<IMMessage>, position: Int): Int {
        return if (data[position].msgType == MsgTypeEnum.custom) {
            (data[position].attachment as CustomAttachment).type.value
        } else {
            data[position].msgType.value
        }
    }

    fun getProgress(message: IMMessage): Float {
        return progresses[message.uuid] ?: 0f
    }

    /**
     * Overwrites any earlier value for the same uuid.
     */
    fun putProgress(message: IMMessage, progress: Float) {
        progresses[message.uuid] = progress
    }

    /**
     * Finds the message by a linear isTheSame scan; when nothing matches, deleteIndex ends equal
     * to data.size and nothing is removed.
     */
    fun deleteItem(message: IMMessage, isRelocateTime: Boolean) {
        var deleteIndex = 0
        for (item in data) {
            if (item.isTheSame(message)) {
                break
            }
            deleteIndex++
        }
        if (deleteIndex < data.size) {
            removeAt(deleteIndex)
            if (isRelocateTime) {
                // Runs after removeAt, so deleteIndex now points at the message that followed the
                // deleted one.
                relocateShowTimeItemAfterDelete(message, deleteIndex)
            }
        }
    }

    /**
     * 是否显示时间
     */
    fun needShowTime(message: IMMessage): Boolean {
        // True only while the uuid is in timedItems; a message never passed through
        // updateShowTimeItem gives false.
        return timedItems.contains(message.uuid)
    }

    /**
     * 设置消息条目时间的显示：
     * fromStart 时从头计算，否则参照上一条显示了时间的消息，
     * 每条消息的时间参照上一条显示了时间的消息的时间。
     */
    fun updateShowTimeItem(items: List<IMMessage>, fromStart: Boolean, update: Boolean) {
        // The anchor is the last message that showed a time. Each shown label becomes the new
        // anchor. With update false, lastShowTimeItem is left as it was.
        var anchor = if (fromStart) {
            null
        } else {
            lastShowTimeItem
        }
        for (item in items) {
            anchor = if (setShowTimeFlag(item, anchor)) {
                item
            } else {
                anchor
            }
        }
        if (update) {
            lastShowTimeItem = anchor
        }
    }

    /**
     * Returns whether the message got a label, which tells the caller whether it becomes the new
     * anchor. Example with anchor time t: a message at t+240000 ms is under 300000 and stays
     * unlabelled, so the anchor stays; one at t+360000 ms is labelled and becomes the anchor.
     */
    private fun setShowTimeFlag(message: IMMessage, anchor: IMMessage?): Boolean {
        val hideTimeAlways = hideTimeAlways(message)
        // Always-hidden messages are cleared and return false, so they never move the anchor.
        return if (hideTimeAlways) {
            setShowTime(message, false)
            false
        } else if (anchor == null) {
            setShowTime(message = message, show = true)
            true
        } else {
            val anchorTime = anchor.time
            val thisTime = message.time
            val interval = thisTime - anchorTime
            // An equal timestamp always shows a time.
            if (interval == 0L) {
                setShowTime(message = message, show = true)
                true
            } else {
                // 5 * 60 * 1000 = 300000 ms, five minutes; an interval of exactly 300000 is
                // labelled.
                if (interval < (5 * 60 * 1000)) {
                    setShowTime(message = message, show = false)
                    false
                } else {
                    setShowTime(message = message, show = true)
                    true
                }
            }
        }
    }

    private fun setShowTime(message: IMMessage, show: Boolean) {
        if (show) {
            timedItems.add(message.uuid)
        } else {
            timedItems.remove(message.uuid)
        }
    }

    /**
     * 删除消息后判断是否需要刷新时间
     * 判断删除条目是否设置显示时间，如果得到设置则需要向下移动时间标签，同时赋值时间锚点
     * 如果没有设置，则无需处理
     */
    private fun relocateShowTimeItemAfterDelete(messageItem: IMMessage, index: Int) {
        // Checked before the uuid is removed below; an unlabelled deletion needs no change.
        if (!needShowTime(messageItem)) {
            return
        }

        setShowTime(messageItem, false)
        if (data.size > 0) {
            // Moves the label to the message that followed; when the deleted one was last (index
            // == data.size), to the one before it. Example: deleting labelled A from [A, B, C]
            // labels B; deleting labelled C labels B too.
            val anchor = if (index == data.size) {
                getItem(index - 1)
            } else {
                getItem(index)
            }

            // A neighbour that may never show a label stays unlabelled; if the deleted message was
            // the anchor, the anchor becomes the newest remaining labelled message, or null if
            // none is left.
            if (hideTimeAlways(anchor)) {
                setShowTime(anchor, false)
                if (lastShowTimeItem != null && lastShowTimeItem!!.isTheSame(messageItem)) {
                    lastShowTimeItem = null
                    for (i in data.size - 1 downTo 0) {
                        val item = getItem(i)
                        if (needShowTime(item)) {
                            lastShowTimeItem = item
                            break
                        }
                    }
                }
            } else {
                setShowTime(anchor, true)
                // The labelled neighbour becomes the anchor when there was none or when the
                // deleted message held that role.
                if (lastShowTimeItem == null || lastShowTimeItem!!.isTheSame(messageItem)) {
                    lastShowTimeItem = anchor
                }
            }
        } else {
            // 删掉了全部
            lastShowTimeItem = null
        }
    }

    /**
     * Chat-room messages and notifications count as always hidden.
     */
    private fun hideTimeAlways(message: IMMessage): Boolean {
        return when {
            message.sessionType == SessionTypeEnum.ChatRoom -> true
            message.msgType == MsgTypeEnum.notification -> true
            else -> false
        }
    }

    /**
     * Callbacks for item views, reached through eventListener.
     */
    interface ViewHolderEventListener {
        fun onViewHolderLongClick(
            clickView: View,
            viewHolderView: View,
            item: IMMessage
        ): Boolean

        fun onFailedBtnClick(resendMessage: IMMessage)

        fun onPortraitLongClick(item: IMMessage)

        fun onTouch()

        fun onInteractClick(message: IMMessage)
    }


}
