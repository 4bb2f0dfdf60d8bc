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
import app.ui.binding.RefreshListBinding
import app.network.EmptyDataException
import app.paging.PagingDataHolder
import app.paging.ScrapListLoadStateAdapter
import app.router.Router
import app.scrap4.ImageButtonAdapter
import app.scrap4.ScrapBookAdapter
import app.widget.SpanSizeHandler
import com.zhy.qianyan.R
import kotlinx.coroutines.flow.collectLatest

class ScrapBookListFragment : Hilt_ScrapBookListFragment() {

    private var _binding: RefreshListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: RefreshListBinding get() = _binding!!

    val viewModel by viewModels<ScrapSheetListViewModel>()

    private val sheetAdapter by lazy { ScrapBookAdapter() }

    val adapter by lazy { ImageButtonAdapter() }

    private val requestMode: Int by lazy { arguments?.getInt("requestMode") ?: 0 }

    private val sortOrder: Int by lazy { arguments?.getInt("sortOrder") ?: 0 }

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments
     * at all.
     */
    private val sheetId: Int? by lazy { arguments?.getInt("sheetId") }

    val favoriteOnly: Boolean by lazy { arguments?.getBoolean("favoriteOnly") ?: false }

    val routerCallback = object : Router.ActivityResultHandler {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            // The result can arrive while the fragment is stopped, so the reload waits until it is
            // started again.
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
        _binding = RefreshListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        sheetAdapter.also {
            it.callback = ImageButtonCallback(activity = this)
        }
        adapter.also {
            it.clickCallback = CollectionDetailHandler(activity = this)
            it.touchHelper = BookSelectionHandler(fragment = this)
        }
        // Favorite mode puts sheetAdapter above the paged list; in both modes the footer's retry
        // re-runs the failed page load.
        val mAdapter = if (!favoriteOnly) {
            adapter.withLoadStateFooter(ScrapListLoadStateAdapter { adapter.retry() })
        } else {
            ConcatAdapter(sheetAdapter, adapter.withLoadStateFooter(ScrapListLoadStateAdapter { adapter.retry() }))
        }
        binding.recyclerView.also {
            // The span count of 2 here must match the span given to SpanSizeHandler.
            it.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = SpanSizeHandler(span = 2, scrap = RouterHandler(activity = this@ScrapBookListFragment))
            }
            it.adapter = mAdapter
        }
        binding.swipeLayout.also {
            it.setColorSchemeResources(R.color.colorAccent)
            it.setOnRefreshListener(RefreshHandler(fragment = this))
        }
        // Scroll to the top before isRefreshing is reset, because the reset clears the flag that
        // marks a finished pull-to-refresh.
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                // 下拉刷新完成后回到顶部
                if (binding.swipeLayout.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    binding.recyclerView.scrollToPosition(0)
                }
                binding.swipeLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                // 非收藏模式下根据加载结果切换列表与状态页
                if (!favoriteOnly) {
                    val refresh = loadStates.refresh
                    if (refresh is LoadState.Error) {
                        // The state view expands to the full height because the list is hidden.
                        binding.stateView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.recyclerView.visibility = View.GONE
                        // EmptyDataException means an empty result, so the empty page is shown
                        // without a retry action.
                        if (refresh.error is EmptyDataException) {
                            binding.stateView.showEmpty(null)
                        } else {
                            binding.stateView.showError(RetryHandler(this@ScrapBookListFragment))
                        }
                    } else if (refresh is LoadState.NotLoading) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.stateView.visibility = View.GONE
                    }
                }
            }
        }
        // Runs after the observers above are attached, so the first load states reach them.
        request()
    }

    /**
     * 根据请求模式 [requestMode] 加载不同的分页数据。
     */
    fun request() {
        // A requestMode other than 0 or 1 loads nothing.
        when (requestMode) {
            0 -> lifecycleScope.launchWhenStarted {
                // The arguments are read once here, and the factory lambda reuses them for every
                // PagingSource it builds on invalidation.
                val model = viewModel
                val order = sortOrder
                val id = sheetId
                val favorite = favoriteOnly
                // 切换数据源
                val liveData = Pager(
                    PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 10
                    ), null
                ) {
                    ScrapDataSource(
                        model,
                        order,
                        id,
                        favorite
                    )
                }.flow
                    .cachedIn(model.viewModelScope)
                    .asLiveData()
                model.pagingFlow = PagingDataHolder(liveData, ScrapBookFilter(), ScrapBookMapper())
                liveData.observe(viewLifecycleOwner) {
                    // Submission is tied to the view lifecycle, so it stops when the view is
                    // destroyed.
                    adapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
            1 -> lifecycleScope.launchWhenStarted {
                val model = viewModel
                // 切换数据源
                val liveData = Pager(
                    PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 10
                    ), null
                ) {
                    ScrapDataSource(model)
                }.flow
                    .cachedIn(model.viewModelScope)
                    .asLiveData()
                model.pagingFlow = PagingDataHolder(liveData, ScrapRefreshFilter(), ScrapRefreshMapper())
                liveData.observe(viewLifecycleOwner) {
                    adapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
            else -> {
            }
        }
    }

    private fun onStateChanged(state: ScrapListLoadState) {
        ScrapStateCollector().collect(
            context = activity,
            state = state,
            updateUiModel = viewModel::updateUiModel,
            updateScrapSheetState = sheetAdapter::updateState,
            request = ::request
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }

}
