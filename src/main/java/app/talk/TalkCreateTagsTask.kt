package app.talk

import app.data.continuation.talkTagListSuspend
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.found.talk.TalkCreateViewModel
import converters.date.Result2

/**
 * If the tag request fails, tagsState keeps whatever value it already had.
 */
suspend fun TalkCreateViewModel.talkCreateTagsTask() {
    val host = talkRepository.getHost()

    // Error is ignored on purpose here, so the screen simply shows no new tags.
    when (val result = WithContextHelper.safeApiCall { talkTagListSuspend(host) }) {
        is Result2.Success -> tagsState.value = result.data.talk_tags
        is Result2.Error -> {}
    }
}
