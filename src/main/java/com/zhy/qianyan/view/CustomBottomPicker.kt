/*
 * Builds a bottom sheet dialog with three on/off switches for microphone, reminder and mute, and
 * calls the matching callback after each toggle. The switch states live in the picker's fields and
 * persist between showAlert calls, so each call overrides only the states passed as non-null
 * arguments. Turning the microphone off from state 1 goes through a confirmation dialog, while the
 * other changes apply at once. The microphone row is hidden unless isOwner is true.
 */
package com.zhy.qianyan.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils

/**
 * 底部显示的dialog
 */
@SuppressLint("InflateParams")
class CustomBottomPickerKt(internal val context: Context) {
    /**
     * mMute true shows the on icon; the two Int fields show the off icon for 0 and the on icon for
     * any other value.
     */
    private var mMute: Boolean = false
    internal var mMicrophoneStatus: Int = 1
    private var mRemind: Int = 1

    fun showAlert(
        isOwner: Boolean, microphone: Int? = null, remind: Int? = null, mute: Boolean? = null,
        onMicrophoneClick: () -> Unit = {}, onRemindClick: () -> Unit = {}, onMuteClick: () -> Unit = {}
    ): Dialog? {
        // Null arguments keep whatever state earlier calls or clicks left in the fields.
        if (microphone != null) mMicrophoneStatus = microphone
        if (remind != null) mRemind = remind
        if (mute != null) mMute = mute

        val dialog = Dialog(context, R.style.bottom_picker_dialog_style)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.custom_bottom_picker_layout, null) as LinearLayout
        // A minimum width far above any screen makes the layout stretch to the widest size the
        // dialog window allows.
        layout.minimumWidth = 10000

        val tvCancel = layout.findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener { dialog.dismiss() }

        val llItem = layout.findViewById<LinearLayout>(R.id.llItem)
        // Cleared before the single switch view is added, so the container holds only that view.
        llItem.removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_picker_switch, null)
        val ivSwitchMicrophone = view.findViewById<ImageView>(R.id.ivSwitchMicrophone)
        val ivSwitchRemind = view.findViewById<ImageView>(R.id.ivSwitchRemind)
        val ivSwitchMute = view.findViewById<ImageView>(R.id.ivSwitchMute)
        val rlSwitchMicrophone = view.findViewById<RelativeLayout>(R.id.rlSwitchMicrophone)
        // Only the row is hidden; the microphone state and its listener are still set up for
        // non-owners.
        if (!isOwner) rlSwitchMicrophone.visibility = View.GONE
        ivSwitchMicrophone.setImageResource(if (mMicrophoneStatus == 0) R.mipmap.switch_off_icon else R.mipmap.switch_on_icon)
        ivSwitchMicrophone.setOnClickListener {
            // Only the exact value 1 asks for confirmation; any other non-zero value, such as 2,
            // takes the else branch and is set straight to 0, while 0 becomes 1.
            if (mMicrophoneStatus == 1) {
                MobClickAgentUtil.onEvent(context, "292", "点击关闭喊麦")
                CustomDialog.showDialog(context, StringUtils.getDialogSpannable("是否确认关闭喊麦？", 4, 8), R.string.close, R.string.cancel,
                    object : CustomDialog.DialogListener {
                        override fun onPositiveListener() {
                            // Reads the field when the user confirms rather than when the switch
                            // was tapped, so it flips whatever value is current then.
                            mMicrophoneStatus = if (mMicrophoneStatus == 0) 1 else 0
                            ivSwitchMicrophone.setImageResource(if (mMicrophoneStatus == 0) R.mipmap.switch_off_icon else R.mipmap.switch_on_icon)
                            onMicrophoneClick.invoke()
                        }

                        override fun onNegativeListener() {}
                    })
            } else {
                mMicrophoneStatus = if (mMicrophoneStatus != 0) 0 else 1
                ivSwitchMicrophone.setImageResource(if (mMicrophoneStatus == 0) R.mipmap.switch_off_icon else R.mipmap.switch_on_icon)
                onMicrophoneClick.invoke()
            }

        }
        ivSwitchRemind.setImageResource(if (mRemind == 0) R.mipmap.switch_off_icon else R.mipmap.switch_on_icon)
        ivSwitchRemind.setOnClickListener {
            mRemind = if (mRemind == 0) 1 else 0
            ivSwitchRemind.setImageResource(if (mRemind == 0) R.mipmap.switch_off_icon else R.mipmap.switch_on_icon)
            onRemindClick.invoke()
        }
        ivSwitchMute.setImageResource(if (mMute) R.mipmap.switch_on_icon else R.mipmap.switch_off_icon)
        ivSwitchMute.setOnClickListener {
            mMute = !mMute
            ivSwitchMute.setImageResource(if (mMute) R.mipmap.switch_on_icon else R.mipmap.switch_off_icon)
            onMuteClick.invoke()
        }

        llItem.addView(view)

        //底部弹出
        val mWindow = dialog.window ?: return null
        val lp = mWindow.attributes ?: return null
        lp.x = 0
        lp.y = -1000
        lp.gravity = Gravity.BOTTOM
        dialog.onWindowAttributesChanged(lp)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.show()
        return dialog
    }
}
