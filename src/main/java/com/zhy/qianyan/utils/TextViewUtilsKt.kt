/*
 * Estimates how many lines a TextView's text takes at a given width, capped at maxLines.
 */
@file:JvmName("TextViewUtilsKt")

package com.zhy.qianyan.utils

import android.os.Build
import android.widget.TextView

/**
 * 计算 TextView 在给定宽度下显示的行数，不超过 maxLines
 */
fun TextView.getTextViewLines(textViewWidth: Int): Int {
    // Compound padding is subtracted so that only the width of the text area is laid out.
    val width = textViewWidth - compoundPaddingLeft - compoundPaddingRight
    val staticLayout =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        TextViewUtils.getStaticLayout23(this, width)
    } else {
        TextViewUtils.getStaticLayout(this, width)
    }
    val realLineCount = staticLayout.lineCount
    val maxLinesTemp = maxLines
    return if (maxLinesTemp > realLineCount) realLineCount else maxLinesTemp
}
