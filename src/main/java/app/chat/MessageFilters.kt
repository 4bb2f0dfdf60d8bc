/*
 * Decides which IM messages stay visible, judged by session type, message type and custom
 * attachment type. shouldDrop serves lists that are already loaded, through removeIgnored, while
 * SessionMessageFilter answers the SDK's shouldIgnore for P2P and team messages and hands P2P ones
 * to handleCustomMessage. The two paths share teamFields and the kick/leave rule but differ
 * elsewhere: InviteMember notices, for example, can only be hidden by shouldDrop. The applyEffects
 * flag gates every side effect (posting to the cache store, audio policy, RTC playout muting), so
 * with it false the code only classifies. Both paths read the current user from Session.userInfo
 * and club data from ClubCache.
 */
package app.chat

import app.chat.attachment.BlackUserMessage
import app.chat.attachment.ClubNewTitleMessage
import app.chat.attachment.DiaryAtUserMessage
import app.chat.attachment.FocusUserMessage
import app.chat.attachment.GiftRedPacketTipsMessage
import app.chat.attachment.MicrophoneStatusMessage
import app.chat.attachment.OpenCashRedMessage
import app.chat.attachment.OpenVipRedMessage
import app.chat.attachment.QYClubGiftSendMessage
import app.chat.attachment.QYCommentMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.RedDotNoticeMessage
import app.chat.attachment.RemoveMicrophoneMessage
import app.chat.attachment.TopicPkOverMessage
import app.chat.attachment.UserMicrophoneMessage
import app.cache.ClubCache
import app.chat.custom.BaseAttachment
import app.chat.custom.AttachmentType
import app.chat.listener.NotifyMessageSentRunnable
import app.chat.manager.ServiceLocator
import rtc.AudioPolicy
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment

object MessageFilters {
    /**
     * UpdateTeam notices stay visible only when the changed field's key is Name or AllMute; any
     * other key, or a null field, hides them in both filter paths.
     */
    val teamFields = listOf(
        TeamFieldEnum.Name,
        TeamFieldEnum.AllMute
    )

    /**
     * Builds a new list in input order that holds only the messages shouldDrop keeps; an empty
     * input gives an empty list.
     */
    fun removeIgnored(input: List<IMMessage>): ArrayList<IMMessage> {
        val result = ArrayList<IMMessage>()
        for (message in input) {
            if (!shouldDrop(message)) {
                result.add(message)
            }
        }
        return result
    }

    // Whether a message is left out of a loaded message list
    fun shouldDrop(message: IMMessage): Boolean {
        // Message types other than custom and notification, such as text or images, always stay in
        // the list.
        when (message.msgType) {
            MsgTypeEnum.custom -> {
                // A custom message with no attachment, or with one that is not a BaseAttachment,
                // is dropped.
                val attachment = message.attachment ?: return true
                if (attachment !is BaseAttachment) {
                    return true
                }
                // History hides the types that SessionMessageFilter ignores on arrival for team
                // sessions (Unknown, QYClubGiftSend, UserMicrophone), plus FocusUserMessage from P2P.
                return when (attachment.type) {
                    AttachmentType.Unknown,
                    AttachmentType.QYClubGiftSend,
                    AttachmentType.UserMicrophoneMessage,
                    AttachmentType.FocusUserMessage -> true

                    else -> false
                }
            }

            MsgTypeEnum.notification -> {
                // A notification with no attachment, or with one that is not a
                // NotificationAttachment, is dropped.
                val attachment = message.attachment ?: return true
                if (attachment is NotificationAttachment) {
                    when (attachment.type) {
                        NotificationType.InviteMember -> {
                            if (attachment is MemberChangeAttachment) {
                                // A club invite is hidden only when it names more than one target:
                                // inviting three members hides the notice, inviting one shows it.
                                // Outside clubs the notice shows whatever the count, and an
                                // attachment that is not a MemberChangeAttachment is hidden.
                                if (ClubCache.toClubId(message.sessionId).contains("club")
                                    && attachment.targets.size > 1
                                ) {
                                    return true
                                }
                                return false
                            }
                            return true
                        }

                        NotificationType.KickMember,
                        NotificationType.LeaveTeam -> {
                            // Outside clubs the notice is hidden only when the raw session id is
                            // in Session.pushTags. Inside clubs it shows only to the team owner.
                            // If team info is missing, the null ownerId never equals the user id
                            // string, so the notice is hidden.
                            val sessionId = ClubCache.toClubId(message.sessionId)
                            // With no logged-in user info the id falls back to 0, so it is
                            // compared as "0".
                            val userId = Session.userInfo?.userId ?: 0
                            if (!sessionId.contains("club")) {
                                return Session.pushTags.contains(message.sessionId)
                            }
                            val tInfo = ClubCache.getTeamInfo(message.sessionId)
                            return tInfo?.ownerId != userId.toString()
                        }

                        NotificationType.UpdateTeam -> {
                            if (attachment is UpdateTeamAttachment) {
                                val field = attachment.field
                                // A null field gives a null key, which teamFields does not
                                // contain, so the notice is dropped.
                                if (teamFields.contains(field?.key)) {
                                    return false
                                }
                            }
                            return true
                        }

                        else -> {
                            // Every other notification type, such as TransferOwner, stays visible.
                            return false
                        }
                    }
                } else {
                    return true
                }
            }

            else -> return false
        }
    }

    // Handles a custom P2P message; returns true when it is to be ignored
    fun handleCustomMessage(message: IMMessage, applyEffects: Boolean): Boolean {
        // Non-custom messages return false here, so P2P notifications and plain messages are never
        // ignored by this method.
        if (message.msgType == MsgTypeEnum.custom) {
            val attachment = message.attachment ?: return true
            if (attachment !is BaseAttachment) {
                return true
            }

            // Every type listed here returns true, so it stays out of the list whatever
            // applyEffects is; the flag only decides whether the attachment is also posted to the
            // cache store.
            return when (attachment.type) {
                AttachmentType.Unknown -> {
                    true
                }

                AttachmentType.QYGuardMessage -> {
                    if (applyEffects && attachment is QYGuardMessage) {
                        ServiceLocator.getInstance().getCacheStore().postTypingEvent(attachment)
                    }
                    true
                }

                AttachmentType.QYCommentMessage -> {
                    if (applyEffects && attachment is QYCommentMessage) {
                        ServiceLocator.getInstance().getCacheStore().postRecentEvent(attachment)
                    }
                    true
                }

                AttachmentType.QYTopicPkOverMessage -> {
                    if (applyEffects && attachment is TopicPkOverMessage) {
                        ServiceLocator.getInstance().getCacheStore().postStatusEvent(attachment)
                    }
                    true
                }

                AttachmentType.BlackUserMessage -> {
                    // Returns true whether or not overDueTime has passed, and this type posts
                    // nothing.
                    if (attachment is BlackUserMessage && System.currentTimeMillis() < attachment.overDueTime) {
                        return true
                    }
                    true
                }

                AttachmentType.DiaryAtUserMessage -> {
                    if (applyEffects && attachment is DiaryAtUserMessage) {
                        ServiceLocator.getInstance().getCacheStore().postAttachmentEvent(attachment)
                    }
                    true
                }

                AttachmentType.RedDotNotice -> {
                    if (applyEffects && attachment is RedDotNoticeMessage) {
                        ServiceLocator.getInstance().getCacheStore().postSyncEvent(attachment)
                    }
                    true
                }

                AttachmentType.FocusUserMessage -> {
                    if (applyEffects && attachment is FocusUserMessage) {
                        val cacheStore = ServiceLocator.getInstance().getCacheStore()
                        // Unlike the other types, the whole message rather than the attachment is
                        // handed on, wrapped in a NotifyMessageSentRunnable and posted through
                        // cacheStore.mainHandler while the cacheStore lock is held.
                        synchronized(cacheStore) {
                            cacheStore.mainHandler.post(NotifyMessageSentRunnable(cacheStore, message))
                        }
                    }
                    true
                }

                else -> false
            }
        }
        return false
    }


    /**
     * shouldIgnore returning true hides the message. With applyEffects false no branch posts
     * events, changes audio policy or mutes playout, so the same rules can be checked without side
     * effects.
     */
    class SessionMessageFilter(private val applyEffects: Boolean) : IMMessageFilter {
        override fun shouldIgnore(message: IMMessage): Boolean {
            when (message.sessionType) {
                SessionTypeEnum.P2P -> {
                    // Only custom messages can be ignored here, so P2P notifications always pass.
                    val dropped = handleCustomMessage(message, applyEffects)
                    return dropped
                }
                SessionTypeEnum.Team -> {
                    // Falls back to 0 when there is no user info, so recipient checks below
                    // compare against "0".
                    val userId = Session.userInfo?.userId ?: 0
                    val clubId = ClubCache.toClubId(message.sessionId)
                    return when (message.msgType) {
                        MsgTypeEnum.custom -> {
                            val attachment = message.attachment
                            // A custom team message without a BaseAttachment is ignored, at the
                            // else branch further down.
                            if (attachment != null && attachment is BaseAttachment) {
                                when (attachment.type) {
                                    AttachmentType.Unknown -> {
                                        return true
                                    }
                                    AttachmentType.QYClubGiftSend -> {
                                        if (applyEffects && attachment is QYClubGiftSendMessage) {
                                            val cacheStore = ServiceLocator.getInstance().getCacheStore()
                                            cacheStore.postMessageEvent(attachment)
                                        }
                                        return true
                                    }
                                    AttachmentType.OpenVipRedMessage -> {
                                        if (attachment is OpenVipRedMessage) {
                                            // Red packet opening notices show only to listed
                                            // recipients: with toUserIds ["12", "34"], user 34
                                            // sees it and user 56 does not.
                                            if (attachment.toUserIds.contains(userId.toString())) {
                                                return false
                                            }
                                            return true
                                        }
                                        return true
                                    }
                                    AttachmentType.OpenCashRedMessage -> {
                                        if (attachment is OpenCashRedMessage) {
                                            val isExist = attachment.toUserIds.contains(userId.toString())
                                            if (isExist) {
                                                return false
                                            }
                                            return true
                                        }
                                        return true
                                    }
                                    AttachmentType.GetClubNewTitleMessage -> {
                                        if (attachment is ClubNewTitleMessage) {
                                            var isExist = false
                                            for (to in attachment.toUserIds) {
                                                // Every '#' is stripped from each recipient id
                                                // before comparing, so "#34" matches user 34; the
                                                // loop stops at the first match.
                                                if (to.replace("#", "") == userId.toString()) {
                                                    isExist = true
                                                    break
                                                }
                                            }
                                            if (isExist) {
                                                return false
                                            }
                                            return true
                                        }
                                        return true
                                    }
                                    // Microphone status messages are kept in both branches,
                                    // whatever their attachment class.
                                    AttachmentType.MicrophoneStatusMessage -> {
                                        if (attachment is MicrophoneStatusMessage) {
                                            return false
                                        }
                                        return false
                                    }
                                    AttachmentType.UserMicrophoneMessage -> {
                                        if (applyEffects) {
                                            if (attachment is UserMicrophoneMessage) {
                                                // Kept out of the list in every case. The audio
                                                // policy is applied only for status 0 and userType
                                                // 3. If attachment.userId does not parse as an Int,
                                                // toInt throws and the exception is caught and
                                                // printed, and the message is still ignored.
                                                if (attachment.status == 0) {
                                                    if (attachment.userType == 3) {
                                                        try {
                                                            AudioPolicy.applyUserMicrophone(attachment.userId.toInt(), message.sessionId)
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        return true
                                    }
                                    // The notice stays visible only when it names the current
                                    // user, and only then do the effects (disable playout, apply
                                    // policy, post the message) run.
                                    AttachmentType.RemoveMicrophoneMessage -> {
                                        if (attachment is RemoveMicrophoneMessage) {
                                            var isDropped = true
                                            // The attachment's userId is compared directly with
                                            // the current user id, without the string conversion
                                            // used for the recipient lists above.
                                            if (attachment.userId == userId) {
                                                isDropped = false
                                            }
                                            if (applyEffects && !isDropped) {
                                                RtcManager.setPlayoutMuted(true)
                                                AudioPolicy.applyRemoveMicrophone(userId, message.sessionId)
                                                ServiceLocator.getInstance().getCacheStore().postIncomingMessage(message)
                                            }
                                            return isDropped
                                        }
                                        return true
                                    }
                                    AttachmentType.GiftRedPacketTipsMessage -> {
                                        // The tip shows only to its sender; for anyone else, or
                                        // for another attachment class, it is ignored.
                                        if (attachment is GiftRedPacketTipsMessage && attachment.sendUserId == userId) {
                                            return false
                                        }
                                        return true
                                    }
                                    else -> return false
                                }
                            } else {
                                return true
                            }
                        }
                        MsgTypeEnum.notification -> {
                            val attachment = message.attachment ?: return true
                            if (attachment is NotificationAttachment) {
                                // Unlike shouldDrop, this path has no InviteMember case, so invite
                                // notices fall to the else branch and always stay visible for
                                // teams.
                                when (attachment.type) {
                                    NotificationType.KickMember,
                                    NotificationType.LeaveTeam -> {
                                        // The same rule as in shouldDrop: pushTags outside clubs,
                                        // owner only inside clubs, and missing team info hides the
                                        // notice.
                                        if (!clubId.contains("club")) {
                                            return Session.pushTags.contains(message.sessionId)
                                        }
                                        val tInfo = ClubCache.getTeamInfo(message.sessionId)
                                        return tInfo?.ownerId != userId.toString()
                                    }
                                    NotificationType.UpdateTeam -> {
                                        if (attachment is UpdateTeamAttachment) {
                                            val field = attachment.field
                                            if (teamFields.contains(field?.key)) {
                                                return false
                                            }
                                        }
                                        return true
                                    }
                                    else -> return false
                                }
                            } else {
                                return true
                            }
                        }
                        else -> false
                    }
                }
                else -> return false
            }
        }
    }
}
