/*
 * Refreshes the message screen: turns the pull-to-refresh spinner on, starts the shortcut icon and
 * broadcast loads, then fetches recent contacts when logged in, or, when logged out with an
 * account level above zero, loads an IM token.
 */
package app.message

import androidx.lifecycle.viewModelScope
import app.chat.Login
import app.signing.RequestSigner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

internal suspend fun messageRequestCoroutine(fragment: MessageFragment) {
    with(fragment.binding!!.refreshLayout) {
        if (!isRefreshing) {
            isRefreshing = true
        }
    }
    val appViewModel = fragment.mAppViewModel

    // This new IO scope is not tied to the fragment or view model, so leaving the screen does not
    // cancel the call.
    CoroutineScope(Dispatchers.IO).launch {
        appViewModel.getListShortcutIcon()
    }
    with(fragment) {
        sessionViewModel.viewModelScope.launch {
            BroadcastFetch.run(sessionViewModel)
        }
        if (Login.isLoggedIn()) {
            fragment.lifecycleScope.launchWhenStarted {
                getRecentContacts()
            }
        } else {
            footerAdapter.setFooterState(emptyList())
            val currentAccount = RequestSigner.currentAccount
            // A missing account counts as level 0, as does a missing level.
            if ((currentAccount?.level?: 0) > 0) {
                sessionViewModel.viewModelScope.launch {
                    ImTokenLoader(fragment.sessionViewModel).run()
                }
            } else {
                // No load will follow, so the spinner is stopped here.
                binding!!.refreshLayout.isRefreshing = false
            }
        }
    }
}
