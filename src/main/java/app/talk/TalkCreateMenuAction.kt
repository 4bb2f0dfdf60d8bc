package app.talk

import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.ui.found.talk.TalkCreateActivity
import kotlinx.coroutines.launch

/** The create screen's "finish": the talk is created with the chosen icon, the tag picked, its name and introduction. */
class TalkCreateMenuAction(kind: Int, private val activity: TalkCreateActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            viewModel.createTalkTask(
                activity.imagePath.orEmpty(),
                viewModel.talkId ?: 0,
                activity.binding.title.text.toString(),
                activity.binding.content.text.toString()
            )
        }
    }
}
