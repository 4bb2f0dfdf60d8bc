/*
 * Pages the help messages from the view model's paging source, twenty per page from a null start
 * key, and hands each PagingData to the activity's presenter; the cached flow is kept in the view
 * model's scope.
 */
package app.setting

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.setting.HelpAndFeedbackActivity

class HelpFeedbackRequestCoroutine(private val activity: HelpAndFeedbackActivity) {

    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val flow = Pager(
            pagingSourceFactory = viewModel.getHelpMessagesPagingSourceFactory(),
            initialKey = null,
            config = PagingConfig(pageSize = 20)
        ).flow.cachedIn(viewModel.viewModelScope)
        flow.collect {
            activity.presenter.submitData(it)
        }
    }
}
