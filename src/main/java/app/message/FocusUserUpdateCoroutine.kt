/*
 * Writes the given focus-user entity through the message DAO's update call; contactRepository must
 * already be set or the call throws.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity
import kotlinx.coroutines.CoroutineScope

class FocusUserUpdateCoroutine(
    private val viewModel: UserListViewModel,
    private val entity: FocusUserEntity
) {
    suspend fun CoroutineScope.invoke() {
        viewModel.run {
        contactRepository!!.database.messageDao.updateFocusUser(entity)
    }
}
}
