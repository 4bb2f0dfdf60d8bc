package app.common

import android.app.Activity

/**
 * The lazy value of the gesture unlock screen: whether the screen was opened on the way to the
 * main screen (the splash's "to_main" extra).
 */
class ActivityLazyFactory(private val index: Int, private val activity: Activity) : () -> Boolean {
    override fun invoke(): Boolean = activity.intent.getBooleanExtra("to_main", false)
}
