package app.setting

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.talk.TalkTagSupplier
import com.zhy.qianyan.ui.setting.SystemNoticeActivity

private suspend fun SystemNoticeActivity.SystemNoticeRequestJob() {
    val viewModel = viewModel.value
    // Pages of 10 items, with the next page requested when 10 items remain. cachedIn keeps loaded
    // pages for the lifetime of the ViewModel's scope.
    Pager(
        config = PagingConfig(10, 10),
        pagingSourceFactory = TalkTagSupplier(
            targetUserId = 1,
            viewModel = viewModel
        ),
    ).flow.cachedIn(viewModel.viewModelScope).collect {
        adapter.submitData(it)
    }
}
