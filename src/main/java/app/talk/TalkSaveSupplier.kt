package app.talk

import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.found.talk.TalkEditActivity
import kotlinx.coroutines.launch

/** The edit screen's "finish": the talk is saved with its icon, the tag picked, its name (editable at status 2 only) and introduction. */
class TalkSaveSupplier(private val activity: TalkEditActivity, private val talkInfo: TalkInfo) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val name = if (talkInfo.talkStatus == 2) activity.binding.name.text.toString() else talkInfo.name
        viewModel.viewModelScope.launch {
            viewModel.editTalk(
                activity.imagePath ?: talkInfo.iconUrl,
                talkInfo.talkId,
                viewModel.talkId ?: 0,
                talkInfo.talkStatus,
                name,
                activity.binding.content.text.toString()
            )
        }
    }
}
