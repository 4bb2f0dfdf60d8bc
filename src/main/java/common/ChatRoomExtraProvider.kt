package common

import android.app.Activity

/** The chat room's member limit that its screen was opened with (kind 1: "group_member_limit", 300 when absent). */
class ChatRoomExtraProvider(private val kind: Int, private val activity: Activity) : () -> Int {
    override fun invoke(): Int = activity.intent.getIntExtra("group_member_limit", 300)
}
