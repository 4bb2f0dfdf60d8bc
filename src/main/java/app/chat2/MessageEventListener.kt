package app.chat2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.MessageFilters
import app.chat.Session
import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import app.chat.listener.MessageStatusListener
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import java.util.Collections

class MessageEventListener(val panel: MessageListPanel) : MessageStatusListener() {
    override fun onMessageAdded(message: IMMessage) {
        panel.insertMessage(message, true)
    }

    override fun onMessageRevoked(notification: RevokeMsgNotification) {
        val message = notification.message ?: return
        if (panel.session.sessionId != message.sessionId) return // 只处理当前session的消息
        panel.insertMessage(notification.message, false)
    }

    override fun onMessageStatusChanged(message: IMMessage) {
        if (!panel.isSessionMessage(message) || MessageFilters.shouldDrop(message)) return
        panel.session.proxy.onMessageRevoked(message)
        if (message.direct == MsgDirectionEnum.Out && message.msgType == MsgTypeEnum.custom) {
            panel.appendMessage(message)
        }
        val uuid = message.uuid
        val index = panel.indexOfUuid(uuid)
        if (index >= 0 && index < panel.mAdapter.data.size) {
            panel.mAdapter.data[index] = message
            panel.mAdapter.update(arrayListOf(message), false, true)
            panel.handler.value.post(AdapterRefresher(index, panel))
        }
    }

    override fun onMessagesLoaded(unreadMessages: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val incoming = unreadMessages as ArrayList<IMMessage>?
        var update = false
        val filter = MessageFilters.removeIgnored(incoming ?: return)
        if (filter.isEmpty()) return
        val binding = panel.binding
        val position = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        val atEnd = position >= (panel.mAdapter.data.size - 1)
        val messages = ArrayList<IMMessage>(filter.size)
        for (iMMessage in filter) {
            if (panel.isSessionMessage(iMMessage)) {
                if (iMMessage.msgType == MsgTypeEnum.notification) {
                    val attachment = iMMessage.attachment
                    if (attachment is NotificationAttachment && attachment.type == NotificationType.InviteMember) {
                        if (panel.mAdapter.data.size == 1 &&
                            panel.mAdapter.data.first().isTheSame(iMMessage)) {
                            break
                        }
                    }
                }
                panel.messageHistory.add(iMMessage)
                val items = panel.mAdapter.data
                items.add(iMMessage)
                panel.mAdapter.notifyItemInserted(items.size - 1)
                if (panel.mAdapter.data.size == 1) {
                    panel.mAdapter.notifyDataSetChanged()
                }
                messages.add(iMMessage)
                update = true
                if (iMMessage.msgType == MsgTypeEnum.custom) {
                    val attachment = iMMessage.attachment
                    if (attachment is BaseAttachment && (attachment as BaseAttachment).type == AttachmentType.GiftRedPacket) {
                        panel.session.proxy.refreshMessages()
                    }
                }
            }
        }
        if (update) {
            val items = panel.mAdapter.data
            if (items.isNotEmpty()) {
                Collections.sort(items, panel.messageComparator)
            }
            panel.mAdapter.notifyDataSetChanged()
        }
        if (messages.isNotEmpty()) {
            panel.session.proxy.setMessages(messages)
        }
        panel.mAdapter.update(messages, false, true)
        val lastMessage = filter[filter.size - 1]
        if (panel.isSessionMessage(lastMessage)) {
            val count = panel.unreadCount
            if (count < 99) {
                panel.unreadCount = count + 1
            }
            if (atEnd || lastMessage.fromAccount == (Session.userInfo?.userId ?: 0).toString()) {
                panel.scrollToEnd(true)
            } else {
                val unread = panel.unreadCount
                val onClick = { panel.scrollToEnd(true) }
                val promptView = binding.incoming_msg_prompt
                promptView.text = unread.toString()
                promptView.setOnClickListener { onClick() }
                promptView.visibility = View.VISIBLE
            }
        }
    }
}
