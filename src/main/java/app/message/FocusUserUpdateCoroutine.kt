package app.message

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity
import kotlinx.coroutines.CoroutineScope

class FocusUserUpdateCoroutine(
    private val viewModel: FriendViewModel,
    private val entity: FocusUserEntity
) {
    suspend fun CoroutineScope.invoke(): Unit = viewModel.run {
        // Persists the given entity through the focus-user DAO. No UI state is emitted afterwards.
        mMessageRepository.database.focusUserDao().updateFocusUser(entity)
    }
}
