/*
 * Builds the recent-conversation list from NIM recent contacts, keeping only one-to-one and team
 * sessions. One-to-one peers come from the user cache, or from one remote batch fetch for ids that
 * are missing or have state -1. Teams come from the club cache, and a team whose enableMC is -1
 * gets it from a message query. The list, in input order, is posted with the fromPush flag on the
 * main thread. Team contacts listed in Session.pushTags are sent as separate chat-room events and
 * are left out of that list.
 */
package app.message

import app.cache.ClubCache
import app.cache.UserCache
import app.chat.MessageHelper
import app.chat.Session
import app.chat.message.getDesc
import app.event.Event
import app.conversation.RecentContactItem
import app.user.ChatUser
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecentContactsLoadCoroutine(
    viewModel: MessageViewModel,
    list: List<RecentContact>,
    fromPush: Boolean
) {
    // aitUsers holds numeric peer ids and teamIds holds team ids, while nimList keeps the
    // qualifying contacts in their original order for the final pass.
    val aitUsers = ArrayList<Int>()
    val teamIds = ArrayList<String>()
    val nimList = ArrayList<RecentContact>()
    for (recent in list) {
        // A P2P contact with an empty id is skipped. One with a non-numeric id still enters
        // nimList, but its lookup fails later, so it never reaches the result.
        if (recent.sessionType == SessionTypeEnum.P2P && recent.contactId != "") {
            try {
                aitUsers.add(recent.contactId.toInt())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            nimList.add(recent)
        } else if (recent.sessionType == SessionTypeEnum.Team) {
            teamIds.add(recent.contactId)
            nimList.add(recent)
        }
    }
    
    val userMap = HashMap<Int, ChatUser>()
    val localNotInclude = ArrayList<Int>()
    // Example: peers 5 and 7, where 5 is cached with state 0 and 7 is cached with state -1, give
    // userMap {5} and localNotInclude [7].
    for (userId in aitUsers) {
        val localCache = UserCache.get(userId)
        if (localCache != null && localCache.state != -1) {
            userMap[userId] = localCache
        } else {
            localNotInclude.add(userId)
        }
    }
    
    // Fetched users are written back to UserCache so the next load finds them locally.
    val remoteList = viewModel.messageRepository.getUserInfoList(localNotInclude)
    for (remote in remoteList) {
        val userInfo = ChatUser(
            remote.userId,
            remote.nickname,
            remote.avatar,
            remote.sex,
            remote.level,
            remote.sLevel,
            remote.suffixLevel,
            remote.vip
        )
        UserCache.put(userInfo)
        userMap[remote.userId] = userInfo
    }
    
    val teamMap = ClubCache.load(teamIds)
    for (team in teamMap.values) {
        if (!team.active) {
            MessageHelper.deleteRecentContact(team.tid, SessionTypeEnum.Team)
        } else {
            // If the query fails, enableMC stays -1 but the team is still saved, so a later load
            // queries it again.
            if (team.enableMC == -1) {
                if (team.id.length > 0) {
                    val name = team.id
                    // Ids starting with "club" use queryMessages, and all other ids use
                    // queryMessagesByKey.
                    val queryResult = if (name.startsWith("club")) {
                        viewModel.messageRepository.queryMessages(name)
                    } else {
                        viewModel.messageRepository.queryMessagesByKey(name)
                    }
                    if (queryResult is Result2.Success) {
                        val group = queryResult.data
                        team.enableMC = group.enableMC
                    }
                }
                ClubCache.save(team)
                teamMap[team.id] = team
            }
        }
    }
    
    val result = ArrayList<RecentContactItem>()
    for (recent in nimList) {
        if (recent.sessionType == SessionTypeEnum.P2P) {
            val cachedUser = try {
                userMap[recent.contactId.toInt()]
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null
            }
            // Peers that are neither cached nor returned remotely produce no item.
            if (cachedUser != null) {
                val newItem = RecentContactItem(recent, cachedUser, null)
                newItem.desc = recent.getDesc()
                result.add(newItem)
            }
        } else if (recent.sessionType == SessionTypeEnum.Team) {
            val tinfo = teamMap[recent.contactId]
            // Team contacts with no cached team info are dropped from the list.
            if (tinfo == null) {
                continue
            }
            // This runs only for fully read team contacts that hold both a mention message id and
            // a sender. The whole extension map is replaced, so any other keys it held are lost.
            if (recent.unreadCount == 0) {
                val currentExtension = recent.extension
                if (currentExtension != null) {
                    val aitMineMessageId = currentExtension["aitMineMessageId"]?.toString() ?: ""
                    val aitMineMessageFromAccount =
                        currentExtension["aitMineMessageFromAccount"]?.toString() ?: ""
                    // Everything has been read, so the stored @-mention marker is cleared
                    if (aitMineMessageId.length > 0 && aitMineMessageFromAccount.length > 0) {
                        val extension = HashMap<String, Any>()
                        extension[""] = false
                        extension["aitMineMessageId"] = ""
                        extension["aitMineMessageFromAccount"] = ""
                        recent.setExtension(extension)
                        MessageHelper.msgService.updateRecent(recent)
                    }
                }
            }
            // The event is posted on the current dispatcher, before the main-thread list update
            // below.
            if (Session.pushTags.contains(recent.contactId)) {
                val newItem = RecentContactItem(recent, null, tinfo)
                newItem.desc = recent.getDesc()
                val event = Event(newItem)
                viewModel.updateState(
                    updateChatRoomRecentContact = event
                )
            } else {
                val newItem = RecentContactItem(recent, null, tinfo)
                newItem.desc = recent.getDesc()
                result.add(newItem)
            }
        }
    }
    
    withContext(Dispatchers.Main) {
        // The Pair carries the built list together with fromPush, so observers can tell a
        // push-triggered load from any other load.
        val event = Event(Pair(result, fromPush))
        viewModel.updateState(getConversationSuccess = event)
    }
}
