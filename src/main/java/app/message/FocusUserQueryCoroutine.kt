package app.message

import app.event.Event
import kotlinx.coroutines.CoroutineScope

class FocusUserQueryCoroutine(
    private val viewModel: FriendViewModel,
    private val userId: Int,
    private val targetId: Int
) {
    suspend operator fun CoroutineScope.invoke(): Unit = viewModel.run {
        // Nothing is emitted when no focus row exists for this user and target pair.
        mMessageRepository.database.focusUserDao().queryFocusUser(userId, targetId)?.let {
            emitUiState(focusEntity = Event(it))
        }
    }
}
