/*
 * Supplies the current user's clubs as a paged flow backed by MyClubsSource, 20 items per page,
 * cached in viewModelScope.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import club.MyClubsSource
import com.zhy.qianyan.core.data.model.MyClubItem
import kotlinx.coroutines.flow.Flow
import app.account2.QianyanRepository
class ClubMyViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {

    /**
     * Each read of this property builds a new Pager and a new cached stream, so two reads give two
     * independent flows.
     */
    val pagedMyClubs: Flow<PagingData<MyClubItem>>
        get() {
            return Pager(PagingConfig(pageSize = 20, prefetchDistance = 20)) {
                MyClubsSource(
                    this
                )
            }.flow.cachedIn(viewModelScope)
        }
}
