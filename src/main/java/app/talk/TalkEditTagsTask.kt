package app.talk

import app.data.continuation.talkTagListSuspend
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.found.talk.TalkEditViewModel
import converters.date.Result2

/**
 * If the tag request fails, tagsState keeps whatever value it already had.
 */
suspend fun TalkEditViewModel.talkEditTagsTask() {
    val host = talkRepository.getHost()

    when (val result = WithContextHelper.safeApiCall { talkTagListSuspend(host) }) {
        is Result2.Success -> tagsState.value = result.data.talk_tags
        is Result2.Error -> {}
    }
}
