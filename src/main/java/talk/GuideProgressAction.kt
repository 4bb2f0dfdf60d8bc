package talk

import androidx.lifecycle.Observer
import app.userinfo.UserTagUiModel
import com.zhy.qianyan.ui.setting.info.UserTagActivity

/**
 * Shows the tag catalogue that UserTagActivity's view model loaded; the tags whose ids the screen was
 * opened with ("user_tag", comma-separated) start chosen.
 */
class GuideProgressAction(private val activity: UserTagActivity, private val kind: Int) : Observer<UserTagUiModel> {
    override fun onChanged(value: UserTagUiModel) {
        val tags = value.tagData?.getContentIfNotHandled() ?: return
        activity.tagAdapter.setList(tags)
        val ids = activity.intent.getStringExtra("user_tag")?.split(",") ?: return
        activity.selectedTags.addAll(tags.filter { it.id.toString() in ids })
        activity.selectedAdapter.setList(activity.selectedTags)
    }
}
