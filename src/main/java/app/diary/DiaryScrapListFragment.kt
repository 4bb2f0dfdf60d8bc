/*
 * Shows a paged, pull-to-refresh list of diary scraps whose source depends on a mode read from the
 * fragment arguments and an optional search keyword. onViewCreated builds the adapter chain for
 * that mode and wires the load-state handling, then calls onConfirm. onConfirm builds a new Pager
 * for the current keyword and ties its cache to a child Job of the ViewModel scope. That lets each
 * new query cancel the previous cache without cancelling the ViewModel. Load states from the
 * adapter drive the refresh spinner, the list visibility and the hint and hot-search views.
 */
package app.diary

import com.zhy.qianyan.core.data.model.DiaryScrapData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppViewModel
import app.diary.adapter.DiaryHeaderAdapter
import app.diary.adapter.DiaryScrapAdapter
import app.diary.adapter.FocusUserAdapter
import app.diary.adapter.SearchEntranceAdapter
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper2
import app.paging.DiaryScrapPagingSource
import app.ui.binding.ScrapListBinding
import com.zhy.qianyan.R
import com.google.gson.Gson
import converters.date.LoadException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class DiaryScrapListFragment : HiltArticleFragmentBase(), ActionListener {
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var appViewModel: AppViewModel
    private var binding: ScrapListBinding? = null
    /**
     * The LiveData currently feeding the adapter, kept so the next query can detach its observers
     * before a new one is attached.
     */
    private var currentPagingLiveData: LiveData<*>? = null
    /**
     * Parent Job for the current Pager cache; cancelled and replaced on every reload so only one
     * query's cache stays alive.
     */
    private var pagingJob: Job? = null
    val viewModel by viewModels<DiaryScrapListViewModel>()
    @JvmField
    val loadingAdapter: Lazy<FocusUserAdapter> = lazy { FocusUserAdapter() }
    /**
     * With no arguments, or no "type" entry, this falls back to mode 1.
     */
    val mode: Int by lazy { ArgumentIntSupplier2(this, 0).invoke() as Int }
    lateinit var mConcatAdapter: ConcatAdapter
    lateinit var adapter: DiaryScrapAdapter

    /**
     * In mode 1 this drops any DiaryHeaderAdapter from the chain before a new query loads; in
     * other modes it does nothing.
     */
    fun removeExtraAdapters() {
        if (mode == 1) {
            mConcatAdapter.adapters.forEach {
                if (it is DiaryHeaderAdapter) {
                    mConcatAdapter.removeAdapter(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrapListBinding.bind(
            layoutInflater.inflate(
                R.layout.article_list2,
                container,
                false
            )
        )
        // Must run before onViewCreated, whose onConfirm call reads this keyword to start the
        // first load.
        viewModel.explicitKeyword = arguments?.getString("word")
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The load-state collector dereferences binding with !!, so it relies on the view
        // lifecycle scope stopping it before this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadState.observe(viewLifecycleOwner, FunctionObserver(ActivityResultHandler(this)))
        adapter = DiaryScrapAdapter(requireActivity(), viewModel, gson, mode)
        // Mode 1 puts a search entrance above the list, mode 2 puts the lazily created
        // FocusUserAdapter above it, and any other mode shows only the list with its footer.
        mConcatAdapter = when {
            mode == 1 -> {
                ConcatAdapter(
                    SearchEntranceAdapter(),
                    adapter.withLoadStateFooter(LoadStateFooterAdapter(
                        1,
                        onRetry = { ViewSupplier(0, this).invoke() }
                    ))
                )
            }

            mode == 2 -> {
                ConcatAdapter(
                    loadingAdapter.value,
                    adapter.withLoadStateFooter(
                        LoadStateFooterAdapter(
                            1,
                            onRetry = { ScrapActionSupplier(0, this).invoke() }
                        )
                    )
                )
            }

            else -> {
                ConcatAdapter(
                    adapter.withLoadStateFooter(
                        LoadStateFooterAdapter(
                            0,
                            onRetry = { AdapterRefreshSupplier(this).invoke() }
                        )
                    )
                )
            }
        }
        binding!!.recyclerView.adapter = mConcatAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        loadingAdapter.value.clickListener = UserIdHandler()
        binding!!.swipeRefresh.setColorSchemeResources(R.color.progress_color)
        binding!!.swipeRefresh.setOnRefreshListener(MessageRefreshListener(this))
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                val refresh = loadStates.refresh
                // A NotLoading refresh while the spinner is still showing means a pull-to-refresh
                // has just finished, so the list jumps back to the top.
                if (binding!!.swipeRefresh.isRefreshing && refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                binding!!.swipeRefresh.isRefreshing = refresh is LoadState.Loading
                if (refresh is LoadState.Error) {
                    binding!!.recyclerView.visibility = View.GONE
                    // A LoadException is shown as an empty result: with a keyword, a wrap-content
                    // hint quotes the keyword followed by a second line of text; without one, a
                    // full-height empty view. Both also show the hot-search list if one is already
                    // loaded.
                    if (refresh.error is LoadException) {
                        val explicitKeyword = viewModel.explicitKeyword
                        if (explicitKeyword != null) {
                            binding!!.hintView.layoutParams.height =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            val hintMsg = "\"$explicitKeyword\"\n没有找到相关内容"
                            binding!!.hintView.showMessage(hintMsg)
                        } else {
                            binding!!.hintView.layoutParams.height =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            binding!!.hintView.showEmpty(null)
                        }
                        binding!!.hotSearchView.visibility = View.VISIBLE
                        appViewModel.hotSearchItems.value?.let {
                            binding!!.hotSearchView.setHotList(it)
                        }
                    } else {
                        // Any other error fills the screen with a hint whose action retries the
                        // failed load.
                        binding!!.hintView.layoutParams.height =
                            ViewGroup.LayoutParams.MATCH_PARENT
                        binding!!.hintView.showWithListener { adapter.retry() }
                    }
                } else if (refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.hintView.visibility = View.GONE
                    binding!!.hotSearchView.visibility = View.GONE
                }
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner, FunctionObserver(DataDispatchFunction(0, this)))
        // With an empty adapter this always takes the reload path, so the initial query starts
        // here.
        onConfirm(viewModel.explicitKeyword, false)
    }

    override fun onConfirm(keyword: String?, force: Boolean) {
        if (!isAdded) return
        // Reloads are skipped only when the list already has items and the keyword is unchanged,
        // unless force is set. Example: two calls with "a" and force false after items arrive; the
        // second returns here. If the list is still empty, the same keyword reloads.
        if (adapter.snapshot().size != 0 && viewModel.explicitKeyword != null && keyword == viewModel.explicitKeyword) {
            if (!force) return
        } else {
            viewModel.explicitKeyword = keyword
        }
        lifecycleScope.launchWhenStarted {
            removeExtraAdapters()
            pagingJob?.cancel()
            // The new Job is a child of the ViewModel's Job, so clearing the ViewModel also
            // cancels it, while cancelling it leaves the ViewModel scope running.
            pagingJob = Job(viewModel.viewModelScope.coroutineContext[Job])
            val pagingLiveData = Pager(
                PagingConfig(10, 10),
                pagingSourceFactory = { DiaryScrapPagingSource(viewModel.repository, mode, viewModel.explicitKeyword) }
            ).flow
                .cachedIn(viewModel.viewModelScope + pagingJob!!)
                .asLiveData()
            viewModel.editablePagingData =
                PagingDataWrapper2(pagingLiveData, { old, new -> old?.objId == new.objId }, ScrapIdMatcher() as (Int, DiaryScrapData) -> Boolean)
            // Detaching the old LiveData keeps pages from a previous keyword from being submitted
            // after the new query starts.
            currentPagingLiveData?.removeObservers(viewLifecycleOwner)
            currentPagingLiveData = pagingLiveData
            pagingLiveData.observe(viewLifecycleOwner) { adapter.submitData(lifecycle, it) }

            // The focus-user list is fetched on every reload, independent of the paging flow.
            viewModel.viewModelScope.launch {
                viewModel.fetchFocusUserList()
            }
        }
    }

    companion object
}
