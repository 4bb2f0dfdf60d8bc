/*
 * Shows scrap books in a two-column grid that pages in ten at a time, with a load-state footer and
 * pull-to-refresh. Fragment arguments choose the data source, user, status and edit mode. request
 * builds a Pager for the chosen mode, caches its flow in the view model's scope, stores a
 * PagingDataWrapper2 on the view model and submits each page to sheetAdapter. The view model's
 * state feeds onStateChanged, which removes deleted or recovered books through that wrapper. Views
 * are reachable only between onCreateView and onDestroyView.
 */
package app.scrap2

import app.paging2.PermissionFragment
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.paging.PagingSource
import app.article.collection.ActivityResultActions
import app.callbacks.ClickCallback
import app.flags.GridSpanSizeLookup
import app.paging.ScrapBookListPagingSource
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper2
import app.ui.binding.RefreshListBinding6
import app.scrap4.ImageButtonAdapter
import app.scrap4.ScrapBookAdapter
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapBook
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

class ScrapBookListFragment : Hilt_ScrapBookListFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after they are
     * destroyed.
     */
    private var _binding: RefreshListBinding6? = null

    /**
     * Throws when read while _binding is null, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding: RefreshListBinding6 get() = _binding!!

    val viewModel by viewModels<ScrapBookListViewModel>()

    /**
     * The paged books; in edit mode each cover carries its edit button.
     */
    val sheetAdapter by lazy { ScrapBookAdapter(favoriteOnly) }

    /**
     * The row with the button that creates a book, shown above the books in edit mode.
     */
    val adapter by lazy { ImageButtonAdapter() }

    /**
     * Chooses the source in request: 0 uses BookRequestFactory, 1 uses ScrapBookListPagingSource
     * and any other value loads nothing. A missing argument gives 0.
     */
    val requestMode: Int by lazy { arguments?.getInt("mode") ?: 0 }

    /**
     * The user whose books are listed.
     */
    private val sortOrder: Int by lazy { arguments?.getInt("user_id") ?: 0 }

    /**
     * The books' status: a missing key gives 1, and this is null only when there are no arguments
     * at all.
     */
    val sheetId: Int? by lazy { arguments?.getInt("status", 1) }

    /**
     * Edit mode: the create button row leads the list and an empty list is no error.
     */
    val favoriteOnly: Boolean by lazy { arguments?.getBoolean("is_edit_mode") ?: false }

    /**
     * Gets the create-book screen's result. RESULT_OK re-runs request, which builds a new Pager,
     * and any other code is ignored. The launch waits until the fragment is started.
     */
    @JvmField
    val routerCallback = object : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            lifecycleScope.launchWhenStarted {
                when (resultCode) {
                    RESULT_OK -> request()
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RefreshListBinding6.inflate(layoutInflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops state delivery once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        adapter.also {
            // The button creates a new book; the result reloads the list.
            it.callback = object : ClickCallback {
                override fun onClicked() {
                    DRouter.build("qianyan://app/app/edit_scrap_book").start(requireActivity(), routerCallback)
                }
            }
        }
        sheetAdapter.also {
            it.clickCallback = ActivityResultActions(1, this)
            it.touchHelper = BookSelectionHandler(this)
        }
        // Edit mode puts the button row above the paged list; in both modes the footer's retry
        // re-runs the failed page load.
        val mAdapter = if (!favoriteOnly) {
            sheetAdapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { sheetAdapter.retry() }))
        } else {
            ConcatAdapter(adapter, sheetAdapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { sheetAdapter.retry() })))
        }
        binding.recyclerView.also {
            // Worked example: in edit mode with 5 books, the button row is position 0, the books
            // are 1 to 5 and the footer is 6, which is itemCount 5 plus 1. Outside edit mode the
            // footer sits at itemCount.
            it.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // The footer after the last book spans the whole row.
                spanSizeLookup = GridSpanSizeLookup(2) { position -> position == sheetAdapter.itemCount + (if (favoriteOnly) 1 else 0) }
            }
            it.adapter = mAdapter
        }
        binding.swipeLayout.also {
            it.setColorSchemeResources(R.color.colorAccent)
            // refresh reloads the paging data from its first page. The indicator is then driven by
            // the load-state collector below.
            it.setOnRefreshListener { sheetAdapter.refresh() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops the handling of an older load state as soon as a newer one
            // arrives.
            sheetAdapter.loadStateFlow.collectLatest { loadStates ->
                // 下拉刷新完成后回到顶部
                if (binding.swipeLayout.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    binding.recyclerView.scrollToPosition(0)
                }
                // This must follow the scroll check. Clearing the flag first would make that check
                // false, and the list would never return to the top after a pull-to-refresh.
                binding.swipeLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                // 非收藏模式下根据加载结果切换列表与状态页
                if (!favoriteOnly) {
                    val refresh = loadStates.refresh
                    if (refresh is LoadState.Error) {
                        // While a refresh error is shown, the hint view takes the full height and
                        // the grid is removed from layout.
                        binding.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.recyclerView.visibility = View.GONE
                        // LoadException means an empty result, so the empty page is shown
                        // without a retry action.
                        if (refresh.error is LoadException) {
                            binding.hintView.showEmpty(null)
                        } else {
                            // Other errors get a retry that re-runs the failed load through the
                            // adapter.
                            binding.hintView.setRetryListener { sheetAdapter.retry() }
                        }
                    } else if (refresh is LoadState.NotLoading) {
                        // Restores the grid after an earlier error swapped it for the hint view.
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.hintView.visibility = View.GONE
                    }
                }
            }
        }
        // Starts the first load. Each later call, such as after RESULT_OK, replaces the pager.
        request()
    }

    /**
     * 根据请求模式 [requestMode] 加载不同的分页数据。
     */
    fun request() {
        // Each branch builds a fresh Pager that loads 10 items per page and prefetches when within
        // 10 items of either end. Caching its flow in viewModelScope keeps loaded pages when the
        // fragment's view is recreated. Work waits until the fragment is started.
        when (requestMode) {
            0 -> lifecycleScope.launchWhenStarted {
                val model = viewModel
                val order = sortOrder
                val id = sheetId
                val favorite = favoriteOnly
                // 切换数据源
                @Suppress("UNCHECKED_CAST")
                val liveData = Pager(
                    PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 10
                    ), null,
                    BookRequestFactory(
                        model,
                        order,
                        id,
                        favorite
                    ) as () -> PagingSource<Int, ScrapBook>
                ).flow
                    .cachedIn(model.viewModelScope)
                    .asLiveData()
                // pagingFlow is what onStateChanged uses to remove books. Until it is set, the
                // null-safe calls in onStateChanged skip the removal.
                @Suppress("UNCHECKED_CAST")
                model.pagingFlow = PagingDataWrapper2(liveData, SameBookComparator() as (ScrapBook?, ScrapBook) -> Boolean, BookIdMatcher() as (Int, ScrapBook) -> Boolean)
                // Each PagingData is submitted against the view lifecycle, so submission stops
                // with the view.
                liveData.observe(viewLifecycleOwner) {
                    sheetAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
            // This source needs only scrapRepository; the user, status and edit-mode arguments
            // play no part.
            1 -> lifecycleScope.launchWhenStarted {
                val model = viewModel
                // 切换数据源
                val liveData = Pager(
                    PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 10
                    ), null
                ) {
                    @Suppress("UNCHECKED_CAST")
                    ScrapBookListPagingSource(model.scrapRepository) as PagingSource<Int, ScrapBook>
                }.flow
                    .cachedIn(model.viewModelScope)
                    .asLiveData()
                @Suppress("UNCHECKED_CAST")
                model.pagingFlow = PagingDataWrapper2(liveData, SameBookComparator() as (ScrapBook?, ScrapBook) -> Boolean, BookIdMatcher() as (Int, ScrapBook) -> Boolean)
                liveData.observe(viewLifecycleOwner) {
                    sheetAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * A deleted or recovered book leaves the list; a failure shows its message.
     */
    private fun onStateChanged(state: ScrapBookListUiModel) {
        // Each block runs only when getContentIfNotHandled returns content. Both success events
        // pass an id to RemoveById, which drops that book from the shown list without reloading.
        state.deleteScrapBookSuccess?.getContentIfNotHandled()?.let {
            viewModel.pagingFlow?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(it))
        }
        state.recoverScrapBookSuccess?.getContentIfNotHandled()?.let {
            viewModel.pagingFlow?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(it))
        }
        // Failures leave the list unchanged and only show the message as a toast.
        state.deleteScrapBookError?.getContentIfNotHandled()?.let { showToast(it) }
        state.recoverScrapBookError?.getContentIfNotHandled()?.let { showToast(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws instead of touching views from a destroyed hierarchy.
        _binding = null
    }

}
