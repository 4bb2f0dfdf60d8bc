/*
 * Sends an analytics event from the app-wide context on every scroll callback of the attached
 * RecyclerView, so a single drag can log many events.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import app.push.PushState

class GiftScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        MobclickAgent.onEvent(PushState.appContext, "mc_give_gift", "选择礼物")
    }
}
