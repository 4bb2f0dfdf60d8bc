/*
 * Coroutine body that fetches the unread state through safeApiCall. On success it wraps the result
 * in an Event inside a new MineUiModel and sets that as unreadData.
 */
package app.mine

import app.data.continuation.myMsgUnreadSuspend
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.mine.MineViewModel
import converters.date.Result2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Asks which modes have unread news and posts them to the mine tab. */
class GetMyMsgUnreadCoroutine(
    private val viewModel: MineViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = WithContextHelper.safeApiCall { myMsgUnreadSuspend(viewModel.qianyanRepository.store) }
        // An error leaves unreadData as it was, and no failure is posted anywhere.
        if (result is Result2.Success) {
            viewModel.unreadData.value = MineUiModel(Event(result.data.result))
        }
    }
}
