/*
 * Shows a centred dialog with the given value prefixed by a plus sign and a fixed success text; it
 * closes when its root layout is tapped or 2.5 seconds after it is created.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R

/**
 * 社团打榜成功弹窗
 */
class ClubRushSuccessDialog(context: Context, private val value: Int = 0) :
    Dialog(context, R.style.center_no_background_style), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_club_rush_success)
        initUI()
    }

    private fun initUI() {
        findViewById<TextView>(R.id.tvSingle).text = "+$value"
        findViewById<TextView>(R.id.tvRewardTipSingle).text = "社团打榜成功"
        findViewById<ConstraintLayout>(R.id.clDialog).setOnClickListener { dismiss() }
        // Handler() posts to the looper of the thread running onCreate, so the timer fires even if
        // a tap already closed the dialog.
        Handler().postDelayed({ dismiss() }, 2500)
    }

    override fun onClick(v: View) {

    }

    override fun show() {
        super.show()
    }

    /**
     * The isShowing check makes a second dismiss, from the timer after a tap or the reverse, do
     * nothing.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }
}
