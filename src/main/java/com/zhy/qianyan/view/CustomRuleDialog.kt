/*
 * Shows a dialog that displays the given rule text, closed by its close icon or a touch outside
 * it. Each show call builds a new Dialog and stores it in mDialog, so the close listener dismisses
 * the one just created.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.R

class CustomRuleDialog(private val context: Context, private val rule: String) {

    private var mDialog: Dialog? = null

    fun show() {
        // 创建自定义样式的Dialog
        mDialog = Dialog(context, R.style.custom_rule_dialog)
        // 得到加载view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 加载布局
        val v = inflater.inflate(R.layout.dialog_custom_rule, null) as LinearLayout
        // The large minimum width makes the inflated layout ask for as much width as the dialog
        // window allows.
        v.setMinimumWidth(10000)
        // 获取控件
        val ivClose = v.findViewById(R.id.ivClose) as ImageView
        // 点击事件，取消Dialog
        ivClose.setOnClickListener { mDialog?.dismiss()  }

        val tvRule = v.findViewById(R.id.tvRule) as TextView
        tvRule.text = rule

        // 设置点击可消失
        mDialog?.setCanceledOnTouchOutside(true)
        // 设置其为View
        mDialog?.setContentView(v)
        // 显示
        mDialog?.show()
    }
}
