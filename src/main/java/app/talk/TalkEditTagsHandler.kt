package app.talk

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.core.data.model.TalkTag
import com.zhy.qianyan.ui.found.talk.TalkEditActivity

/** The server's talk tags shown on the edit screen; the one clicked becomes the talk's tag. */
class TalkEditTagsHandler(private val activity: TalkEditActivity, private val talkInfo: TalkInfo) : Observer<List<TalkTag>> {
    override fun onChanged(value: List<TalkTag>) {
        activity.binding.tagsGroup.isVisible = value.isNotEmpty()
        activity.binding.tagsView.setTags(value, activity.viewModel.talkId) { activity.viewModel.talkId = it.tagId }
    }
}
