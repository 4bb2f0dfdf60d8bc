package app.ui

import android.view.View
import app.navigation.RouteNavigator
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage

/**
 * A tap on a gift barrage card's avatar opens the sender's personal home.
 */
class ClubBarrageAvatarClickListener(val view: View, val barrage: ClubChatGiftBarrage) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteNavigator.openPersonalHome(barrage.userId, null)
    }
}
