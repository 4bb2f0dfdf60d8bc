package app.club

import app.data.continuation.ClubTabpageDataCall
import app.signing.withContext
import converters.date.Result2
import app.event.Event

internal class ClubRankTabpageLoader(
    private val viewModel: ClubRankViewModel
) {
    suspend fun run() {
        val result = withContext<Result2>(ClubTabpageDataCall(viewModel.qianyanRepository.api))
        // Posts a fresh model, so any earlier clubMsgResponse is replaced by null.
        viewModel.postState(clubTabResponse = Event(result))
    }
}
