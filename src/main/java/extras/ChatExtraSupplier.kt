package extras

import android.app.Activity

/** The red packet's number of shares that the detail screen was opened with (kind 1: "total_count"). */
class ChatExtraSupplier(private val kind: Int, private val activity: Activity) : () -> Int {
    override fun invoke(): Int = activity.intent.getIntExtra("total_count", 0)
}
