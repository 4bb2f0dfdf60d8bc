package com.zhy.qianyan.im.manager

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.desc
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.utils.StringUtils

class NIMQYNotificationManager private constructor() {
    companion object {
        private var instance: NIMQYNotificationManager? = null
            get() {
                if (field == null) {
                    field = NIMQYNotificationManager()
                }
                return field
            }

        @Synchronized
        fun get(): NIMQYNotificationManager {
            return instance!!
        }
    }

    fun createGroupOrPrivateNotification(context: Context, recentContact: RecentContact) {
        // Session types other than P2P and Team produce no notification.
        if (recentContact.sessionType == SessionTypeEnum.P2P) {
            val targetId = recentContact.fromAccount
            IMUserAndTeamCache.getUserInfo(targetId, { userInfo ->
                val title = "[${recentContact.unreadCount}条]${userInfo.nickname}："
                val content = recentContact.desc
                sendNotification(context, targetId, recentContact.sessionType, "", title + content)
            })
        } else if (recentContact.sessionType == SessionTypeEnum.Team) {
            val groupId =
                IMUserAndTeamCache.getGroupIdByTid(recentContact.contactId)
            // getGroupIdByTid returning the tid unchanged is treated as no mapped group, and
            // nothing is shown.
            if (groupId == recentContact.contactId) {
                return
            }
            // A mute flag of 1 in the local group table suppresses the notification.
            if (NIMGroupInfoDBManager.queryGroupMutedByTargetId(groupId) == 1) {
                return
            }
            Repository.getInstance().getNIMGroupInfo(groupId, { info, cache ->
                val displayName =
                    DisplayNameHelper.getDisplayNameWithoutMe(recentContact.contactId, recentContact.fromAccount)
                val content = recentContact.desc
                val title = "[${recentContact.unreadCount}条]${displayName}："
                sendNotification(context, groupId, recentContact.sessionType, info.group_name ?: "", title + content)
            }, {
                val content = "[1条] ${recentContact.desc}"
                sendNotification(context, groupId, recentContact.sessionType, "", content)
            })
        }
    }

    private fun sendNotification(context: Context, targetId: String, sessionTypeEnum: SessionTypeEnum, t: String, content: String) {
        // For example "club_12" gives 12, "group_34" gives 34, a P2P account "56" gives 56, and
        // any other session type uses 0.
        val id: Int = if (sessionTypeEnum == SessionTypeEnum.Team) {
            if (ChatUtil.isClub(targetId)) {
                targetId.replace("club_", "").toInt()
            } else {
                targetId.replace("group_", "").toInt()
            }
        } else if (sessionTypeEnum == SessionTypeEnum.P2P) {
            targetId.toInt()
        } else {
            0
        }
        val title = if (StringUtils.isEmpty(t)) {
            context.getString(R.string.app_name)
        } else {
            t
        }
        // From API 26 the notification goes to channel "qianyan", which must already exist for the
        // system to show it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager  = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(id, Notification.Builder(context, "qianyan").setCategory(Notification.CATEGORY_MESSAGE)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getContentIntent(context, targetId, t, sessionTypeEnum))
                .setAutoCancel(true)
                .setChannelId("qianyan")
                .setWhen(System.currentTimeMillis())
                .build()
            )
        } else {
            val notificationManager  = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Before API 26 the compat builder is used without a channel.
            notificationManager.notify(id, NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(getContentIntent(context, targetId, t, sessionTypeEnum))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build())
        }
    }

    private fun getContentIntent(context: Context, targetId: String, title: String, sessionTypeEnum: SessionTypeEnum): PendingIntent {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse("qianyan://com.zhy.qianyan")
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, updated by the latest call.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
