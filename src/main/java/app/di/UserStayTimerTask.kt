/*
 * A timer task that records each tick's time, which StopTimerCoroutine later measures against, and
 * schedules a retry delay.
 */
package app.di

import app.AppViewModel

import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UserStayTimerTask(private val viewModel: AppViewModel): TimerTask() {
    override fun run() {
        viewModel.lastUpdateTime = System.currentTimeMillis()
        // Launched in a new IO scope so the timer thread returns at once; the job is not tied to
        // any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.scheduleRetryDelay(null)
        }
    }
}
