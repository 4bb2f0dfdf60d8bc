package app.club

import app.router.Router2
import app.toast.ToastUtil
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.club.ClubHomeActivity

suspend fun checkClubHomeDraft(activity: ClubHomeActivity) {
    activity.helper.fetchDiaryStats()
        ?.takeIf { it.state == 1 }
        ?.also {
            ToastUtil.showToast(R.string.taoli_publishing_diary_tip, activity)
        }
        ?: run {
            Router2.build("")
                .withInt(0, "index")
                .withBoolean("toggle_hot", false)
                .navigate(null, null)
        }
}
