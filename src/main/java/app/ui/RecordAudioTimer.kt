/*
 * Moves a RecordAudioCountDownView's progress forward by 1 on every one-second tick and stops the
 * view when the timer finishes.
 */
package app.ui

import android.os.CountDownTimer
import com.zhy.qianyan.view.RecordAudioCountDownView

class RecordAudioTimer(private val view: RecordAudioCountDownView, totalTime: Long) :
  CountDownTimer(totalTime, 1000) {

  override fun onTick(millisUntilFinished: Long) {
    view.progress += 1F
    view.invalidate()
  }

  override fun onFinish() {
    view.stop()
  }
}
