package app.talk

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zhy.qianyan.core.data.model.TalkTag
import com.zhy.qianyan.ui.found.talk.TalkCreateActivity

/** The server's talk tags shown on the create screen; the one clicked becomes the talk's tag. */
class TalkCreateTagsHandler(kind: Int, private val activity: TalkCreateActivity) : Observer<List<TalkTag>> {
    override fun onChanged(value: List<TalkTag>) {
        activity.binding.tagsGroup.isVisible = value.isNotEmpty()
        activity.binding.tagsView.setTags(value, activity.viewModel.talkId) { activity.viewModel.talkId = it.tagId }
    }
}
