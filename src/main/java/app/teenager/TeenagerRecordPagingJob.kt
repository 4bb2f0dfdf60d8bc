/*
 * Builds a Pager with page size 10 and prefetch distance 10, whose source comes from
 * ArgumentIntSupplier, and caches its flow in the view model's scope. Each PagingData it emits
 * goes into the activity's record adapter.
 */
package app.teenager

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.diary.ArgumentIntSupplier
import app.paging.TeenagerModeDiaryRecordPagingSource
import com.zhy.qianyan.ui.teenager.TeenagerModeRecordActivity

/**
 * 加载记录列表
 */
class TeenagerRecordPagingJob(private val activity: TeenagerModeRecordActivity) {
    suspend fun run() {
        activity.viewModel.value.also {
            Pager(
                PagingConfig(10, 10),
                null,
                pagingSourceFactory = {
                    ArgumentIntSupplier(1, it).invoke() as TeenagerModeDiaryRecordPagingSource
                }
            ).flow.cachedIn(it.viewModelScope).collect {
                // submitData suspends until a newer generation replaces this one, so collection
                // keeps running while the list is shown.
                activity.teenagerRecord().submitData(it)
            }
        }
    }
}
