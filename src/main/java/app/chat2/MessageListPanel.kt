package app.chat2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.article.collection.MultiActionHandler2
import app.chat.MessageHelper
import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import app.chat.manager.ServiceLocator
import app.chat.provider.MessageItemProvider
import app.ui.binding.ListRequestCallback
import chat.ait.AitMessageContainer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import app.ui.binding.MessageListBinding
@SuppressLint("ClickableViewAccessibility")
class MessageListPanel(
    val session: AitMessageContainer,
    val binding: MessageListBinding,
    quickActions: List<MessageItemProvider>
) {
    lateinit var mAdapter: MessageListAdapter
    lateinit var anchorMessage: IMMessage
    lateinit var lastMessage: IMMessage
    var unreadCount: Int = 0
    var pendingUuid: String = ""
    var pendingScrollPosition: Int = -1
    var autoScrollEnabled: Boolean = true
    var hasMoreOld: Boolean = true
    var hasMoreNew: Boolean = true
    var canScroll: Boolean = true
    val messageHistory: ArrayList<IMMessage> = ArrayList()
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    val loadOlderTask = ChatStateHolder(this)
    val retryTask = ChatRefHolder(this)
    val messageComparator: Comparator<IMMessage> = MessageTimeComparator()
    val messageListener = MessageEventListener(this)
    val sessionListener = SessionMessageListener(this)
    val statusListener = StatusListener(this)

    fun getEdgeMessage(newest: Boolean): IMMessage {
        return if (messageHistory.isEmpty()) {
            MessageBuilder.createEmptyMessage(session.sessionId, session.sessionTypeEnum, 0L)!!
        } else {
            if (newest) messageHistory.last() else messageHistory.first()
        }
    }

    fun insertMessage(message: IMMessage, activated: Boolean) {
        MessageHelper.deleteMessage(message)
        mAdapter.removeMessage(message, activated)
    }

    fun scrollToEnd(smooth: Boolean) {
        if (mAdapter.data.size > 0) {
            if (smooth) {
                binding.recyclerView.smoothScrollToPosition(mAdapter.data.size - 1)
            } else {
                binding.recyclerView.scrollToPosition(mAdapter.data.size - 1)
            }
        }
    }

    fun indexOfUuid(uuid: String): Int {
        for (i in mAdapter.data.indices) {
            if (TextUtils.equals(this.mAdapter.data[i].uuid, uuid)) {
                return i
            }
        }
        return -1
    }

    fun isSessionMessage(message: IMMessage): Boolean {
        return message.sessionType == session.sessionTypeEnum && message.sessionId != null && message.sessionId == session.sessionId
    }

    fun loadOlderMessages() {
        mAdapter.upFetchModule.isUpFetching = true
        MessageHelper.queryMessageList(getEdgeMessage(false), QueryDirectionEnum.QUERY_OLD, MessageListHandler(this), LoadingFlagReset(this))
    }

    fun appendMessage(message: IMMessage) {
        val container = session
        val sessionId = message.sessionId
        if (container.sessionId == sessionId) {
            val arrayList = ArrayList<IMMessage>(1)
            arrayList.add(message)
            mAdapter.update(arrayList, fromStart = false, update = true)
            messageHistory.addAll(arrayList)
            mAdapter.addData(arrayList)
            if (message.msgType == MsgTypeEnum.custom) {
                val attachment = message.attachment
                if (attachment is BaseAttachment && attachment.type == AttachmentType.GiftRedPacket) {
                    container.proxy.refreshMessages()
                }
            }
            scrollToEnd(true)
        }
    }

    fun setMessageObserving(enable: Boolean) {
        val po = ServiceLocator.getInstance().getCacheStore()
        po.setRevokeListener(messageListener, enable)
        val msg = sessionListener
        synchronized(po) {
            if (enable) {
                if (!po.statusListeners.contains(msg)) {
                    po.statusListeners.add(msg)
                }
            } else {
                po.statusListeners.remove(msg)
            }
        }
    }

    companion object {

        @JvmStatic
        fun resendMessage(panel: MessageListPanel, message: IMMessage) {
            val idx = panel.indexOfUuid(message.uuid)
            if (idx >= 0 && idx < panel.mAdapter.data.size) {
                val iMMessage = panel.mAdapter.data[idx]
                iMMessage.status = MsgStatusEnum.sending
                panel.insertMessage(iMMessage, true)
                panel.messageHistory.removeAll { TextUtils.equals(it.uuid, iMMessage.uuid) }
                panel.appendMessage(iMMessage)
            }
            MessageHelper.getMsgService().sendMessage(message, true)
        }

        @JvmStatic
        fun locateMessage(panel: MessageListPanel) {
            val uuid = panel.session.aitMineMessageId
            if (uuid.isNotEmpty()) {
                val pendingIndex = panel.pendingScrollPosition
                if (pendingIndex != -1) {
                    panel.binding.recyclerView.smoothScrollToPosition(pendingIndex)
                    return
                }
                MessageHelper.getMsgService().queryMessageListByUuid(listOf(uuid)).setCallback(
                    ListRequestCallback(
                        MultiActionHandler2(3, panel),
                        AitTipHider(panel)
                    )
                )
            }
        }
    }
}
