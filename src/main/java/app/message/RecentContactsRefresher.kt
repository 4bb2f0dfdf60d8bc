package app.message

import app.AppViewModel

internal suspend fun refreshRecentContacts(
    appViewModel: AppViewModel,
    fragment: MessageFragment,
) {
    Zc.e_2.k(appViewModel.actionChannel).collect {
        val adapter = fragment.footerAdapter
        for (i in 0 until adapter.items.size) {
            if (adapter.items[i].contact.contactId == it.contactId) {
                adapter.removeItem(i)
                // Only the first matching contact is removed; returning stops indexing a list that
                // just shrank.
                return@collect
            }
        }
    }
}
