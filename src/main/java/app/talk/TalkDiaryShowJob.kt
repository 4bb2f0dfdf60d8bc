package app.talk

import android.view.View
import androidx.paging.LoadState
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

private suspend fun TalkDetailActivity.showDiary() {
    // collectLatest cancels handling of an older state once a newer one arrives.
    viewModel.pagingFlow.collectLatest {
        with(mBinding) {
            if (swipeRefresh.c && it.a is LoadState.NotLoading) {
                recyclerView.scrollToPosition(0)
            }
            when (val loadState = it.a) {
                is LoadState.Error -> {
                    // this failure reloads the list instead of showing the error view
                    if (loadState.error is LoadException)
                        diaryAdapter.refresh(0)
                    else {
                        // it.a is an Error in this branch, so this passes false and stops the
                        // spinner.
                        swipeRefresh.setRefreshing(it.a is LoadState.Loading)
                        recyclerView.visibility = View.GONE
                        errorView.showError(DiaryRetryListener(this@showDiary))
                    }
                }
                is LoadState.NotLoading -> {
                    // loadState is NotLoading here, so refreshing is always switched off.
                    swipeRefresh.setRefreshing(loadState is LoadState.Loading)
                    if (it.c.a) {
                        diaryAdapter.refresh(0)
                    }
                    recyclerView.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                }
                else -> swipeRefresh.setRefreshing(loadState is LoadState.Loading)
            }
        }
    }
}
