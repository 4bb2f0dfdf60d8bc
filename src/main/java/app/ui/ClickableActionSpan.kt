/*
 * Styles the text by editing the TextPaint handed in at draw time, so the span's color follows
 * whatever linkColor that paint carries; a click just invokes action.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击文案：不带下划线的文本，点击后执行回调
 */
class ClickableActionSpan(
    val action: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor  // 可点击文案使用链接颜色
        ds.isUnderlineText = false  // 可点击文案没有下划线
    }
}
