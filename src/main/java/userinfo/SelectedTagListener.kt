package userinfo

import com.zhy.qianyan.core.data.model.UserTag
import com.zhy.qianyan.ui.setting.info.UserTagActivity

/** A tap on a chosen tag drops it. */
class SelectedTagListener(private val activity: UserTagActivity) : (UserTag) -> Unit {
    override fun invoke(tag: UserTag) {
        activity.selectedTags.remove(tag)
        activity.selectedAdapter.setList(activity.selectedTags)
    }
}
