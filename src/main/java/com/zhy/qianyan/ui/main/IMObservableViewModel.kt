/*
 * Bridges IM SDK events into app state and system notifications. registerObservers attaches or
 * detaches one status handler and four listeners together, so it must be called with true before
 * events arrive and with false to stop them. Team messages that mention the current user are held
 * in pendingSessionMessages until the next recent-contacts callback writes them into the contact's
 * extension and clears the map. Other events go to MessageRepository, to AppViewModel, or to a
 * notification when the app is in the background.
 */
package com.zhy.qianyan.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContext as AppContextHolder
import app.AppViewModel
import app.FocusUserChanged
import cache.TeamCache
import cache.UserCache
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.lib.nim.message.CardMessage
import com.zhy.lib.nim.message.CommentMessage
import com.zhy.lib.nim.message.DiceMessage
import com.zhy.lib.nim.message.FocusUserMessage
import com.zhy.lib.nim.message.GiftMessage
import com.zhy.lib.nim.message.LinkMessage
import com.zhy.lib.nim.message.QuoteMessage
import com.zhy.lib.nim.message.RemoveMicrophoneMessage
import com.zhy.lib.nim.message.ReplyMessage
import com.zhy.lib.nim.message.ShareMessage
import com.zhy.lib.nim.message.StickerMessage
import com.zhy.lib.nim.message.VoteMessage
import com.zhy.qianyan.utils.LifecycleChecker
import app.event.Event
import im.IMGlobalManager
import kotlinx.coroutines.launch
import listener.FocusMessageListener
import listener.RecentContactListener
import listener.TeamMessageListener
import nim.NimMessageHelper
import nim.NimServices
import nim.NimUserHolder
import notification.NotificationUtils
import online.OnlineStatusListener
import app.account2.MessageRepository
import session.AccountHolder
import summary.RecentContactSummary
import java.util.Date
import java.util.HashMap
import java.util.HashSet

/**
 * The listeners are kept as fields so the same instances are passed when registering and when
 * unregistering. MessageRepository handles persistence and AppViewModel exposes the resulting
 * state.
 */
class IMObservableViewModel(
    val messageRepository: MessageRepository,
    val appViewModel: AppViewModel
) : ViewModel() {
    /**
     * One handler per view model; the duplicate check in registerObservers only works because this
     * same instance is reused on every call.
     */
    private val statusHandler = StatusCodeHandler()

    /**
     * The same boolean drives the status list and all four observe calls below, so a single call
     * with false detaches everything that a call with true attached.
     */
    fun registerObservers(register: Boolean) { // 注销机制， 掉线与被T
        val statusObservable = IMGlobalManager.getInstance().statusObservable()
        val handler = statusHandler
        // Locks on the shared observable so the contains-then-add pair cannot interleave with
        // another thread changing the same list.
        synchronized(statusObservable) {
            if (register) {
                // Guards against adding the handler twice when register(true) is called
                // repeatedly; removal needs no guard.
                if (!statusObservable.observers.contains(handler)) {
                    statusObservable.observers.add(handler)
                }
            } else {
                statusObservable.observers.remove(handler)
            }
        }
        IMGlobalManager.getInstance().messageObservable().observeRecentContact(recentContactObserver, register)
        IMGlobalManager.getInstance().messageObservable().observeFocusMessage(focusMessageObserver, register)
        IMGlobalManager.getInstance().messageObservable().observeTeamMessage(teamMessageObserver, register)
        IMGlobalManager.getInstance().onlineObservable().observeOnlineStatus(onlineStatusObserver, register)
    }

    private val focusMessageObserver = object : FocusMessageListener {
        override fun onCommentMessage(message: CommentMessage) {
            // A comment notification is raised only while the app is in the background; in the
            // foreground this event does nothing.
            if (!LifecycleChecker.isForeground) {
                val context = AppContextHolder.context
                NotificationUtils.showNotification(context, message.id, "", message.content, "comment", "")
            }
        }

        override fun onFocusUserMessage(message: IMMessage) {
            val attachment = message.attachment as FocusUserMessage
            viewModelScope.launch {
                try {
                    // Parsing happens inside the try, so a non-numeric session id or sender is
                    // printed and the message is skipped.
                    val focusTeamId = message.sessionId.toInt()
                    val myUid = message.fromAccount.toInt()
                    // A message whose session id equals its sender is ignored, so nothing is saved
                    // and no event is emitted.
                    if (focusTeamId == myUid) return@launch
                    messageRepository.database.focusUserDao().saveFocusUser(focusTeamId, myUid, attachment.content)
                    // The event is emitted only after the DAO save returns, so observers read the
                    // updated row.
                    appViewModel.focusUserEvent.l(FocusUserChanged(Event(focusTeamId to myUid)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onRemoveMicrophoneMessage(message: IMMessage) {
            // 30 * 60 * 1000 = 1,800,000 ms, or 30 minutes. For example, a message stamped T and
            // handled at T+10 min is saved with expiry T+30 min, while one handled at T+31 min is
            // dropped.
            if (System.currentTimeMillis() - message.time < 30 * 60 * 1000) {
                val attachment = message.attachment as RemoveMicrophoneMessage
                val expire = message.time + 30 * 60 * 1000
                viewModelScope.launch {
                    messageRepository.saveRemoveMicrophone(attachment.teamId, attachment.userId, Date(expire))
                }
            }
        }
    }


    /**
     * Maps a session id to the received messages that mention the current user. It is filled in
     * onMessagesReceived and read and cleared in onRecentContactsChanged.
     */
    private val pendingSessionMessages = HashMap<String, HashSet<IMMessage>>()
    private val teamMessageObserver = object : TeamMessageListener {
        override fun onMessageSent(message: IMMessage) {
            // Only outgoing team messages can count as club activity.
            if (message.direct == MsgDirectionEnum.Out) {
                if (message.sessionType == SessionTypeEnum.Team) {
                    val sessionId = TeamCache.getTeamTag(message.sessionId)
                    // For example, tag "club_42" gives teamId "42", which is parsed to an int only
                    // inside the launched coroutine.
                    val teamId = sessionId.replace("club_", "")
                    // With no account the id falls back to 0, so the sender check then matches
                    // only a fromAccount of "0".
                    val myUid = AccountHolder.account?.userId ?: 0
                    if (sessionId.startsWith("club") && message.fromAccount == myUid.toString()) {
                        var isDiscuss = false
                        // Text, image and audio messages, plus the nine listed custom attachment
                        // types, set isDiscuss; every other type reports nothing.
                        when (message.msgType) {
                            MsgTypeEnum.text,
                            MsgTypeEnum.image,
                            MsgTypeEnum.audio -> isDiscuss = true
                            MsgTypeEnum.custom -> {
                                when (message.attachment) {
                                    is StickerMessage -> isDiscuss = true
                                    is ReplyMessage -> isDiscuss = true
                                    is ShareMessage -> isDiscuss = true
                                    is QuoteMessage -> isDiscuss = true
                                    is LinkMessage -> isDiscuss = true
                                    is CardMessage -> isDiscuss = true
                                    is VoteMessage -> isDiscuss = true
                                    is DiceMessage -> isDiscuss = true
                                    is GiftMessage -> isDiscuss = true
                                }
                            }
                            else ->{}
                        }
                        if (isDiscuss) {
                            viewModelScope.launch {
                                messageRepository.reportClubActive(teamId.toInt())
                            }
                        }
                    }

                }
            }
        }

        override fun onMessagesReceived(list: List<IMMessage>) {
            list.forEach { message ->
                val isAtYou = if (message.sessionType == SessionTypeEnum.Team && message.remoteExtension?.get("type") == "") { // 是群聊
                    val atAccountsList = message.remoteExtension?.get("atUsers") as? List<*>
                    atAccountsList?.contains((NimUserHolder.currentUser?.userId ?: 0).toString()) ?: false
                } else {
                    false
                }
                if (isAtYou) {
                    // getOrDefault returns a detached empty set on first use, so the put below is
                    // what stores it.
                    val messages = pendingSessionMessages.getOrDefault(message.sessionId, HashSet())
                    messages.add(message)
                    pendingSessionMessages[message.sessionId] = messages
                }

                if (message.msgType == MsgTypeEnum.text) {
                    if (message.sessionType == SessionTypeEnum.P2P) {
                        // Only a P2P text whose isFirst flag is true marks the stored focus record
                        // (uid, sender) with sayHello = 1; if no record exists, nothing happens.
                        val isFirstL = message.remoteExtension?.get("isFirst") ?: false
                        if (isFirstL == true) {
                            val uid = AccountHolder.account?.userId ?: 0
                            // A non-numeric sender becomes 0, and the bid != 0 check then skips
                            // it.
                            val bid = try {
                                message.fromAccount.toInt()
                            } catch (e: Exception) {
                                0
                            }
                            if (bid != 0) {
                                viewModelScope.launch {
                                    val entity = messageRepository.database.focusUserDao().getFocusUser(uid, bid)
                                    if (entity != null) {
                                        entity.sayHello = 1
                                        messageRepository.database.focusUserDao().update(entity)
                                    }
                                }
                            }
                        }
                    } else if (message.sessionType == SessionTypeEnum.Team) {
                        // A missing remote extension makes isTeamSys null, so the equality check
                        // below fails and no say-hello is saved.
                        val isTeamSys = message.remoteExtension?.let { it["type"] ?: "" }
                        if (isTeamSys == "") {
                            val sessionId = TeamCache.getTeamTag(message.sessionId)
                            val uid = AccountHolder.account?.userId ?: 0
                            val bid = try {
                                message.fromAccount.toInt()
                            } catch (e: Exception) {
                                0
                            }
                            if (bid != 0) {
                                viewModelScope.launch {
                                    // Records the sender against the team's tag rather than its
                                    // raw SDK session id.
                                    messageRepository.saveSayHello(uid, bid, 0, sessionId, "SayHi")
                                }
                            }
                        }
                    }
                }

                // The filter runs on a one-element list per message, so each message is filtered
                // on its own.
                val notifyNeedMessage = NimMessageHelper.filterNotifyMessages(listOf(message))
                notifyNeedMessage.forEach {
                    if (it.fromAccount != "") {
                        // Without braces, the if guards only the launch; in the foreground nothing
                        // below runs.
                        if (!LifecycleChecker.isForeground)
                            viewModelScope.launch {
                                // The recent contact supplies the unread count and summary text;
                                // if it is absent, no notification is shown.
                                val recentContact = NimServices.queryRecentContact(it.sessionId, it.sessionType)
                                    ?: return@launch
                                val desc = RecentContactSummary.getContent(recentContact)
                                val context = AppContextHolder.context
                                if (recentContact.sessionType == SessionTypeEnum.P2P) {
                                    val userId = try {
                                        recentContact.fromAccount.toInt()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                    // A non-numeric contact account becomes 0 and is skipped, as
                                    // is a user not found in UserCache.
                                    if (userId != 0) {
                                        val user = UserCache.getUser(userId)
                                        if (user != null) {
                                            val content = "[" + recentContact.unreadCount + "" + desc
                                            NotificationUtils.showNotification(context, userId, user.name, content, "chat", "")
                                        }
                                    }
                                } else if (recentContact.sessionType == SessionTypeEnum.Team) {
                                    val team = TeamCache.getTeam(recentContact.contactId)
                                    // Muted teams produce no notification.
                                    if (team != null && !team.isMuted) {
                                        // The tag prefix picks which prefix to strip, and the
                                        // remainder is the notification id; for example, "group_7"
                                        // gives 7.
                                        val id = if (team.tag.startsWith("club")) {
                                            team.tag.replace("club_", "").toInt()
                                        } else {
                                            team.tag.replace("group_", "").toInt()
                                        }
                                        val content = "[" + recentContact.unreadCount + "" + desc
                                        NotificationUtils.showNotification(context, id, team.name, content, "chat", "")
                                    }
                                }
                            }
                    }
                }
            }
        }

    }
    private val recentContactObserver = object : RecentContactListener {
        override fun onRecentContactsChanged(recentContacts: List<RecentContact>) {
            // Only team contacts with pending mentions get their extension rewritten and pushed
            // back through updateRecent.
            for (r in recentContacts) {
                if (r.sessionType == SessionTypeEnum.Team) {
                    pendingSessionMessages[r.contactId]?.let { aitMineMessages ->
                        if (r.sessionType == SessionTypeEnum.Team) {
                            var extension: Map<String, Any> = r.extension ?: HashMap()
                            for (message in aitMineMessages) {
                                // Each iteration replaces extension with a fresh map, so the final
                                // value holds the uuid and sender of the last message iterated,
                                // and the keys from the contact's earlier extension are not
                                // carried over.
                                extension = hashMapOf<String, Any>("" to true).apply {
                                    put("aitMineMessageId", message.uuid)
                                    put("aitMineMessageFromAccount", message.fromAccount)
                                }
                            }
                            r.extension = extension
                            NimServices.msgService().updateRecent(r)
                        }
                    }
                }

                }
            // The map is cleared after every batch, so pending mentions for sessions absent from
            // this batch are discarded.
            pendingSessionMessages.clear()
            // The full list goes to AppViewModel whether or not any extension changed.
            appViewModel.saveRecentContacts(recentContacts)
        }

        override fun onRecentContactChanged(recentContact: RecentContact?) {
            if (recentContact != null) {
                // A null contact is ignored.
                appViewModel.updateContact(recentContact)
            }
        }
    }

    private val onlineStatusObserver = object : OnlineStatusListener{
        override fun onOffline(code: Int) {
            // Only code 0 flips imOnline to false; any other offline code leaves the flag
            // unchanged.
            if (code == 0) {
                appViewModel.imOnline.i(false)
            }
        }

        override fun onOnline() {
            appViewModel.imOnline.i(true)
        }
    }
}
