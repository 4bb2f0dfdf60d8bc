/*
 * Reloads recent contacts by starting the pull-to-refresh spinner if it is idle and fetching on
 * the IO dispatcher. A non-null result goes to RecentContactsLoadCoroutine on the session view
 * model's scope.
 */
package app.message

import app.chat.fetchRecentContacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

suspend fun MessageFragment.getRecentContacts() {
    if (!binding!!.refreshLayout.isRefreshing) {
        binding!!.refreshLayout.isRefreshing = true
    }
    val recentContacts = withContext(Dispatchers.IO) { fetchRecentContacts() }
    if (recentContacts != null) {
        val messageViewModel = sessionViewModel
        messageViewModel.viewModelScope.launch {
            RecentContactsLoadCoroutine(messageViewModel, recentContacts, true)
        }
    } else {
        // Only this null branch stops the spinner in this function.
        binding!!.refreshLayout.isRefreshing = false
    }
}
