/*
 * Fetches the club tab curtain message list newer than lastTime through safeApiCall, then posts
 * the wrapped result to the view model as a one-shot Event.
 */
package app.club

import app.signing.WithContextHelper
import app.event.Event

internal class ClubRankCurtainMsgLoader(
    private val viewModel: ClubRankViewModel,
    private val lastTime: Long
) {
    suspend fun run() {
        val result = WithContextHelper.safeApiCall {
            viewModel.qianyanRepository.store.qianyanService.getClubTabCurtainMsgList(hashMapOf("lastTime" to lastTime))
        }
        viewModel.postState(clubMsgResponse = Event(result))
    }
}
