/*
 * Looks up the focus record for userId and targetId and, if a row exists, posts it to the UI state
 * wrapped in an Event; contactRepository must already be set.
 */
package app.message

import app.event.Event
import kotlinx.coroutines.CoroutineScope

class FocusUserQueryCoroutine(
    private val viewModel: UserListViewModel,
    private val userId: Int,
    private val targetId: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.run {
        contactRepository!!.database.messageDao.findFocusUser(userId, targetId)?.let {
            setUiState(queryFocusUser = Event(it))
        }
    }
}
}
