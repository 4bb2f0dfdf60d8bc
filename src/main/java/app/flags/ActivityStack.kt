/*
 * Each created activity is appended as a weak reference and removed when destroyed, so the list
 * never keeps an activity alive.
 */
package app.flags

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The app's open activities, oldest first; QianyanApplication registers it for the activities'
 * lifecycle.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {

    val activities = mutableListOf<WeakReference<Activity>>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared references are dropped too. For example, [A, cleared, B] with A destroyed leaves
        // [B].
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
