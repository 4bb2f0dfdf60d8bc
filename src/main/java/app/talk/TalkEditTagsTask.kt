/*
 * Loads the talk tag list for the edit view model into tagsState, and TalkEditTagsTask wraps that
 * load as a suspend function that does not use its CoroutineScope argument.
 */
package app.talk

import app.data.continuation.talkTagListSuspend
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.found.talk.EditTalkViewModel as TalkEditViewModel
import converters.date.Result2
import kotlinx.coroutines.CoroutineScope

suspend fun TalkEditViewModel.talkEditTagsTask() {
    val host = talkRepository.store

    // A failed call leaves tagsState unchanged and surfaces no error.
    when (val result = WithContextHelper.safeApiCall { talkTagListSuspend(host) }) {
        is Result2.Success -> tagsState.value = result.data.talk_tags
        is Result2.Error -> {}
    }
}

/** The tag load that the edit screen launches. */
class TalkEditTagsTask(private val viewModel: TalkEditViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.talkEditTagsTask()
}
