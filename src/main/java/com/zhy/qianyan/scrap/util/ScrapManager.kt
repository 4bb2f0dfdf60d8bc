/*
 * Turns comment API results into dialogs: one for a VIP-restricted comment error, and one for
 * growth or coin rewards. The two response-specific reward overloads only copy the same four
 * fields out of their beans. They then delegate to the field-based overload, which picks the
 * reward kind by reminder type.
 */
package com.zhy.qianyan.scrap.util

import android.content.Context
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.data.CommentResponse
import com.zhy.qianyan.bean.RewardBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.scrap.bean.ScrapCommentResponseBean
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.RewardDialog

object ScrapManager {


    fun disposeCommentError(context: Context, throwable: Throwable) {
        // status code 36: commenting is restricted for the current VIP level
        if (throwable is ResponseException && throwable.statusCode == 36) {
            val userInfo = UserInfo.getUserInfo()
            // Existing VIPs are offered an upgrade and others a VIP purchase; the positive action
            // below follows the same split.
            val button: Int = if (userInfo.vip > 0)
                R.string.goto_upgrade
            else
                R.string.vip_speed_upgrade
            CustomDialog.showDialog(context,
                StringUtils.getErrorSpannable(throwable),
                button,
                R.string.stroll_again,
                object : CustomDialog.DialogListener {
                    override fun onNegativeListener() {
                    }

                    override fun onPositiveListener() {
                        // User info is read again at click time, so the page opened matches VIP
                        // status when the button is pressed, not when the dialog appeared.
                        val userInfo1 = UserInfo.getUserInfo()
                        if (userInfo1.vip > 0) {
                            ActionUtil.startRnPrivilegePage(context)
                        } else {
                            ActionUtil.startBuyVipPage(context, 2)
                        }
                    }

                })
        }
    }

    fun disposeCommentReward(context: Context, response: ScrapCommentResponseBean) {
        val valAdd = response.val_add
        val reminderMsg = response.reminder_msg
        val reminderType = response.reminder_type
        val valArray = response.val_array
        disposeCommentReward(context, valAdd, reminderMsg, reminderType, valArray)
    }

    fun disposeCommentReward(context: Context, response: CommentResponse) {
        val valAdd = response.val_add
        val reminderMsg = response.reminder_msg
        val reminderType = response.reminder_type
        val valArray = response.val_array
        disposeCommentReward(context, valAdd, reminderMsg, reminderType, valArray)
    }

    fun disposeCommentReward(
        context: Context,
        valAdd: Int,
        reminderMsg: String,
        reminderType: Int,
        valArray: String
    ) {
        // Reminder types other than 0, 1 and 10 leave this bean unused and show no dialog.
        val rewardBean = RewardBean()
        // 0: growth, 1: coin, 10: growth and coin given as "growth,coin"
        when (reminderType) {
            0 -> {
                // Only rewards above 1 show a dialog; for example, valAdd 1 shows nothing, while
                // valAdd 5 shows growth 5.
                if (valAdd > 1) {
                    rewardBean.growth = valAdd
                    rewardBean.tip = reminderMsg
                    RewardDialog(context, rewardBean).show()
                }
            }
            1 -> {
                if (valAdd > 1) {
                    rewardBean.coin = valAdd
                    rewardBean.tip = reminderMsg
                    RewardDialog(context, rewardBean).show()
                }
            }
            // Both parts must exceed 1: "5,3" gives growth 5 and coin 3, while "5,1" shows
            // nothing.
            10 -> {
                try {
                    val split = valArray.split(",")
                    if (split[0].toInt() > 1 && split[1].toInt() > 1) {
                        rewardBean.growth = split[0].toInt()
                        rewardBean.coin = split[1].toInt()
                        rewardBean.tip = reminderMsg
                        RewardDialog(context, rewardBean).show()
                    }
                } catch (e: Exception) {
                    // A value without a comma (split[1] out of range) or with a non-numeric part
                    // lands here, so only a stack trace is printed and no dialog appears.
                    e.printStackTrace()
                }
            }
        }
    }
}
