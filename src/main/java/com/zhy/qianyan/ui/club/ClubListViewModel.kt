/*
 * Supplies the club list as a paged flow. Each clubListFlow call builds a Pager of 20 items per
 * page whose ClubListSource gets this ViewModel and the filters, and caches the stream in
 * viewModelScope.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import club.ClubListSource
import club.ClubListState
import app.account2.QianyanRepository
class ClubListViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val clubListResult = MutableLiveData<ClubListState>()
    var keyword: String? = null

    /**
     * The keyword parameter shadows the keyword property, so the source receives the argument, not
     * the field.
     */
    fun clubListFlow(
        clubTypeId: Int? = null,
        keyword: String? = null,
        recommend: Int? = null
    ) =
        Pager(
            PagingConfig(pageSize = 20, prefetchDistance = 20)
        ) {
            ClubListSource(
                this,
                clubTypeId, keyword, recommend
            )
        }.flow.cachedIn(this.viewModelScope)
}
