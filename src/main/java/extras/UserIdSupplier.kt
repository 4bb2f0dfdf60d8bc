package extras

import android.app.Activity

/** The red packet sender's user id that the detail screen was opened with (kind 1: "send_user"). */
class UserIdSupplier(private val kind: Int, private val activity: Activity) : () -> Int {
    override fun invoke(): Int = activity.intent.getIntExtra("send_user", 0)
}
