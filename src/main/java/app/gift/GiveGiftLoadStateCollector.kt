/*
 * Mirrors the paging adapter's refresh state onto the gift list screen. It collects the adapter's
 * load-state flow and, for each refresh state, switches which of the hint, list, footer and
 * loading views are visible. The fragment's isLoading flag is shared between these branches:
 * Loading sets it, and NotLoading or Error clear it. Because of this, the list scrolls back to the
 * top only when a refresh that was seen loading finishes.
 */
package app.gift

import android.view.View
import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.zhy.qianyan.R
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

class GiveGiftLoadStateCollector(
    private val fragment: GiveGiftFragment
) {
    suspend fun invokeSuspend() {
        fragment.adapter.loadStateFlow.collectLatest {
            // The non-null assertion throws if the fragment's binding is null at the moment a
            // state arrives.
            val viewBinding = fragment.binding!!
            // Only the refresh state is examined, so append and prepend states leave these views
            // as they are.
            when (val loadState = it.refresh) {
                is LoadState.NotLoading -> {
                    // Jump back to the top once a refresh has finished
                    if (fragment.isLoading) {
                        viewBinding.recyclerView.scrollToPosition(0)
                    }
                    fragment.isLoading = false
                    viewBinding.hintView.visibility = View.GONE
                    viewBinding.recyclerView.visibility = View.VISIBLE
                    viewBinding.footerView.isVisible = true
                    viewBinding.loadingView.visibility = View.GONE
                }

                is LoadState.Loading -> {
                    fragment.isLoading = true
                    viewBinding.hintView.visibility = View.GONE
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.footerView.isVisible = false
                    viewBinding.loadingView.visibility = View.VISIBLE
                }

                is LoadState.Error -> {
                    fragment.isLoading = false
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.footerView.isVisible = false
                    viewBinding.loadingView.visibility = View.GONE
                    // A LoadException gets a fixed network-anomaly hint with no action, while any
                    // other error gets a hint whose listener calls the fragment's request again.
                    if (loadState.error is LoadException) {
                        viewBinding.hintView.show(R.string.network_anomaly, R.drawable.ic_empty_error, null, null)
                    } else {
                        viewBinding.hintView.showWithListener {
                            fragment.request()
                        }
                    }
                }
            }
        }
    }
}
