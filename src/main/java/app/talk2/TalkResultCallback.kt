/*
 * Applies what a finished screen reports about one talk to its row once the adapter's activity is
 * resumed. A "myFocus" extra of 0 or 1 updates the TalkInfo and the row's button. A "commentNum"
 * extra updates the discussion count and the title. A missing intent leaves everything unchanged,
 * and an extra read as -1 leaves its value unchanged.
 */
package app.talk2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.zhy.qianyan.core.data.model.TalkInfo
import app.format.formatCount
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class TalkResultCallback(private val holder: TalkTabAdapter.TalkHolder, private val adapter: TalkTabAdapter,private val talkInfo: TalkInfo) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        adapter.activity.lifecycleScope.launchWhenResumed {
            intent?.let {
                val focus = it.getIntExtra("myFocus", -1)
                if (focus == 0 || focus == 1) {
                    talkInfo.myFocus = focus
                    holder.updateFocusButton(talkInfo)
                }
                val count = it.getIntExtra("commentNum", -1)
                if (count != -1) {
                    talkInfo.comment.totalNum = count
                    holder.binding.titleView.text = "${talkInfo.views.formatCount()}浏览 | ${talkInfo.comment.totalNum.formatCount()}讨论"

                }
            }
        }
    }
}
