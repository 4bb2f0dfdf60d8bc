package message

import android.app.Activity

/** The chat room's session id that its detail screen was opened with (kind 0: "session_id"). */
class DetailExtraValueProvider(private val kind: Int, private val activity: Activity) : () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("session_id") ?: ""
}
