/*
 * Provides a base listener for message revocation, status, load and add events with empty
 * defaults. MessageDispatcher stores instances in revokeListeners.
 */
package app.chat.listener

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification

/*
* 消息状态变更监听 */abstract class MessageStatusListener {
    /*
    * 通知消息撤回结果 */
    open fun onMessageRevoked(notification: RevokeMsgNotification) {


    }

    open fun onMessageStatusChanged(message: IMMessage) {


    }

    /**
     * The list is untyped and may be null.
     */
    open fun onMessagesLoaded(unreadMessages: ArrayList<*>?) {

    }

    open fun onMessageAdded(message: IMMessage) {


    }
}
