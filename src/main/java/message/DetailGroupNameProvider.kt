package message

import android.app.Activity

/** The chat room's name that its detail screen was opened with (kind 0: "group_name"). */
class DetailGroupNameProvider(private val kind: Int, private val activity: Activity) : () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("group_name") ?: ""
}
