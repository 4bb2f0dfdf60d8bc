package app.message

import app.chat.RecentContactsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

suspend fun MessageFragment.getRecentContacts() {
    // Turns the spinner on only if a pull has not already started it. On a null result it is
    // switched off here; otherwise it stays on after this returns.
    if (!binding!!.swipeRefresh.isRefreshing) {
        binding!!.swipeRefresh.isRefreshing = true
    }
    val recentContacts = withContext(Dispatchers.IO, RecentContactsCoroutine(2, null))
    if (recentContacts != null) {
        val messageViewModel = sessionViewModel
        messageViewModel.viewModelScope.launch(
            block = RecentContactsLoadCoroutine(messageViewModel, recentContacts, null, true)
        )
    } else {
        binding!!.swipeRefresh.isRefreshing = false
    }
}
