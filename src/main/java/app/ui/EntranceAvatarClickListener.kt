package app.ui

import android.view.View
import app.chat.attachment.EntranceMessage
import app.navigation.RouteNavigator

/**
 * A tap on an entrance card's avatar opens the entering user's personal home.
 */
class EntranceAvatarClickListener(val view: View, val message: EntranceMessage) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteNavigator.openPersonalHome(message.userId, null)
    }
}
