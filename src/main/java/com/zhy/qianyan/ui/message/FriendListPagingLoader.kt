package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer
import app.message.FriendPagingHandler
import app.message.TotalCountCallback

class FriendListPagingLoader(
    private val fragment: FriendListFragment,
    private val keyword: String?
) {

    /** Loads the paged users for the fragment's type and observes them on its view lifecycle. */
    fun load() {
        val viewModel = fragment.viewModel
        val type = fragment.type
        val userId = fragment.userId.value as Int
        // Uses the fragment's type and user with this loader's keyword, which may differ from the
        // view model's current keyword.
        val livePagingState = viewModel.loadPagedData(type, keyword, userId, TotalCountCallback(fragment, 0))

        // Throws when the fragment has no view.
        val owner = fragment.viewLifecycleOwner
        livePagingState.observe(owner, Observer(FriendPagingHandler(fragment, 0)))
    }
}
