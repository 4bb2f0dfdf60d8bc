package app.club

import app.data.continuation.ClubTabCurtainMsgListCall
import app.signing.withContext
import converters.date.Result2
import app.event.Event

internal class ClubRankCurtainMsgLoader(
    private val viewModel: ClubRankViewModel,
    private val clubId: Long
) {
    suspend fun run() {
        val result = withContext<Result2>(ClubTabCurtainMsgListCall(
            clubId,
            viewModel.qianyanRepository.api
        ))
        // Posts a fresh model, so any earlier clubTabResponse is replaced by null.
        viewModel.postState(clubMsgResponse = Event(result))
    }
}
