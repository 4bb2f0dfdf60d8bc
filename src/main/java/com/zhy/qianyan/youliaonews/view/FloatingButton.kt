package com.zhy.qianyan.youliaonews.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The news article's reading-reward button: each scroll of the article moves the reading on by a
 * tenth, and a full reading tells the FinishListener; then it shows the reward that was earned.
 */
class FloatingButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var progress = -1
    private var finishListener: FinishListener? = null

    fun setFinishListener(listener: FinishListener) {
        finishListener = listener
    }

    /** Starts the reading of the article. */
    fun setProgress() {
        progress = 0
        text = "0%"
    }

    fun scrollDetected() {
        if (progress in 0..99) {
            progress += 10
            text = "$progress%"
            if (progress == 100) finishListener?.onFinishListener()
        }
    }

    /** The reward of the reading ("-1": none yet); its type says what it is paid in. */
    fun setRewardNumber(value: String, type: Int) {
        if (value != "-1") text = "+$value"
    }
}
