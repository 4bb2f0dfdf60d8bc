/*
 * Turns comment results into UI feedback. A failure with status code 36 opens a dialog that points
 * the user to an upgrade page, and a successful response is unpacked into growth and coin toasts.
 * The one-argument reward call forwards the response fields to the explicit overload, which picks
 * the toast content from reminderType.
 */
package com.zhy.qianyan.utils

import android.content.Context
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.CommentResponse
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.view.CustomDialog

object CommentResultManager {
    fun disposeCommentError(context: Context, throwable: Throwable) {
        // Any other status code, or a throwable that is not a ResponseException, is ignored here.
        if (throwable is ResponseException && throwable.statusCode == 36) {
            // 限制操作
            val userInfo = UserInfo.getUserInfo()
            // The positive button text depends on the current vip level: above 0 shows
            // goto_upgrade, otherwise vip_speed_upgrade.
            CustomDialog.showDialog(context, StringUtils.getErrorSpannable(throwable),
                if (userInfo.vip > 0) R.string.goto_upgrade else R.string.vip_speed_upgrade,
                R.string.stroll_again, object : CustomDialog.DialogListener {
                    override fun onPositiveListener() {
                        // The user info is read again at click time, so the page opened matches
                        // the vip level when the button is pressed.
                        val userInfo = UserInfo.getUserInfo()
                        if (userInfo.vip > 0) {
                            ActionUtil.startRnPrivilegePage(context)
                        } else {
                            ActionUtil.startBuyVipPage(context, 2)
                        }
                    }

                    override fun onNegativeListener() {
                    }
                })
        }
    }

    fun disposeCommentReward(context: Context, response: CommentResponse) {
        disposeCommentReward(context, response.val_add, response.reminder_msg, response.reminder_type, response.val_array)
    }

    fun disposeCommentReward(context: Context, valAdd: Int, reminderMsg: String, reminderType: Int, valArray: String) {
        // Any reminderType other than 0, 1 or 10 shows nothing.
        when (reminderType) {
            0 -> { // 仅成长值奖励
                // A reward of 1 or less shows no toast.
                if (valAdd > 1) {
                    QYToastUtils.showToast(context, arrayListOf(QYToastUtils.Message(QYToastUtils.Type.Growth, valAdd)), reminderMsg)
                }
            }
            1 -> { // 仅吱呀币奖励
                if (valAdd > 1) {
                    QYToastUtils.showToast(context, arrayListOf(QYToastUtils.Message(QYToastUtils.Type.Coin, valAdd)), reminderMsg)
                }
            }
            10 -> { // 成长值吱呀币同时奖励
                try {
                    // valArray holds the growth value and then the coin value as comma-separated
                    // integers, and both must exceed 1. For example, "5,10" shows both toasts. A
                    // missing part or a non-number is caught below and shows nothing.
                    val valArr = valArray.split(",").toTypedArray()
                    if (valArr[0].toInt() > 1 && valArr[1].toInt() > 1) {
                        val list = arrayListOf(
                            QYToastUtils.Message(
                                QYToastUtils.Type.Growth,
                                valArr[0].toInt()
                            ), QYToastUtils.Message(QYToastUtils.Type.Coin, valArr[1].toInt())
                        )
                        QYToastUtils.showToast(context, list, reminderMsg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
