/*
 * For each contact received on the action channel, removes the first adapter item with the same
 * contact id.
 */
package app.message

import app.AppViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun refreshRecentContacts(
    appViewModel: AppViewModel,
    fragment: MessageFragment,
) {
    appViewModel.actionChannel.receiveAsFlow().collect {
        val adapter = fragment.footerAdapter
        for (i in 0 until adapter.items.size) {
            if (adapter.items[i].recentContact.contactId == it.contactId) {
                adapter.removeItem(i)
                // This ends handling of this value only; collection keeps waiting for the next.
                return@collect
            }
        }
    }
}
