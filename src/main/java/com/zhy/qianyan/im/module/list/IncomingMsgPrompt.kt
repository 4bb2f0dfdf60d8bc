/*
 * Shows a new-message tip in the message list container, inflating its layout there on the first
 * show and only updating the text afterwards. Tapping the tip runs scrollToBottom but leaves it
 * visible; hiding is up to the caller through hide, which does nothing before the first show.
 */
package com.zhy.qianyan.im.module.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.R

/**
 *
 * 接收到新消息的提示
 *
 */
class IncomingMsgPrompt(private val context: Context, private val view: View, private val scrollToBottom: () -> Unit) {

    private var newMessageTipLayout: LinearLayout? = null
    private var tv: TextView? = null

    fun show(text: String) {
        if (newMessageTipLayout == null) {
            init()
        }
        newMessageTipLayout?.visibility = View.VISIBLE
        tv?.text = text
    }

    fun hide() {
        newMessageTipLayout?.visibility = View.GONE
    }

    private fun init() {
        val rootView = view.findViewById<ViewGroup>(R.id.message_activity_list_view_container)
        View.inflate(context, R.layout.layout_im_new_message_tip, rootView)
        newMessageTipLayout = rootView.findViewById(R.id.new_message_tip_layout)
        tv = newMessageTipLayout?.findViewById(R.id.tv)
        newMessageTipLayout?.setOnClickListener { scrollToBottom.invoke() }
    }

}
