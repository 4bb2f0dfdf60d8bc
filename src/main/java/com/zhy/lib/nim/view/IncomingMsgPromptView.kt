package com.zhy.lib.nim.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The prompt over a conversation's list that new messages came in below. */
class IncomingMsgPromptView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
