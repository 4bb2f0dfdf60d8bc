/*
 * Loads the talk tag list for the create view model and writes it into tagsState, and
 * TalkCreateTagsTask wraps that load as a suspend function that ignores the CoroutineScope it is
 * handed.
 */
package app.talk

import app.data.continuation.talkTagListSuspend
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.found.talk.CreateTalkViewModel as TalkCreateViewModel
import kotlinx.coroutines.CoroutineScope
import converters.date.Result2

suspend fun TalkCreateViewModel.talkCreateTagsTask() {
    val host = talkRepository.store

    // On an Error the previous tagsState value stays in place and nothing is reported.
    when (val result = WithContextHelper.safeApiCall { talkTagListSuspend(host) }) {
        is Result2.Success -> tagsState.value = result.data.talk_tags
        is Result2.Error -> {}
    }
}

/** The tag load that the create screen launches. */
class TalkCreateTagsTask(private val viewModel: TalkCreateViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.talkCreateTagsTask()
}
