/*
 * Sets up the IM service's message observers once per instance and passes each observer this
 * dispatcher. Incoming events are wrapped in runnables built with the dispatcher and posted to the
 * main looper, so handling happens on the UI thread in post order. Listeners live in four
 * copy-on-write lists. These lists can be iterated while other threads register or unregister.
 * Every post and registration method locks on this instance.
 */
package app.chat.listener

import android.os.Handler
import app.chat.attachment.ClubLvlMessage
import app.chat.attachment.DiaryAtUserMessage
import app.chat.attachment.QYClubGiftSendMessage
import app.chat.attachment.QYCommentMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.QYLvlMessage
import app.chat.attachment.RedDotNoticeMessage
import app.chat.attachment.TopicPkOverMessage
import app.message.PictureLoadTask
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.QianyanApplication
import java.util.concurrent.CopyOnWriteArrayList
import app.runnable.NotifyEventRunnable

/**
 * 网易云IM消息分发器，用于消息监听器的统一分发入口
 */
class MessageDispatcher(context: QianyanApplication) {

    /**
     * Built from the application's main looper, so every posted runnable runs on the UI thread.
     */
    @JvmField
    val mainHandler: Handler = Handler(context.mainLooper)
    // 用于消息状态监听的集合
    @JvmField
    val revokeListeners: CopyOnWriteArrayList<MessageStatusListener> = CopyOnWriteArrayList()
    // 用于会话监听的集合
    @JvmField
    val conversationListeners: CopyOnWriteArrayList<RecentContactListener> = CopyOnWriteArrayList()
    /**
     * Holds listeners for attachment progress events.
     */
    @JvmField
    val statusListeners: CopyOnWriteArrayList<AttachmentProgressListener> = CopyOnWriteArrayList()
    // 用于消息事件通知的集合
    @JvmField
    val messageListeners: CopyOnWriteArrayList<ChatEventListener> = CopyOnWriteArrayList()

    // The IM's observers, each handing its events to this dispatcher's listeners, for as long as it lives.
    init {
        // The second argument true registers each observer rather than removing it.
        val observe = NIMClient.getService(MsgServiceObserve::class.java)
        observe.observeReceiveMessage(BatchMessageObserver(this), true)
        observe.observeMsgStatus(MessageStatusObserver(this), true)
        observe.observeRecentContact(RecentContactsObserver(this), true)
        observe.observeRecentContactDeleted(RecentContactDeletedObserver(this), true)
        observe.observeRevokeMessage(MessageRevokedObserver(this), true)
        observe.observeAttachmentProgress(AttachmentProgressObserver(this), true)
        observe.observeDeleteMsgSelf(DeleteMessageObserver(this), true)
    }

    @Synchronized
    fun postSessionEvent(notice: ClubLvlMessage?) {
        // Each post method only wraps its argument with this dispatcher and queues it. The work
        // happens later on the main thread, after the caller returns.
        mainHandler.post(NoopListenerRunnable(this, notice))
    }

    @Synchronized
    fun postMessageEvent(notice: QYClubGiftSendMessage?) {
        mainHandler.post(NotifyUserEventRunnable(this, notice))
    }

    @Synchronized
    fun postRecentEvent(notice: QYCommentMessage?) {
        mainHandler.post(PictureLoadTask(this, notice, PROGRESS))
    }

    @Synchronized
    fun postAttachmentEvent(status: DiaryAtUserMessage?) {
        mainHandler.post(NotifyStatusEventRunnable(this, status))
    }

    @Synchronized
    fun postTypingEvent(notice: QYGuardMessage?) {
        mainHandler.post(NotifySessionEventRunnable(this, notice))
    }

    @Synchronized
    fun postRevokedMessage(message: IMMessage) {
        mainHandler.post(NotifyMessageUpdatedRunnable(this, message))
    }

    @Synchronized
    fun postMessageList(messages: ArrayList<*>?) {
        mainHandler.post(NotifyContactsRunnable(this, messages))
    }

    @Synchronized
    fun postSyncEvent(notice: RedDotNoticeMessage?) {
        mainHandler.post(NoopCommandRunnable(this, notice))
    }

    @Synchronized
    fun postIncomingMessage(message: IMMessage) {
        mainHandler.post(NotifyMessageDeletedRunnable(this, message))
    }

    @Synchronized
    fun postOnlineEvent(notice: QYLvlMessage?) {
        mainHandler.post(NotifyTeamEventRunnable(this, notice))
    }

    @Synchronized
    fun postStatusEvent(notice: TopicPkOverMessage?) {
        // This runnable and PictureLoadTask are the two that receive PROGRESS (1).
        mainHandler.post(NotifyEventRunnable(this, PROGRESS, notice))
    }

    @Synchronized
    fun setMessageListener(unReadMsgRevokeObserver: ChatEventListener, isRegister: Boolean) {
        // Registration ignores duplicates, so a listener is notified at most once per event.
        // Unregistering a listener that was never added does nothing.
        if (isRegister) {
            if (!messageListeners.contains(unReadMsgRevokeObserver)) {
                messageListeners.add(unReadMsgRevokeObserver)
            }
        } else {
            messageListeners.remove(unReadMsgRevokeObserver)
        }
    }

    @Synchronized
    fun setRevokeListener(observer: MessageStatusListener, isRegister: Boolean) {
        if (isRegister) {
            if (!revokeListeners.contains(observer)) {
                revokeListeners.add(observer)
            }
        } else {
            revokeListeners.remove(observer)
        }
    }

    @Synchronized
    fun setConversationListener(observer: RecentContactListener, isRegister: Boolean) {
        if (isRegister) {
            if (!conversationListeners.contains(observer)) {
                conversationListeners.add(observer)
            }
        } else {
            conversationListeners.remove(observer)
        }
    }

    companion object {
        private const val PROGRESS = 1
    }
}
