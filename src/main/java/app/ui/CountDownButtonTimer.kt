/*
 * Runs a CountDownButton countdown: each tick disables the button and shows the whole seconds
 * left, and finishing re-enables it and restores its original text.
 */
package app.ui

import android.os.CountDownTimer
import com.zhy.qianyan.view.CountDownButton

/**
 * The second argument is the total duration in milliseconds, with one tick per 1000 ms.
 */
class CountDownButtonTimer(private val button: CountDownButton, countDownSecond: Long) : CountDownTimer(countDownSecond, 1000) {

  override fun onFinish() {
    CountDownButton.applyInnerEnable(button, true)
    button.text = button.originalText
  }

  override fun onTick(millisUntilFinished: Long) {
    CountDownButton.applyInnerEnable(button, false)
    // Integer division truncates, so 59,400 ms left shows 59.
    CountDownButton.applyHintCount(button, millisUntilFinished.toInt() / 1000)
  }

}
