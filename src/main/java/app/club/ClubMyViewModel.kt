/*
 * Exposes the user's clubs as paged data: the getter builds a new Pager over ClubMyPagingSource on
 * each access, loading 20 items per page, casts items to MyClubItem and caches the stream in
 * viewModelScope.
 */
package app.club

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.map
import app.account2.QianyanRepository
import app.paging.ClubMyPagingSource
import com.zhy.qianyan.core.data.model.MyClubItem
import kotlinx.coroutines.flow.Flow

class ClubMyViewModel(private val qianyanRepository: QianyanRepository) : ViewModel() {

    val flow: Flow<PagingData<MyClubItem>>
        get() = Pager(
            PagingConfig(pageSize = 20, prefetchDistance = 20),
            pagingSourceFactory = { ClubMyPagingSource(qianyanRepository) }
        ).flow.map { data -> data.map { it as MyClubItem } }.cachedIn(viewModelScope)
}
