/*
 * Builds a paged stream of users matching a keyword or tag, publishes it as the view model's
 * pagedList and observes it with a FriendPagingHandler for the fragment's view.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.message.FriendPagingHandler
import app.paging.SearchUserPagingSource
import com.zhy.qianyan.core.data.model.User
import kotlinx.coroutines.CoroutineScope
import app.paging2.PagingDataWrapper2

fun FriendListFragment.loadSearchUserPagingData(keyWord: String) {
    val viewModel = this.viewModel
    // A tag page's users are those holding its tag (tag_id; 0 for a search by keyword).
    val tagId = this.tagId

    // keyWord and tagId are fixed at call time, so later sources keep this search even if the
    // fragment's tagId changes.
    val pager = Pager(
        PagingConfig(20, 20),
        pagingSourceFactory = { SearchUserPagingSource(viewModel.qianyanRepository, keyWord, tagId) }
    )

    val flow = pager.flow
    val viewModelScope: CoroutineScope = viewModel.viewModelScope
    val pagingLiveData = flow.cachedIn(viewModelScope).asLiveData()
    viewModel.pagedList = PagingDataWrapper2(
        pagingLiveData,
        { current, filter -> (current as? User)?.userId == (filter as? User)?.userId },
        { id: Int, user -> (user as? User)?.userId == id },
    )
    // Tied to the view lifecycle, so it stops when the view is destroyed.
    pagingLiveData.observe(viewLifecycleOwner, Observer(FriendPagingHandler(this, 0)))
}
