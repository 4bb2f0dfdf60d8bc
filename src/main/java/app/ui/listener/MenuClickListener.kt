/*
 * Click handler whose kind picks both the action and the type target is cast to. Kind 0 sends a
 * gift to seat index 3, kind 1 logs an analytics event and finishes the guest activity, kind 2
 * asks the panel's callback to open the local picker, and any other kind starts a routed screen.
 */
package app.ui.listener

import android.view.View
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity
import com.zhy.qianyan.view.scrap.panel.background.ScrapBackgroundPanelView
import app.push.PushState
import app.teenager.TeenagerActivityResultCallback
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class MenuClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val popup = target as MorePopupWindow
                // The fourth seat's tag must hold an Int user id, or the cast throws.
                popup.listener?.sendGift(3, popup.binding.fourthSeat.tag as Int)
                popup.dismiss()
            }
            1 -> {
                val activity = target as ClubGuestConversationActivity
                MobclickAgent.onEvent(PushState.appContext, "club_guest_mode", "返回")
                activity.finish()
            }
            2 -> {
                val panel = target as ScrapBackgroundPanelView
                // A null callback makes this click do nothing.
                panel.callback?.onOpenLocalBackgroundPicker()
            }
            else -> {
                val activity = target as TeenagerModeMainActivity
                // The request starts from the activity, with a result callback that wraps that
                // same activity.
                DRouter.build("qianyan://app/app/teenager_mode_edit_diary")
                    .start(activity, TeenagerActivityResultCallback(activity))
            }
        }
    }
}
