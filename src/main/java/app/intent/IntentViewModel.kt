package app.intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import app.account2.MessageRepository
import app.chat.listener.MessageStatusListener
import app.chat.listener.RecentContactListener
import app.chat.manager.ServiceLocator
import app.di.RemoveRecentContactCoroutine
import app.di.addUpdateRecentContact
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.ui.main.StatusCodeHandler
import com.zhy.qianyan.utils.LifecycleChecker
import kotlinx.coroutines.launch

/**
 * The view model the DI builds under this name, on the message repository and the app's view
 * model; the main screen keeps it for as long as it lives, to hear of new IM messages, of the
 * recent contacts that change or go, and of the IM session that the server ends.
 */
class IntentViewModel(val messageRepository: MessageRepository, val appViewModel: AppViewModel) : ViewModel() {

    // 收到的新消息：应用在后台时发本地通知
    private val receivedMessageListener = object : MessageStatusListener() {
        override fun onMessagesLoaded(unreadMessages: ArrayList<*>?) {
            unreadMessages?.forEach {
                if (!LifecycleChecker.isAppForeground) viewModelScope.launch { RecentContactNotifier(it as IMMessage)() }
            }
        }
    }

    private val statusHandler = StatusCodeHandler()

    // 最近会话的变更与删除交给消息页
    private val recentContactListener = object : RecentContactListener() {
        override fun onRecentContactsChanged(recentContacts: ArrayList<*>?) {
            @Suppress("UNCHECKED_CAST")
            recentContacts?.let { viewModelScope.launch { appViewModel.addUpdateRecentContact(it as List<RecentContact>) } }
        }

        override fun onRecentContactChanged(recentContact: RecentContact?) {
            if (recentContact != null) viewModelScope.launch { RemoveRecentContactCoroutine(appViewModel, recentContact).invoke() }
        }
    }

    fun setOnline(online: Boolean) {
        ServiceLocator.getInstance().getCacheStore().setRevokeListener(receivedMessageListener, online)
        ServiceLocator.getInstance().getCacheStore().setConversationListener(recentContactListener, online)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(statusHandler, online)
    }
}
