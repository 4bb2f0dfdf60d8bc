package app.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Looks up whether userId follows targetId; a row found arrives as queryFocusUser. */
fun UserListViewModel.queryFocusUser(userId: Int, targetId: Int) {
    viewModelScope.launch { FocusUserQueryCoroutine(this@queryFocusUser, userId, targetId).run { invoke() } }
}
