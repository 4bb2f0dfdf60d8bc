/*
 * Serves paged club lists and tag-list state to the club list screen. Pages of 20 come from
 * ClubPagingSource, and the flow is cached in viewModelScope.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.zhy.qianyan.core.data.model.ClubItem
import kotlinx.coroutines.flow.map
import app.account2.QianyanRepository
import app.paging.ClubPagingSource

class ClubListViewModel(
    internal val repository: QianyanRepository
) : ViewModel() {

    internal val _uiState = MutableLiveData<ClubListUiModel>()
    val uiState = _uiState

    var keyword: String? = null

    /**
     * Each call creates a new Pager and cached flow. Every item is cast to ClubItem, so any other
     * item type would throw a ClassCastException.
     */
    fun getPagedClubs(tagId: Int? = null, keyword: String? = null, joinType: Int? = null) = Pager(
        PagingConfig(20, 20),
        pagingSourceFactory = {
            ClubPagingSource(repository, tagId, keyword, joinType)
        }
    ).flow.map { data -> data.map { it as ClubItem } }.cachedIn(viewModelScope)
}
