/*
 * Before the editor opens, checks the diary stats. State 1 shows a tip toast instead, while any
 * other state, or no stats at all, opens the edit route at index 0.
 */
package app.club

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.club.ClubHomeActivity

suspend fun checkClubHomeDraft(activity: ClubHomeActivity) {
    activity.helper.fetchDiaryStats()
        ?.takeIf { it.state == 1 }
        ?.also {
            ToastUtils.showToast(activity, R.string.taoli_publishing_diary_tip)
        }
        ?: run {
            DRouter.build("qianyan://app/app/edit")
                .putExtra("index", 0)
                .putExtra("toggle_hot", false)
                .start(null, null)
        }
}
