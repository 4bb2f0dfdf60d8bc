/*
 * Handles the lock-pattern view's verdict for a GestureUnlockActivity, reading and changing that
 * activity's canDraw, remainingAttempts and penaltyTimer state. A match finishes the activity,
 * first queuing loginRouteCoroutine when the activity's viewModel flag is true. A miss decrements
 * the counter and resets the pattern view, then either shows the errors so far in red or, at zero,
 * blanks the message, disables drawing and starts the penalty timer.
 */
package com.zhy.qianyan.ui.setting

import android.widget.TextView
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.setting.loginRouteCoroutine
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup
import app.toast.ToastUtils
import java.util.ArrayList

class GestureUnlockCallback(val activity: GestureUnlockActivity) :
    LockScreenViewGroup.PatternListener {
    override fun onPatternStart() {

    }

    override fun onPatternComplete(pattern: ArrayList<Int>?, fromUser: Boolean) {

    }

    override fun onResult(success: Boolean, fromUser: Boolean) {
        // Verdicts that arrive during the penalty are dropped, so the counter is not decremented
        // past zero while drawing is blocked.
        if (!activity.canDraw) {
            return
        }
        if (success) {
            if (activity.viewModel) {
                activity.lifecycleScope.launchWhenStarted {
                    activity.loginRouteCoroutine()
                }
            }
            activity.finish()
        } else {
            activity.remainingAttempts--
            (activity.binding.rootLayout as LockScreenViewGroup).reset()
            if (activity.remainingAttempts == 0) {
                ToastUtils.showToast(activity, "密码错误5次，请30秒后再试！")
                (activity.binding.imageView as TextView).text = ""
                // Block drawing until the penalty timer finishes
                activity.canDraw = false
                activity.penaltyTimer.start()
            } else {
                (activity.binding.imageView as TextView).text = "密码错误${5 - activity.remainingAttempts}次，还剩${activity.remainingAttempts}次机会"
                (activity.binding.imageView as TextView).setTextColor(Color.parseColor("#FF0000"))
            }
        }
    }
}
