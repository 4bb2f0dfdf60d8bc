/*
 * Builds a paged talk stream and caches it in the view model scope. Team sessions whose talkId
 * starts with "club" get club talks; all others get the user's own talks. Each page snapshot is
 * then fed to the adapter.
 */
package app.message

import app.paging.ClubTalkPagingSource
import app.paging.MineTalkPagingSource
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.MineTalkActivity
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.PagingData
import com.zhy.qianyan.core.data.model.Talk
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest

suspend fun mineTalkRequestCoroutine(activity: MineTalkActivity) {
    // startsWith with ignoreCase false is case-sensitive, so an id starting with "Club" takes the
    // else branch.
    val flow = if (activity.sessionType == SessionTypeEnum.Team &&
        activity.talkId.startsWith("club", false)) {
        
        val viewModel = activity.viewModel
        val clubId = activity.talkId
        // Page size 20 and prefetch distance 20.
        Pager(PagingConfig(20, 20)) { ClubTalkPagingSource(viewModel.messageRepository, clubId) }
            .flow.cachedIn(viewModel.viewModelScope)
    } else {
        val viewModel = activity.viewModel
        Pager(PagingConfig(20, 20)) { MineTalkPagingSource(viewModel.messageRepository) }
            .flow.cachedIn(viewModel.viewModelScope)
    }

    // collectLatest cancels a pending submitData when a newer PagingData arrives.
    flow.collectLatest { talks ->
        @Suppress("UNCHECKED_CAST")
        activity.talkAdapter.submitData(talks as PagingData<Talk>)
    }
}
