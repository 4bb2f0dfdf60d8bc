package app.club

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.message.NoOpIntegerConsumer
import app.message.SessionRequestProvider
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.ui.club.InviteInFragment

internal class InviteRequestLoader(
    private val fragment: InviteInFragment,
    private val nickname: String
) {
    suspend fun run() {
        // Zero selects the session request source with pages of 20. Any other value is used as the
        // club id, with pages of 10.
        if (fragment.keywordLazy.value == 0) {
            val viewModel = fragment.memberViewModel.value
            // Cached in the view model's scope so loaded pages are shared with later collectors
            // until the view model is cleared.
            val flow = Pager(
                config = PagingConfig(pageSize = 20, initialLoadSize = 20),
                pagingSourceFactory = SessionRequestProvider(
                    viewModel,
                    nickname = nickname,
                    uid = 0,
                    loader = NoOpIntegerConsumer()
                )
            ).flow
                .cachedIn(scope = viewModel.viewModelScope)
            
            // Suspends until the flow completes. Each emitted PagingData is submitted in place of
            // the last.
            flow.collect { data: PagingData<User> ->
                val chooseBeans = data.map { user: User ->
                    ChooseBean(user, fragment.userCache.keys.contains(user.userId))
                }
                fragment.adapter.submitData(chooseBeans)
            }
        } else {
            val viewModel = fragment.clubViewModel.value
            val clubId = fragment.keywordLazy.value.toInt()
            
            val flow = Pager(
                config = PagingConfig(pageSize = 10, initialLoadSize = 10),
                pagingSourceFactory = ClubPagedSourceFactory(viewModel, clubId, nickname)
            ).flow
                .cachedIn(scope = viewModel.viewModelScope)
            
            flow.collect { data: PagingData<User> ->
                val chooseBeans = data.map { user: User ->
                    ChooseBean(user, fragment.userCache.keys.contains(user.userId))
                }
                fragment.adapter.submitData(chooseBeans)
            }
        }
    }
}
