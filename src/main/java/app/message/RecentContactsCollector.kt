/*
 * Starts a recent-contacts load for each value received on the toast channel.
 */
package app.message

import app.AppViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun collectRecentContacts(
    appViewModel: AppViewModel,
    fragment: MessageFragment,
) {
    appViewModel.toastChannel.receiveAsFlow().collect { recentContacts ->
        val viewModel = fragment.sessionViewModel
        // Each value gets its own launch, so collecting goes on without waiting for the load.
        viewModel.viewModelScope.launch {
            RecentContactsLoadCoroutine(viewModel, recentContacts, false)
        }
    }
}
