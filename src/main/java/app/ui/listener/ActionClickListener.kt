/*
 * Click handler that picks its action from kind: 0 sends a gift to seat index 0 of a
 * MorePopupWindow, and any other kind finishes a ClubConversationActivity.
 */
package app.ui.listener

import android.view.View
import com.zhy.qianyan.ui.message.ClubConversationActivity

class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val popup = target as MorePopupWindow
                // The first seat's tag must already hold the seated user's Int id, or this cast
                // throws.
                popup.listener?.sendGift(0, popup.binding.firstSeat.tag as Int)
                popup.dismiss()
            }
            else -> {
                val activity = target as ClubConversationActivity
                activity.finish()
            }
        }
    }
}
