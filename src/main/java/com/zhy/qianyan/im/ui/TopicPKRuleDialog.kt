/*
 * Builds a new dialog from the topic PK rule layout on each show() call; it closes on the close
 * icon or an outside tap.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.zhy.qianyan.R

class TopicPKRuleDialog(private val context: Context) {

    private var mDialog: Dialog? = null

    fun show() {
        mDialog = Dialog(context, R.style.custom_dialog)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialog_topic_pk_rule, null) as LinearLayout
        // An oversized minimum width makes the layout stretch to the widest size the dialog
        // allows.
        layout.minimumWidth = 10000
        layout.findViewById<ImageView>(R.id.ivClose).setOnClickListener { mDialog?.dismiss() }
        mDialog?.setCanceledOnTouchOutside(true)
        mDialog?.setContentView(layout)
        mDialog?.show()
    }
}
