/*
 * A button that, once startCountdown runs, disables itself and shows the remaining seconds each
 * second, then puts back its earlier label and enables again. Whether it is enabled is the AND of
 * two flags: an outer one set by callers and an inner one owned by the countdown. One
 * CountDownTimer is built on the first start and reused after that.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CountDownButton : AppCompatButton {

    /**
     * A format with one %d placeholder, which is filled with the seconds left.
     */
    private val hintFormat = "%ds\u540e\u91cd\u65b0\u53d1\u9001"
    private var countdownSeconds = 60
    private var outerEnable: Boolean = true
    private var innerEnable: Boolean = true
    private var originalText: String = ""

    private var timer: CountDownTimer? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        originalText = text.toString()
        isEnabled = true
    }

    private fun setHintCount(second: Int) {
        this.text = String.format(hintFormat, second)
    }

    private fun setInnerEnable(buttonEnable: Boolean) {
        innerEnable = buttonEnable
        isEnabled = outerEnable && buttonEnable
    }

    /**
     * The timer is built only once, so a new time takes effect only if it is set before the first
     * startCountdown.
     */
    fun setCountdownTime(countdownTime: Int) {
        countdownSeconds = countdownTime
    }

    fun setOuterEnable(outerEnable: Boolean) {
        this.outerEnable = outerEnable
        isEnabled = outerEnable && innerEnable
    }

    fun startCountdown() {
        // While counting, the text is the hint, so the label is saved only when idle.
        if (innerEnable) originalText = text.toString()
        if (timer == null) {
            // Shows the remaining seconds while counting and restores the text when done.
            timer = object : CountDownTimer((countdownSeconds * 1000).toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    setInnerEnable(false)
                    // The division truncates; for example, 59999 ms left shows 59.
                    setHintCount((millisUntilFinished / 1000).toInt())
                }

                override fun onFinish() {
                    text = originalText
                    setInnerEnable(true)
                }
            }
        }

        // Cancel and then start restarts the full countdown, even if one is already running.
        timer!!.cancel()
        timer!!.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        // A cancelled timer never reaches onFinish, so the label and inner flag are put back here.
        if (!innerEnable) {
            text = originalText
            setInnerEnable(true)
        }
        super.onDetachedFromWindow()
    }
}
