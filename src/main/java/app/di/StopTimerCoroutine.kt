/*
 * Ends a stay timing run by converting the time since the last timer tick into a retry delay.
 */
package app.di

import app.AppViewModel

internal class StopTimerCoroutine(private val viewModel: AppViewModel) {
    suspend fun invoke() {
        val gap = System.currentTimeMillis() - viewModel.lastUpdateTime
        viewModel.lastUpdateTime = 0
        // For example, 12500 ms gives 12; a gap outside 1..30000 ms, as when lastUpdateTime is
        // already 0, passes null.
        if (gap in 1..30000) {
            viewModel.scheduleRetryDelay(gap / 1000)
        } else {
            viewModel.scheduleRetryDelay(null)
        }
    }
}
