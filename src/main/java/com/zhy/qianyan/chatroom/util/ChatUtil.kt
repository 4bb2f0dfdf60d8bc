/*
 * Helpers for chat screens: classifying a target id by its prefix, building a message's list
 * summary, and checking a temporary microphone ban kept in shared preferences. The ban check reads
 * a timestamp in seconds stored per target and per user, and treats the ban as active for
 * BANNED_TIME minutes after it. It resets the stored value to 0 once the ban has expired or the
 * timestamp lies in the future.
 */
package com.zhy.qianyan.chatroom.util

import android.content.Context
import android.text.TextUtils
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ToastUtil
import io.rong.imkit.RongIM
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.MessageContent
import kotlin.jvm.JvmStatic

object ChatUtil {

    /**
     * 禁言时间
     */
    private const val BANNED_TIME = 30//分钟

    @JvmStatic
    fun isClub(mTargetId: String?): Boolean {
        // A null or empty id is never a club. Otherwise only a case-sensitive "club" prefix
        // counts.
        if (mTargetId == null) return false
        return if (TextUtils.isEmpty(mTargetId)) {
            false
        } else {
            mTargetId.startsWith("club")
        }
    }

    /**
     * A conversation's last message as its list shows it: the summary of the provider registered for its type.
     */
    @JvmStatic
    fun getLastMessageSummary(content: MessageContent): String {
        // If no provider is registered for the content's class, or the provider returns no
        // summary, the result is an empty string.
        @Suppress("UNCHECKED_CAST")
        val provider = RongIM.getMessageTemplate(content.javaClass) as IContainerItemProvider.MessageProvider<MessageContent>?
        return provider?.getContentSummary(MainApplication.getContext(), content)?.toString() ?: ""
    }

    @JvmStatic
    fun isGroup(mTargetId: String?): Boolean {
        if (mTargetId == null) return false
        return if (TextUtils.isEmpty(mTargetId)) {
            false
        } else {
            mTargetId.startsWith("group")
        }
    }

    @JvmStatic
    fun isBannedMicrophone(mContext: Context?, mTargetId: String?, showToast: Boolean): Boolean {
        val context = mContext ?: MainApplication.getContext()
        val userInfo = UserInfo.getUserInfo()
        val bannedTime = SPUtils.getLong(context, "banned_microphone_${mTargetId}_${userInfo.userId}")
        // A stored 0, which the resets below write, counts as no ban.
        if (bannedTime != 0L) {
            val timeCha = System.currentTimeMillis() / 1000 - bannedTime
            if (timeCha < 0) {
                val userInfo = UserInfo.getUserInfo()
                SPUtils.put(context, "banned_microphone_${mTargetId}_${userInfo.userId}", 0L)
                return false
            } else if (timeCha > (BANNED_TIME * 60).toLong()) {
                val userInfo = UserInfo.getUserInfo()
                SPUtils.put(context, "banned_microphone_${mTargetId}_${userInfo.userId}", 0L)
                return false
            } else {
                if (showToast) {
                    if (isClub(mTargetId)) {
                        // The remaining minutes round up past whole minutes. With timeCha 100,
                        // (1800 − 100) / 60 + 1 = 28 + 1 = 29, and at exactly 1800 the toast shows
                        // 1.
                        ToastUtil.showShort(context, "你已被下麦，${(BANNED_TIME * 60 - timeCha) / 60 + 1}分钟后才可再抢麦~")
                    } else {
                        ToastUtil.showShort(context, "你已被下麦，${(BANNED_TIME * 60 - timeCha) / 60 + 1}分钟后才可再抢麦~")
                    }
                }
                return true
            }
        }
        return false
    }

}
