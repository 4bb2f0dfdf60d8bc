/*
 * Provides a base listener for recent-contact list and single-contact changes with empty defaults.
 * MessageDispatcher keeps instances in conversationListeners.
 */
package app.chat.listener

import com.netease.nimlib.sdk.msg.model.RecentContact

/*
* 会话消息状态变更监听 */abstract class RecentContactListener {
    /*
    * 通知最近联系人列表数据变更 */
    open fun onRecentContactsChanged(recentContacts: ArrayList<*>?) {


    }


    /**
     * Receives one possibly null contact.
     */
    open fun onRecentContactChanged(recentContact: RecentContact?) {

    }

}
