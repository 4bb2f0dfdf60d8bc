/*
 * Shows a two-column paged grid of scrap sheets, configured by the arguments that newInstance
 * writes. onViewCreated wires the adapter's click callbacks, a load-state footer and
 * swipe-to-refresh. It then collects the adapter's load states to drive the spinner, the hint view
 * and the host's loading listener. Delete, recover and unfavourite outcomes arrive through the
 * view model's LiveData, and updateUi either removes the affected item from the paging wrapper or
 * reloads the list. loadScrapSheets picks the paging job by mode and launches a new one on each
 * call.
 */
package app.scrap2

import app.paging2.PermissionFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.flags.GridSpanSizeLookup
import app.article.collection.MultiActionHandler2
import app.found.MultiResultHandler
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper2
import app.scrap4.ScrapAdapter
import app.signing.RequestSigner
import app.ui.binding.RefreshListBinding6
import com.zhy.qianyan.core.data.model.Scrap
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

class ScrapSheetListFragment : Hilt_ScrapSheetListFragment(), ActionListener {

    companion object Factory {

        /**
         * Stores the parameters in the arguments bundle, which Android restores when it recreates
         * the fragment, so the lazy readers below still see them. A null userId or status leaves
         * its key out.
         */
        fun newInstance(mode: Int,
                        userId: Int?,
                        status: Int? = null,
                        swipeRefreshEnable: Boolean = true): ScrapSheetListFragment {
            val args = Bundle()
            args.putInt("mode", mode)
            if (userId != null) {
                args.putInt("user_id", userId)
            }
            if (status != null) {
                args.putInt("status", status)
            }
            args.putBoolean("swipe_refresh_enable", swipeRefreshEnable)
            val fragment = ScrapSheetListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; every binding!! below assumes the view
     * exists at that moment.
     */
    private var binding: RefreshListBinding6? = null

    /**
     * Listener from setListener, called with true while a refresh is loading and false once it is
     * not.
     */
    private var footerAdapter: MultiResultHandler? = null

    /**
     * Refresh state of the previous load-state emission, kept so the collector can spot the
     * Loading to NotLoading edge.
     */
    private var isLoading = false

    val viewModel: ScrapSheetListViewModel by viewModels()
    /**
     * Lazy because both requireActivity and mode need an attached fragment, which is not yet
     * available at construction.
     */
    val scrapAdapter: ScrapAdapter by lazy { ScrapAdapter(requireActivity(), viewModel, mode) }
    val mode: Int by lazy { requireArguments().getInt("mode") }
    /**
     * The user whose sheets are listed: 0 when newInstance was given none. The grid below uses a
     * fixed 2 columns.
     */
    val spanCount: Int by lazy { requireArguments().getInt("user_id") }
    /**
     * A missing "status" key gives 1; a fragment without arguments gives null.
     */
    val status: Int? by lazy { arguments?.getInt("status", 1) }
    private val swipeRefreshEnabled: Boolean by lazy { requireArguments().getBoolean("swipe_refresh_enable") }
    /**
     * Decides which title string updateTitle picks: a list inside another fragment's pager.
     */
    private val isInPager: Boolean by lazy { parentFragment != null }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RefreshListBinding6.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view is not kept alive while the fragment
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        viewModel.uiState.observe(viewLifecycleOwner, ::updateUi)
        // The cover handler is set only for status 0. A missing status key reads as 1, so
        // fragments created without a status never get it.
        if (status == 0) {
            scrapAdapter.onCoverClick = ::onCoverClick
        }
        @Suppress("UNCHECKED_CAST")
        scrapAdapter.onEmptyClick = ClubRefreshTask(0, this) as () -> Unit
        scrapAdapter.onItemClick = ::onMenuClick
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // The load state footer after the last item spans the whole row
        layoutManager.spanSizeLookup = GridSpanSizeLookup(2) { position -> position == scrapAdapter.itemCount }
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = scrapAdapter.withLoadStateFooter(
            LoadStateFooterAdapter(onRetry = { scrapAdapter.retry() }))
        binding!!.swipeLayout.isEnabled = swipeRefreshEnabled
        binding!!.swipeLayout.setColorSchemeResources(2131099708)
        binding!!.swipeLayout.setOnRefreshListener { loadScrapSheets() }
        // Bound to the view's lifecycle, so collection pauses while stopped and ends with the
        // view; collectLatest drops an unfinished block when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            scrapAdapter.loadStateFlow.collectLatest { loadStates ->
                // scrollToTop：加载完成后的第一页
                if (isLoading && loadStates.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                // Example: one emission with refresh Loading sets this to true; the next with
                // NotLoading scrolls to position 0 and sets it back to false, so the scroll
                // happens once per refresh.
                isLoading = loadStates.refresh is LoadState.Loading
                footerAdapter?.invoke(isLoading)
                if (swipeRefreshEnabled) {
                    binding!!.swipeLayout.isRefreshing = isLoading
                }
                val loadState = loadStates.refresh
                // A failed refresh hides the list and stretches the hint view over the whole area.
                // A LoadException shows the empty state, while any other error gets a retry
                // listener that reruns the adapter's load.
                if (loadState is LoadState.Error) {
                    binding!!.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding!!.recyclerView.visibility = View.GONE
                    if (loadState.error is LoadException) {
                        binding!!.hintView.showEmpty(null)
                    } else {
                        binding!!.hintView.setRetryListener {
                            scrapAdapter.retry()
                        }
                    }
                }
                // Any settled refresh brings the list back and hides the hint view, undoing the
                // error layout above.
                if (loadState is LoadState.NotLoading) {
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.hintView.visibility = View.GONE
                }
            }

        }
        // First load, queued until the fragment is resumed.
        loadScrapSheets()
    }

    /**
     * The isAdded guard avoids starting a load in a fragment that is no longer attached to its
     * host.
     */
    override fun onConfirm(title: String?, isDefaultSelected: Boolean) {
        if (isAdded) {
            loadScrapSheets()
        }
    }

    /**
     * Sheets in the recycle bin offer recover or delete.
     */
    private fun onCoverClick(scrap: Scrap) {
        MessageListHandler(0, this).invoke(scrap)
    }

    /**
     * A favourite sheet's menu offers to remove it from the favourites.
     */
    private fun onMenuClick(scrap: Scrap) {
        MultiActionHandler2(2, this).invoke(scrap)
    }

    /**
     * The listener of the host's pager: told whether the list is loading.
     */
    fun setListener(listener: MultiResultHandler) {
        footerAdapter = listener
    }

    /**
     * Mode values other than 0 and 1 load nothing. Each call adds another job to the fragment's
     * lifecycleScope, held back until the fragment is resumed.
     */
    fun loadScrapSheets() {
        when (mode) {
            0 -> {
                lifecycleScope.launchWhenResumed { sheetPagingJob() }
            }
            1 -> {
                lifecycleScope.launchWhenResumed { favoriteSheetPagingJob() }
            }
        }
    }

    /**
     * Only the first non-null event field is handled, in this order. A null from
     * getContentIfNotHandled skips the action. Example: a model with deleteScrapSheetSuccess
     * holding 5 sends RemoveById(5) to selectedScraps; nothing happens while selectedScraps is
     * null.
     */
    private fun updateUi(uiModel: ScrapListBinUiModel) {
        if (uiModel.deleteScrapSheetSuccess != null) {
            uiModel.deleteScrapSheetSuccess.getContentIfNotHandled()
                ?.let { viewModel.selectedScraps?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(it)) }
        } else if (uiModel.deleteScrapSheetError != null) {
            uiModel.deleteScrapSheetError.getContentIfNotHandled()?.let { showToast(it) }
        } else if (uiModel.recoverScrapSheetSuccess != null) {
            uiModel.recoverScrapSheetSuccess.getContentIfNotHandled()
                ?.let { viewModel.selectedScraps?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(it)) }
        } else if (uiModel.recoverScrapSheetError != null) {
            uiModel.recoverScrapSheetError.getContentIfNotHandled()?.let { showToast(it) }
        } else if (uiModel.deleteScrapSheetFavoriteSuccess != null) {
            uiModel.deleteScrapSheetFavoriteSuccess.getContentIfNotHandled()?.let {
                showToast("已经取消收藏")
                // The event carries no sheet id, so the whole list reloads.
                loadScrapSheets()
            }
        } else if (uiModel.deleteScrapSheetFavoriteError != null) {
            uiModel.deleteScrapSheetFavoriteError.getContentIfNotHandled()?.let { showToast(it) }
        }
    }

    /**
     * The header appears only in mode 0 when status is not 0, reading for example "title (12)"
     * when sheetCount is 12. It reads binding, so it must run after onCreateView.
     */
    fun updateTitle() {
        if (mode == 0 && status != 0) {
            binding!!.header.visibility = View.VISIBLE
            val text = requireContext().getText(if (isInPager) 2131952395 else 2131952749)
            binding!!.header.setTitle("$text (${viewModel.sheetCount})")
        }
    }
}
