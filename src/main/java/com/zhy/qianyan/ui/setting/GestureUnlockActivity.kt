/*
 * Shows a gesture lock screen whose lock view is given AppContext.currentKey as its answer, and
 * closes itself at once when that key is blank. The remainingAttempts and canDraw fields, together
 * with penaltyTimer, hold the lockout state: when the 30-second timer finishes it allows drawing
 * again, restores five attempts and resets the hint text. Pressing back finishes every tracked
 * activity and kills the process. onDestroy cancels the timer.
 */
package com.zhy.qianyan.ui.setting

import android.widget.TextView
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Process
import app.common.ActivityLazyFactory
import app.di.AppContext
import app.AppViewModel
import app.flags.ActivityStack
import app.flags.FlagStore
import app.setting.GestureClickListener
import app.ui.binding.LockScreenItemBinding
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Router(scheme = "qianyan", host = "app", path = "/app/gesture_unlock")
@AndroidEntryPoint
class GestureUnlockActivity : Hilt_GestureUnlockActivity() {
    val viewModel by lazy(ActivityLazyFactory(1, this))
    @Inject lateinit var helper: AppViewModel
    @Inject lateinit var layoutHelper: FlagStore
    var remainingAttempts = 5
    var canDraw = true

    // After the lockout period the drawing attempts are restored
    val penaltyTimer = object : CountDownTimer(30000, 1000) {
        // Nothing happens per tick; only the finish after 30000 ms matters.
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            canDraw = true
            remainingAttempts = 5
            (binding.imageView as TextView).text = "你有五次绘制机会"
            (binding.imageView as TextView).setTextColor(Color.parseColor("#999999"))
        }
    }

    lateinit var binding: LockScreenItemBinding

    /**
     * Each entry is a reference that may already be cleared, so get() can be null and that entry
     * is skipped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        for (reference in ActivityStack.activities) {
            reference.get()?.finish()
        }
        // Killing the own process ends the app rather than leaving another activity to come up
        // behind the lock screen.
        Process.killProcess(Process.myPid())
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LockScreenItemBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val key = AppContext.currentKey
        // The layout is already set, so a blank key shows it briefly before finishing.
        if (key.isBlank()) {
            this.finish()
        } else {
            binding.titleView.setOnClickListener(GestureClickListener())
            (binding.rootLayout as LockScreenViewGroup).setAnswers(key)
            (binding.rootLayout as LockScreenViewGroup).setListener(GestureUnlockCallback(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without cancelling, onFinish could still fire after destruction and write to the
        // destroyed views.
        penaltyTimer.cancel()
    }

    companion object {
        const val UNSET = 0
    }
}
