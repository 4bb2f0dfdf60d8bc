/*
 * Shows a paged list of history records in a RecyclerView, with a HintView in its place when the
 * first load fails. onCreateView builds the binding by hand from the inflated layout.
 * onViewCreated attaches the adapter with a retry footer and starts two lifecycle coroutines. One
 * watches the adapter's load states to switch between list and hint and to scroll back to the top
 * after a refresh. The other builds a Pager from the Int argument and submits its pages to the
 * adapter. The binding is only set between onCreateView and onDestroyView, and every binding!!
 * depends on that.
 */
package app.account3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.HistoryAdapter
import com.zhy.qianyan.core.data.model.HistoryInfo
import app.paging.AssetHistoryPagingSource
import app.paging2.LoadStateFooterAdapter
import com.zhy.qianyan.R
import com.zhy.qianyan.view.HintView
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.HistoryListBinding
class HistoryListFragment : HiltFragmentBaseTwo() {
    private var binding: HistoryListBinding? = null

    /**
     * True when the last seen refresh state was Loading, so the next emission can detect the
     * Loading to NotLoading transition.
     */
    private var isLoading = false

    val pagingAdapter by lazy { HistoryAdapter(requireContext(), dataDelegate) }

    private val historyViewModel by viewModels<HistoryViewModel>()

    /**
     * Read lazily from the arguments under ARG; requireArguments throws if the fragment was
     * created without a bundle, and getInt gives 0 when the key is absent.
     */
    val dataDelegate by lazy { requireArguments().getInt(ARG) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.history_list, container, false)
        // Tracks the id being looked up, so the exception below names the first required view not
        // found.
        var missingViewId = R.id.hint_view
        val hintView = view.findViewById<HintView>(R.id.hint_view)
        if (hintView != null) {
            missingViewId = R.id.recycler_view
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                // Assumes the layout root is a ConstraintLayout; any other root type fails with
                // ClassCastException.
                val root = view as ConstraintLayout
                binding = HistoryListBinding(root, hintView, recyclerView)
                return root
            }
        }
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed; any later binding!!
        // would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding!!.run {
            recyclerView.layoutManager = linearLayoutManager
            // The footer reflects append load states, and its retry re-runs the failed load on the
            // same paging adapter.
            val withLoadState =
                pagingAdapter.withLoadStateFooter(LoadStateFooterAdapter(
                    onRetry = { pagingAdapter.retry() }))
            recyclerView.adapter = withLoadState
        }
        lifecycleScope.launchWhenStarted {
            pagingAdapter.loadStateFlow.collectLatest { loadState ->
                if (isLoading) {
                    if (loadState.refresh is LoadState.NotLoading) {
                        binding!!.recyclerView.scrollToPosition(0)
                    }
                }

                isLoading = loadState.refresh is LoadState.Loading
                when (loadState.refresh) {
                    is LoadState.Error -> {
                        binding!!.apply {
                            recyclerView.isGone = true
                            val throwException = (loadState.refresh as LoadState.Error).error
                            // A LoadException shows plain text with no action; any other error
                            // shows a hint whose action retries the load.
                            if (throwException is LoadException) {
                                hintView.showText(null)
                            } else hintView.showWithListener {
                                pagingAdapter.retry()
                            }
                        }
                    }

                    is LoadState.NotLoading -> {
                        binding!!.apply {
                            recyclerView.isVisible = true
                            hintView.isGone = true
                        }
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            dataDelegate?.let {
                // Built once, but the factory calls it for every new paging source the Pager
                // requests, casting each result to AssetHistoryPagingSource.
                val source = NewAccountAction(historyViewModel, it)
                // Page size 10 with prefetch distance 10; cachedIn keeps loaded pages in the view
                // model's scope, and each item is cast to HistoryInfo before submission.
                Pager(PagingConfig(10, 10), pagingSourceFactory = { source.invoke() as AssetHistoryPagingSource }).flow.cachedIn(
                    historyViewModel.viewModelScope
                ).collectLatest { pagingAdapter.submitData(it.map { item -> item as HistoryInfo }) }
            }
        }
    }

    companion object {
        /**
         * Key of the Int argument that TypeTabPagerAdapter sets, handed to NewAccountAction.
         */
        private const val ARG = "type"
    }
}
