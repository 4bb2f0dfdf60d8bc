/*
 * Shows a short notice with an icon, a message and an optional "+N" value, then closes it by
 * itself two seconds later. The views are looked up once in init. showLoading fills them and shows
 * the dialog only if it is not already showing, and hideLoading closes it early.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zhy.qianyan.R
import java.util.Timer
import java.util.TimerTask

/**
 *  消息提示框
 *  0：成长值
 *  1：钱币
 *  2：天米度
 *  3: 成为粉丝
 */
class RemindViewLoading(context: Context) : Dialog(context, R.style.LightRemindDialog) {
    private var loadingIcon: ImageView? = null
    private var reminderText: TextView? = null
    private var valText: TextView? = null

    fun showLoading(reminderType: Int, valAdd: Int, reminderMsg: String) {
        if (!isShowing) {
            // With valAdd of 0 or less the value text keeps whatever it showed before, so an
            // earlier "+5" can remain.
            if (valAdd > 0) {
                valText!!.text = "+$valAdd"
            }
            reminderText!!.text = reminderMsg
            // A reminderType outside 0 to 3 leaves the previous icon in place.
            when (reminderType) {
                0 -> loadingIcon!!.setImageResource(R.mipmap.img_growth_value)
                1 -> loadingIcon!!.setImageResource(R.mipmap.img_qianbi)
                2 -> loadingIcon!!.setImageResource(R.mipmap.img_tianmidu)
                3 -> loadingIcon!!.setImageResource(R.mipmap.become_fans)
            }
            show()
            // Each call creates its own Timer, and the task cancels that Timer after its single
            // dismiss, so the timer thread ends.
            val timeSchedule = Timer()
            timeSchedule.schedule(object : TimerTask() {
                override fun run() {
                    dismiss()
                    timeSchedule.cancel()
                }
            }, 2000)
        }
    }

    fun hideLoading() {
        if (isShowing) {
            dismiss()
        }
    }

    init {
        setContentView(R.layout.dialog_remind_view)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        loadingIcon = findViewById<View>(R.id.iv_icon) as ImageView
        reminderText = findViewById<View>(R.id.reminder_text) as TextView
        valText = findViewById<View>(R.id.val_text) as TextView
    }
}
