package common

import android.app.Activity

/** The chat room's member count that its screen was opened with (kind 1: "group_member_count"). */
class MemberCountProvider(private val activity: Activity, private val kind: Int) : () -> Int {
    override fun invoke(): Int = activity.intent.getIntExtra("group_member_count", 0)
}
