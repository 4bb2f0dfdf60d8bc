/*
 * Pages club members filtered by the current club role and a keyword, wraps them with
 * ClubUserSameItem as the view model's chooseUsers and observes them on the activity.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import club.ClubUserSameItem
import kotlinx.coroutines.CoroutineScope
import app.message.ActivityViewModelObserver
import app.paging2.PagingDataWrapper
import app.paging.ChooseClubMemberPagingSource

fun SetClubChatManagerActivity.initClubChatUsers(keyword: String) {
    val viewModel = viewModel
    // Read once here, so every source made by this pager uses the role held at call time.
    val clubRoleValue = clubRole
    // Ten items per page, prefetching ten ahead.
    val pager = Pager(
        PagingConfig(10, 10),
        pagingSourceFactory = { ChooseClubMemberPagingSource(viewModel.qianyanRepository, clubRoleValue, keyword) }
    )

    val viewModelScope: CoroutineScope = viewModel.viewModelScope
    val pagingLiveData = pager.flow.cachedIn(viewModelScope).asLiveData() as MutableLiveData
    viewModel.chooseUsers = PagingDataWrapper(pagingLiveData, ClubUserSameItem())
    pagingLiveData.observe(this, Observer(ActivityViewModelObserver(this, 0)::invoke))
}
