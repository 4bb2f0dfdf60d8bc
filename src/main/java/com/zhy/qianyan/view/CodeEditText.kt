package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The input of a short code (teenager password, verify code); the stroke padding spaces its boxes. */
class CodeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var strokePadding = 0f

    fun setStrokePadding(padding: Float) {
        strokePadding = padding
        letterSpacing = if (textSize > 0f) padding / textSize else 0f
        invalidate()
    }
}
