/*
 * Builds a paged search for users matching nickname and feeds it into the fragment's invite
 * adapter. A clubId of 0 pages through SessionRequestProvider on the member view model, 20 at a
 * time. Any other clubId pages that club through ClubPagedSourceFactory on the club view model, 10
 * at a time. Both branches wrap each User in a ChooseBean, marked as chosen when its userId is
 * already a key of populatorCache.
 */
package app.club

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.message.NoOpIntegerConsumer
import app.message.SessionRequestProvider
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.ui.club.ClubSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class InviteRequestLoader(
    private val fragment: ClubSearchFragment,
    private val nickname: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.clubId == 0) {
            val viewModel = fragment.memberViewModel
            val flow = Pager(
                config = PagingConfig(pageSize = 20, initialLoadSize = 20),
                pagingSourceFactory = SessionRequestProvider(
                    viewModel,
                    nickname,
                    0,
                    NoOpIntegerConsumer()
                ) as () -> PagingSource<Int, Any>
            ).flow
                .cachedIn(scope = viewModel.viewModelScope)
            
            // collect keeps suspending while the pager emits, so this job runs until its scope is
            // cancelled, re-mapping and resubmitting each new PagingData.
            flow.collect { data: PagingData<Any> ->
                val chooseBeans = data.map { item ->
                    val user = item as User
                    // The chosen flag is read as each item is mapped, so later changes to
                    // populatorCache appear only in data mapped afterwards; any item that is not a
                    // User makes the cast throw.
                    ChooseBean(user, fragment.populatorCache.keys.contains(user.userId))
                }
                fragment.clubInviteAdapter.submitData(chooseBeans)
            }
        } else {
            val viewModel = fragment.clubViewModel
            val clubId = fragment.clubId
            
            val flow = Pager(
                config = PagingConfig(pageSize = 10, initialLoadSize = 10),
                pagingSourceFactory = ClubPagedSourceFactory(viewModel, clubId, nickname)
            ).flow
                .cachedIn(scope = viewModel.viewModelScope)
            
            flow.collect { data: PagingData<Any> ->
                val chooseBeans = data.map { item ->
                    val user = item as User
                    ChooseBean(user, fragment.populatorCache.keys.contains(user.userId))
                }
                fragment.clubInviteAdapter.submitData(chooseBeans)
            }
        }
    }
}
