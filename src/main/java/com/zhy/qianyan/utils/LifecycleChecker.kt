/*
 * Tracks whether the app is in the foreground and drives a repeating stay timer kept in the shared
 * AppViewModel. On stop it cancels and drops the timer and launches StopTimerCoroutine on the IO
 * dispatcher. On start it stamps lastUpdateTime, creates a timer if none is held and schedules
 * UserStayTimerTask. It then opens the gesture-unlock route when the top activity is not the
 * splash screen and a key is set. The start handler reuses any timer still present, and the stop
 * handler cancels that timer and clears it to null.
 */
package com.zhy.qianyan.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zhy.qianyan.SplashActivity

import app.AppViewModel
import app.di.AppContext
import app.di.StopTimerCoroutine
import app.di.UserStayTimerTask

import app.flags.ActivityStack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Timer
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class LifecycleChecker(val state: AppViewModel) : LifecycleObserver {

    companion object {
        /**
         * A process-wide flag that starts true and flips on each ON_STOP and ON_START.
         */
        var isAppForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        isAppForeground = false
        state.timer?.cancel()
        // Clearing the field after cancel matters, because a cancelled java.util.Timer cannot
        // schedule again. onAppForeground must find null here so that it builds a new one.
        state.timer = null
        // StopTimerCoroutine reports the stay since the last tick when the app goes to the background
        CoroutineScope(Dispatchers.IO).launch { StopTimerCoroutine(state).invoke() }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        isAppForeground = true
        state.lastUpdateTime = System.currentTimeMillis()
        var timer = state.timer
        if (timer == null) {
            state.timer = Timer()
            timer = state.timer
        }
        // Runs UserStayTimerTask every 30 s (30 * 1000 ms), with the first run 30 s after returning to
        // the foreground.
        timer?.schedule(UserStayTimerTask(state), 30 * 1000, 30 * 1000)
        // Takes the last entry of ActivityStack.activities and dereferences it. If the list is
        // empty or the reference is cleared, activity is null and no unlock screen opens.
        val activity = ActivityStack.activities.asReversed().firstOrNull()?.get()
        if (activity != null && activity !is SplashActivity) {
            // The unlock route is started only once AppContext is initialized and currentKey holds
            // non-blank text, and to_main false is passed with it.
            if (AppContext.initialized && AppContext.currentKey.isBlank().not()) {
                (DRouter.build("qianyan://app/app/gesture_unlock")
                    .putExtra("to_main", false) as Request)
                    .start(null, null)
            }
        }
    }
}
