/*
 * Builds the display texts for chat tip rows. fetchRecentMessageText reads a stored message by
 * uuid. The gift red packet text names the claimer and the sender from the user cache, falling
 * back to the names carried in the message. The team notification text picks club or group wording
 * from the team id, maps each notification type to a sentence, and passes names through highlight
 * when html is true. Both format overloads only delegate to these builders.
 */
package app.chat.message

import android.text.TextUtils
import app.cache.ClubCache
import app.cache.UserCache
import app.chat.Session
import app.chat.attachment.GiftRedPacketTipsMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment

/** The texts of tip rows: team notifications, claimed gift red packets and tip messages. */
object TipsTextFormatter {

    /** A tip message's own text, or the generic label when it is not stored here. */
    fun fetchRecentMessageText(recentMessageId: String): String {
        // This looks the message up in the SDK's local store by uuid, with a list holding only
        // this one id.
        val messages = NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(listOf(recentMessageId))
        // A null or empty result gives the generic label; otherwise the first match's content is
        // returned.
        return if (messages != null && messages.isNotEmpty()) messages[0].content else "[通知提醒]"
    }

    fun format(message: GiftRedPacketTipsMessage): String = getGiftRedPacketTipsText(message)

    /** Who claimed whose gift red packet, told from the current user's side. */
    fun getGiftRedPacketTipsText(message: GiftRedPacketTipsMessage): String {
        val receiveUserName = displayName(message.receiveUserId, message.receiveUserName)
        val sendUserName = displayName(message.sendUserId, message.sendUserName)
        // The suffix is added only when redStatus and conversationType are both 1. It appears in
        // the self-claim and someone-else-claimed texts, but not when the current user claimed
        // another's packet.
        val tip = if (message.redStatus == 1 && message.conversationType == 1) "，你的红包已被领完" else ""
        return when {
            // The order matters. With sender 7 and receiver 7, the first branch wins even if the
            // current user is 7. With sender 3, receiver 7 and current user 7, the second branch
            // applies. Anything else assumes the current user is the sender.
            message.receiveUserId == message.sendUserId -> "你领取了自己发的红包$tip"
            Session.userInfo?.userId == message.receiveUserId -> "你领取了${sendUserName}的红包"
            else -> "${receiveUserName}领取了你的红包$tip"
        }
    }

    fun format(tid: String, sessionType: SessionTypeEnum, fromAccount: String, attachment: MsgAttachment?, html: Boolean): String =
        formatTipsText(tid, sessionType, fromAccount, attachment, html)

    /** A team notification's text; other sessions show the generic label. */
    fun formatTipsText(tid: String, sessionType: SessionTypeEnum, fromAccount: String, attachment: MsgAttachment?, html: Boolean): String {
        if (sessionType != SessionTypeEnum.Team || attachment !is NotificationAttachment) return "[通知提醒]"
        // With no logged-in user the id becomes "0". It is compared as a string with the account
        // strings from the notification.
        val selfId = (Session.userInfo?.userId ?: 0).toString()
        // A team is treated as a club when ClubCache.toClubId(tid) starts with "club"; this
        // chooses every wording variant below.
        val isClub = ClubCache.toClubId(tid).startsWith("club")
        val shortTeamName = if (isClub) "聊天室" else "群"
        val teamName = if (isClub) "聊天室" else "群聊"
        val teamLeader = if (isClub) "社长" else "群主"
        fun names(accounts: List<String>): String {
            // Accounts are parsed to Int for the cache lookup, and a non-numeric account looks up
            // 0. When no nickname is found, the raw account string is shown; names are joined with
            // "、".
            val text = accounts.joinToString("、") { displayName(it.toIntOrNull() ?: 0, it) }
            return if (html) highlight(text) else text
        }
        return when (attachment.type) {
            NotificationType.LeaveTeam -> names(listOf(fromAccount)) + "退出了" + teamName
            NotificationType.KickMember -> {
                val targets = (attachment as MemberChangeAttachment).targets
                // When the current user is among the targets, the text addresses them directly and
                // lists no names.
                if (targets.contains(selfId)) "您已被" + teamLeader + "移出了" + teamName
                else names(targets) + "被" + teamLeader + "移出了" + teamName
            }
            NotificationType.InviteMember -> names((attachment as MemberChangeAttachment).targets) + "加入了" + teamName
            NotificationType.DismissTeam ->
                if (fromAccount == selfId) "您已经解散该$shortTeamName" else "已被" + names(listOf(fromAccount)) + "解散"
            NotificationType.AddTeamManager -> {
                val targets = (attachment as MemberChangeAttachment).targets
                if (targets.contains(selfId)) "你已被社长设置为社团管理员" else names(targets) + "已被社长设置为社团管理员"
            }
            NotificationType.RemoveTeamManager -> {
                val targets = (attachment as MemberChangeAttachment).targets
                if (targets.contains(selfId)) "你已被社长撤销社团管理员身份" else names(targets) + "已被社长撤销社团管理员身份"
            }
            NotificationType.UpdateTeam -> {
                val fields = (attachment as UpdateTeamAttachment).updatedFields
                when {
                    fields.containsKey(TeamFieldEnum.Name) -> {
                        // The new name is the map value's toString, and it is highlighted only in
                        // html mode.
                        val newName = fields[TeamFieldEnum.Name].toString().let { if (html) highlight(it) else it }
                        (if (fromAccount == selfId) "您" else teamLeader) + "修改" + shortTeamName + "名为" + newName
                    }
                    // Name is checked before AllMute, so an update carrying both shows only the
                    // rename text. Any AllMute value other than Cancel reads as enabled.
                    fields.containsKey(TeamFieldEnum.AllMute) ->
                        if (fields[TeamFieldEnum.AllMute] == TeamAllMuteModeEnum.Cancel) "群主取消了群全员禁言" else "群主开启了群全员禁言"
                    else -> "[当前版本暂不支持查看此消息]"
                }
            }
            NotificationType.MuteTeamMember -> {
                val mute = attachment as MuteMemberAttachment
                names(mute.targets) + "被" + (if (mute.isMute) "禁言" else "解除禁言")
            }
            else -> "[当前版本暂不支持查看此消息]"
        }
    }

    /**
     * A null or empty nickname falls back to the given name.
     */
    private fun displayName(userId: Int, fallback: String): String {
        val nickname = UserCache.get(userId)?.nickname
        return if (TextUtils.isEmpty(nickname)) fallback else nickname!!
    }
}
