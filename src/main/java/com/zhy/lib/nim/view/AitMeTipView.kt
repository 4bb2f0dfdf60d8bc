package com.zhy.lib.nim.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The tip over a conversation's list that someone mentioned the user. */
class AitMeTipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
