/*
 * Builds a tip dialog whose message, background, close icon and two buttons are picked by one of
 * three type codes in the companion object. showDialog drives the Builder: each setter finds views
 * in a single inflated layout and styles them for the type. setButtonListener stores the callback
 * that later button clicks use. create attaches the layout and makes the dialog cancelable.
 */
package com.zhy.qianyan.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R
import app.signing.DensityUtils
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtils

/**
 * 通用提示弹窗
 */

class OverlayDialog : Dialog {
    companion object {
        const val cancelFollow = 1 // 取消关注确认
        const val getDefender = 2 // 获得守卫权益
        const val joinClubFail = 3 // 社团申请失败
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)

    class Builder(private val context: Context) {

        // Created once per Builder, so every setter configures this same dialog and layout.
        private val dialog: OverlayDialog = OverlayDialog(context, R.style.custom_dialog)
        private val layout: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.overlay_dialog_layout, null)
        // Must be set through setButtonListener before either button is tapped; a click before
        // that throws because the lateinit property is still uninitialized.
        private lateinit var dialogListener: DialogListener

        init {
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val contentView = layout.findViewById<RelativeLayout>(R.id.rlLay)
            // Example: if getScreenWidth gives 1080 and dp2px(100f) gives 300, width is 780 and
            // height is (780 / 1.66f).toInt() = 469.
            val width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 100f)
            val height = (width / 1.66f).toInt()
            // The container is made 8dp taller than the background image that is sized just below.
            QYBitmapUtil.setViewLay(contentView, height + DensityUtils.dp2px(context, 8f), width)
            val bg = layout.findViewById<ImageView>(R.id.ivBg)
            QYBitmapUtil.setViewLay(bg, height, width)
            val rightTopIcon = layout.findViewById<ImageView>(R.id.ivClose)
            // Top padding scales with the image height, so the close icon is pushed down further
            // on larger dialogs; with height 469 it is (469 / 3.56f).toInt() = 131 px.
            rightTopIcon.setPadding(0, (height / 3.56f).toInt(), 0, 0)
        }

        fun setButtonListener(dialogListener: DialogListener) {
            this.dialogListener = dialogListener
        }

        fun setDialogMessage(tipsType: Int, message: String) { // 设置文案信息
            // An unknown tipsType gives null, and then the passed message is shown if it is not
            // empty; otherwise the message view keeps its layout defaults.
            val content = when (tipsType) {
                cancelFollow -> TipConstant.confirmCancelFollow
                getDefender -> TipConstant.getPrivilegeTip
                joinClubFail -> TipConstant.getClubFailTip
                else -> null
            }
            val tvMessage = layout.findViewById<TextView>(R.id.tvMessage)
            // Type segments are rendered with getDialogArraySpannable, while a plain message goes
            // through getErrorSpannable instead.
            if (content != null && content.isNotEmpty()) {
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = StringUtils.getDialogArraySpannable(content)
            } else if (!StringUtils.isEmpty(message)) {
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = StringUtils.getErrorSpannable(message)
            }

        }

        fun setDialogImg(tipsType: Int) { // 设置弹窗背景图
            // Every type except getDefender, including unknown codes, gets the violet background.
            var bg = R.mipmap.pop_violet
            when (tipsType) {
                getDefender -> bg = R.mipmap.dialog_yellow_bg
            }
            layout.findViewById<ImageView>(R.id.ivBg).setImageResource(bg)
        }

        fun setDialogRightTopIcon(tipsType: Int) { // 弹窗关闭按钮
            val rightTopIcon = layout.findViewById<ImageView>(R.id.ivClose)
            var srcId = R.mipmap.dialog_close_btn
            when (tipsType) {
                getDefender -> srcId = R.mipmap.dialog_yellow_close_btn
            }
            rightTopIcon.setImageResource(srcId)
            // The icon is made visible and wired only here, so a dialog built without this call
            // keeps the icon's layout state.
            rightTopIcon.visibility = View.VISIBLE
            rightTopIcon.setOnClickListener {
                dialog.dismiss()
            }
        }

        fun setLeftButton(tipsType: Int) { // 设置左按钮
            // An unknown type code leaves the left button visible with empty white text.
            var text = ""
            var textColor = "#ffffff"
            var show = true
            when (tipsType) {
                cancelFollow -> {
                    text = "取消"
                    textColor = "#666666"
                }
                getDefender -> show = false
                joinClubFail -> {
                    text = "去升级"
                    textColor = "#666666"
                }
            }
            val btnCanel = layout.findViewById<Button>(R.id.btnCancel)
            btnCanel.text = text
            btnCanel.setTextColor(Color.parseColor(textColor))
            // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs
            // before the callback.
            btnCanel.setOnClickListener {
                dialog.cancel()
                dialogListener.onLeftButtonListener()
            }
            if (show) {
                btnCanel.visibility = View.VISIBLE
            } else {
                btnCanel.visibility = View.GONE
                // With the left button gone, the right button's width is set to 200dp.
                QYBitmapUtil.setViewWidth(layout.findViewById(R.id.btnConfirm), DensityUtils.dp2px(context, 200f))
            }
        }

        fun setRightButton(tipsType: Int) { // 设置右按钮
            var text = ""
            var bg = R.drawable.btn_violet_choose
            when (tipsType) {
                cancelFollow -> text = "确定"
                getDefender -> {
                    text = "知道啦"
                    bg = R.drawable.btn_yellow_choose
                }
                joinClubFail -> text = "成为VIP"
            }
            val btnConfirm = layout.findViewById<Button>(R.id.btnConfirm)
            btnConfirm.text = text
            btnConfirm.setTextColor(Color.parseColor("#ffffff"))
            btnConfirm.setOnClickListener {
                // Dismisses rather than cancels before the callback, so no cancel listener fires
                // for the right button.
                dialog.dismiss()
                dialogListener.onRightButtonListener()
            }
            btnConfirm.setBackgroundResource(bg)
            btnConfirm.visibility = View.VISIBLE
        }

        fun create(): OverlayDialog {
            dialog.setContentView(layout)
            // Back press and outside taps close this dialog, unlike the seven-day reminder dialog.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }

    /**
     * Creates a new Builder and dialog on every call; the instance this is called on is not itself
     * shown.
     */
    fun showDialog(context: Context, tipsType: Int, dialogListener: DialogListener, message: String = ""): OverlayDialog {
        val dialog = OverlayDialog.Builder(context)
        dialog.setDialogMessage(tipsType, message)
        dialog.setDialogImg(tipsType)
        dialog.setDialogRightTopIcon(tipsType)
        dialog.setLeftButton(tipsType)
        dialog.setRightButton(tipsType)
        dialog.setButtonListener(dialogListener)
        val create = dialog.create()
        // A non-Activity context or a finishing Activity skips show, yet the unshown dialog is
        // still returned.
        if (context is Activity && !(context.isFinishing)) {
            create.show()
        }
        return create
    }

    /**
     * The left callback runs after the dialog is cancelled, and the right callback runs after it
     * is dismissed.
     */
    interface DialogListener {
        fun onLeftButtonListener()
        fun onRightButtonListener()
    }
}
