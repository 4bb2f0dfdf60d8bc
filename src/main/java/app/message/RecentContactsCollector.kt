package app.message

import app.AppViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal suspend fun collectRecentContacts(
    appViewModel: AppViewModel,
    fragment: MessageFragment,
) {
    Zc.e_2.k(appViewModel.toastChannel).collect { recentContacts ->
        val viewModel = fragment.sessionViewModel
        // Each emission launches its own load in the session view model's scope, so loads can
        // overlap.
        viewModel.viewModelScope.launch {
            loadRecentContactsCoroutine(viewModel, recentContacts, false)
        }
    }
}
