package userinfo

import com.zhy.qianyan.core.data.model.UserTag
import com.zhy.qianyan.ui.setting.info.UserTagActivity

/** A tap on a catalogue tag chooses it. */
class ClubServiceHolder(private val activity: UserTagActivity) : (UserTag) -> Unit {
    override fun invoke(tag: UserTag) {
        activity.selectedTags.add(tag)
        activity.selectedAdapter.setList(activity.selectedTags)
    }
}
