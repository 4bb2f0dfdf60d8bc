/*
 * Switches the help list's views by the presenter's refresh load state, between the list with its
 * footer, the empty view and the error view. The activity's loaded flag carries over from one
 * emission to the next, so a finished refresh can jump back to the top.
 */
package app.setting

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.setting.HelpAndFeedbackActivity
import kotlinx.coroutines.flow.collectLatest

class HelpFeedbackInitCoroutine(private val activity: HelpAndFeedbackActivity) {

    suspend operator fun invoke() {
        val presenter = activity.presenter

        presenter.loadStateFlow.collectLatest {
            // loaded is true only when the previous emission was still refreshing. For Loading
            // then NotLoading, the second emission scrolls to 0 and then sets loaded back to
            // false.
            if (activity.loaded && it.refresh is LoadState.NotLoading) {
                activity.binding.recyclerView.scrollToPosition(0)
            }
            val value = it.refresh is LoadState.Loading
            activity.loaded = value
            when (val state = it.refresh) {
                is LoadState.Error -> {
                    activity.binding.recyclerView.isGone = true
                    activity.binding.footerView.isGone = true
                    activity.binding.emptyView.isGone = true
                    // A LoadException shows the fixed load-error text; any other error sets the
                    // error view's retry to refresh again.
                    when (state.error) {
                        is converters.date.LoadException -> {
                            activity.binding.errorView.showText(R.string.error_load)
                        }
                        else -> {
                            activity.binding.errorView.setRetryListener {
                                presenter.refresh()
                            }
                        }
                    }
                }
                is LoadState.NotLoading -> {
                    activity.binding.errorView.isGone = true
                    activity.binding.recyclerView.isVisible = true
                    activity.binding.footerView.isVisible = true
                    activity.binding.emptyView.isGone = true
                }
                is LoadState.Loading -> {
                    activity.binding.errorView.isGone = true
                    activity.binding.recyclerView.isGone = true
                    activity.binding.footerView.isGone = true
                    activity.binding.emptyView.isVisible = true
                }
            }
        }

    }

}
