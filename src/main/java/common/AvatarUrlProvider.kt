package common

import android.app.Activity

/** The chat room's icon that its screen was opened with (kind 1: "group_icon"). */
class AvatarUrlProvider(private val activity: Activity, private val kind: Int) : () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("group_icon") ?: ""
}
