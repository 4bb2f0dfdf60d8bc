/*
 * Counts down in one-second ticks and writes the remaining time into the view on each tick. When
 * it ends, the view becomes fully opaque, shows the candy amount from the CandyHole, changes
 * colour and becomes clickable through the activity.
 */
package app.personal.home

import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.flags.formatDuration
import com.zhy.qianyan.core.data.model.CandyHole
import com.zhy.qianyan.ui.personal.PersonalHomeActivity

/**
 * 实现倒计时
 */
class CandyCountDownTimer constructor(
    millisInFuture: Long,
    private val countdownView: TextView,
    private val callback: CandyHole,
    private val activity: PersonalHomeActivity
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * The click listener is attached only here, so this timer gives the view no click handling
     * while the countdown runs.
     */
    override fun onFinish() {
        countdownView.alpha = 1f
        countdownView.text = "糖豆+" + callback.num
        countdownView.setTextColor(ContextCompat.getColor(activity, 2131100558))
        // 设置监听
        countdownView.setOnClickListener(activity)
    }

    override fun onTick(millisUntilFinished: Long) {
        // 显示剩余时长
        val text = "剩余${formatDuration(millisUntilFinished)}可摘取"
        countdownView.text = text
    }
}
