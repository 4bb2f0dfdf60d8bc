/*
 * Builds a pager of system notices with page size 10 and prefetch distance 10, caches its flow in
 * the view model's scope, and submits each PagingData to the adapter.
 */
package app.setting

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.SystemNoticePagingSource
import com.zhy.qianyan.ui.setting.SystemNoticeActivity

internal suspend fun SystemNoticeActivity.SystemNoticeRequestJob() {
    val viewModel = this.viewModel
    Pager(
        config = PagingConfig(10, 10),
        pagingSourceFactory = { SystemNoticePagingSource(viewModel.qianyanRepository) },
    ).flow.cachedIn(viewModel.viewModelScope).collect {
        adapter.submitData(it)
    }
}
