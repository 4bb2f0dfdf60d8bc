package app.talk

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

/** Shows the load states of the talk's diaries; once they run out, or the talk has none, its comments load. */
suspend fun TalkDetailActivity.showDiary() {
    // collectLatest cancels handling of an older state once a newer one arrives.
    footerHelper.loadStateFlow.collectLatest {
        with(binding!!) {
            if (swipeRefreshLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
                recyclerView.scrollToPosition(0)
            }
            when (val loadState = it.refresh) {
                is LoadState.Error -> {
                    // an empty first page: the comments load instead of the error view
                    if (loadState.error is LoadException)
                        commentViewModel.getCommentList(0)
                    else {
                        // it.refresh is an Error in this branch, so this passes false and stops the
                        // spinner.
                        swipeRefreshLayout.setRefreshing(it.refresh is LoadState.Loading)
                        recyclerView.visibility = View.GONE
                        hintView.showError { footerHelper.retry() }
                    }
                }
                is LoadState.NotLoading -> {
                    // loadState is NotLoading here, so refreshing is always switched off.
                    swipeRefreshLayout.setRefreshing(loadState is LoadState.Loading)
                    if (it.append.endOfPaginationReached) {
                        commentViewModel.getCommentList(0)
                    }
                    recyclerView.visibility = View.VISIBLE
                    hintView.visibility = View.GONE
                }
                else -> swipeRefreshLayout.setRefreshing(loadState is LoadState.Loading)
            }
        }
    }
}
