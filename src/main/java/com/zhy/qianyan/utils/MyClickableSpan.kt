/*
 * Makes a span of text open the personal page for userId when tapped, drawn without an underline
 * in a fixed colour.
 */
package com.zhy.qianyan.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class MyClickableSpan(private val userId: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = widget.context
        ActionUtil.startRnPersonalPage(context, userId, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#BB8EF9")
    }
}
