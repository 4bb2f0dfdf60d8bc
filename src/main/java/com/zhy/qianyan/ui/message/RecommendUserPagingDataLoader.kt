/*
 * Builds a paged stream of recommended users, shares it through the view model's pagedList and
 * feeds it to a FriendPagingHandler for this fragment's view.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.message.FriendPagingHandler
import app.paging.RecommendPagingSource
import com.zhy.qianyan.core.data.model.User
import kotlinx.coroutines.CoroutineScope
import app.paging2.PagingDataWrapper2

fun FriendListFragment.loadRecommendUserPagingData() {
    val viewModel = viewModel

    // Twenty items per page, prefetching twenty ahead; the factory makes a fresh source each time
    // paging invalidates.
    val pager = Pager(PagingConfig(20, 20), pagingSourceFactory = { RecommendPagingSource(viewModel.qianyanRepository) })

    val flow = pager.flow
    val viewModelScope: CoroutineScope = viewModel.viewModelScope
    val pagingLiveData = flow.cachedIn(viewModelScope).asLiveData()

    // Items match by userId; two non-User items both give null and so count as the same.
    viewModel.pagedList = PagingDataWrapper2(pagingLiveData, { current, filter -> (current as? User)?.userId == (filter as? User)?.userId }, { id: Int, user -> (user as? User)?.userId == id })

    val lifecycleOwner = this.viewLifecycleOwner
    val observer = FriendPagingHandler(this, 0)

    pagingLiveData.observe(lifecycleOwner, Observer(observer))
}
