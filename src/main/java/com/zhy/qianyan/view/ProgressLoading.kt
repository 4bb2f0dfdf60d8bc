/*
 * Wraps a loading dialog on a transparent window whose image background animation runs while the
 * dialog is shown. showLoading shows the dialog and starts that animation, and hideLoading
 * dismisses it and stops the animation. Either can be called again safely because each checks
 * isShowing first.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.zhy.qianyan.R

class ProgressLoading(context: Context) : Dialog(context, R.style.LightProgressDialog) {
    private var animDrawable: AnimationDrawable? = null
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下了返回键，不供取消
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showLoading() {
        if (!isShowing) {
            show()
        }

        if (animDrawable != null) {
            animDrawable!!.start()
        }
    }

    fun hideLoading() {
        if (isShowing) {
            dismiss()
        }
        if (animDrawable != null) {
            animDrawable!!.stop()
        }
    }

    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imageView = findViewById<View>(R.id.iv_loading) as ImageView
        val bgDrawable = imageView.background
        // The cast throws ClassCastException during construction if the iv_loading background in
        // dialog_progress is not an AnimationDrawable, so animDrawable is non-null after init.
        animDrawable = bgDrawable as AnimationDrawable
    }
}
