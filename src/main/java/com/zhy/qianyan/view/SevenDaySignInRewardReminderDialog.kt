/*
 * Shows a reminder dialog about the seven-day sign-in reward that cannot be cancelled by tapping
 * outside. Creating it logs an analytics event and clears a per-user flag in shared preferences.
 * The close image only dismisses it. The go image opens the sign-in detail page, logs a click
 * event, then dismisses.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils

// 7天签到奖励提醒弹窗
class SevenDaySignInRewardReminderDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobClickAgentUtil.onEvent(context, "803", "评论-7天签到奖励提示")
        setContentView(R.layout.dialog_7_day_sign_in_reward_reminder)
        // The key ends with the current user's id, so writing false here changes only that user's
        // stored comment state.
        SPUtils.put(context, "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().userId, false) // 修改评论状态为false
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.ivGo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActionUtil.startRnSignDetailPage(context)
                MobClickAgentUtil.onEvent(context, "803", "点击-去领取")
                dismiss()
            }
        })
        setCancelable(false) // 不能触摸外部取消
    }
}
