/*
 * Counts down five minutes (300000 ms, one tick per second) for the current user's seat, then
 * calls the seat view's callback when time runs out.
 */
package app.ui.listener

import android.os.CountDownTimer
import com.zhy.qianyan.view.chatmc.ChatMCSeatView
import com.zhy.qianyan.view.chatmc.MCUserBean

class SeatCountdownTimer(val seatView: ChatMCSeatView) : CountDownTimer(300000L, 1000L) {
    override fun onFinish() {
        seatView.seatCallback()
    }

    override fun onTick(millisUntilFinished: Long) {
        val sec = millisUntilFinished / 1000
        // Only the last 30 seconds are shown; for example, 29500 ms left gives sec 29, so the
        // user's timeLeft becomes 29.
        if (sec <= 30L) {
            val view = seatView
            val size: Int = view.adapter.users.size
            for (i in 0.toInt()..<size) {
                val bean: MCUserBean = view.adapter.users[i]
                if (bean.user.userId == view.ownUserId) {
                    bean.timeLeft = sec.toInt()
                    // The Unit payload asks for a partial rebind, and returning stops after the
                    // first row that matches the user.
                    view.adapter.notifyItemChanged(i, Unit)
                    return
                }
            }
        }
    }
}
