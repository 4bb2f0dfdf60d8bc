/*
 * Routes a click by clickType: 0 opens the TalkInfo author's personal home, 1 dismisses a
 * ScrapTextPanelView through its callback, and any other value clears a ClubHotFragment's tag.
 */
package app.talk

import android.view.View
import app.club.ClubHotFragment
import app.found.FoundFragment
import app.navigation.RouteNavigator
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView

/**
 * 按 clickType 分发不同点击事件的监听器
 */
class TalkClickListener(val clickType: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            TYPE_USER_HEAD -> RouteNavigator.openPersonalHome((target as TalkInfo).userId, null)
            TYPE_PANEL_ACTION -> (target as ScrapTextPanelView).callback?.onDismiss()
            else -> {
                // Each branch casts target, so target must have the type its clickType expects,
                // and this fragment's parent must be a FoundFragment.
                target as ClubHotFragment
                target.binding!!.tag.visibility = View.GONE
                (target.parentFragment as FoundFragment).updateTabTitle(null)
            }
        }
    }

    companion object {
        private const val TYPE_USER_HEAD = 0
        private const val TYPE_PANEL_ACTION = 1
    }
}
