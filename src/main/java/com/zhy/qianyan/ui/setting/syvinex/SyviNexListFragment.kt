/*
 * Shows a paged two-column grid of goods for an optional tag or search word, and keeps the
 * pull-to-refresh spinner and hint view in step with the paging load state. onViewCreated sets up
 * the grid, footer and refresh listener, watches the adapter's load states while resumed, then
 * calls onConfirm. onConfirm cancels any earlier paging job and collects a fresh Pager into the
 * adapter. The current word is kept in the view model, so onConfirm can skip reloading a word
 * already shown unless forced. ActivityResultCallback copies a returned item's state back into the
 * list and updates the adapter's selection.
 */
package com.zhy.qianyan.ui.setting.syvinex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.core.data.model.GoodsTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import app.syvinex.SyviNexBaseFragment
import app.syvinex.SyviNexViewModel
import app.syvinex.GoodsClickListener
import app.syvinex.PagingParams
import app.syvinex.RefreshListener
import app.account3.VipFragment
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.flags.GridSpanSizeLookup
import app.found.ClickDispatcher
import com.didi.drouter.router.RouterCallback
import shop.goods.GoodsAdapter
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import converters.date.LoadException
import app.ui.binding.RefreshListBinding6

/**
 * 换装列表
 */
class SyviNexListFragment : SyviNexBaseFragment(), ActionListener {
    private val viewModel: SyviNexViewModel by viewModels()
    val adapter by lazy {
        GoodsAdapter(requireContext())
    }

    /**
     * Null when the fragment was built without a tag, as the search screen does; the tag id then
     * reaches PagingParams as null.
     */
    private val goodsTag by lazy {
        arguments?.getParcelable<GoodsTag>("type")
    }

    private var _binding: RefreshListBinding6? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    var selectedGoods: Goods? = null
    private var pagingJob: Job? = null
    private val vipDialogFragment by lazy {
        VipFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RefreshListBinding6.inflate(layoutInflater, container)
        // Stored in the view model before onViewCreated, so the first onConfirm call queries this
        // word.
        viewModel.word = arguments?.getString("word")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // span size
            gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(2) {
                // Items using the dress layout and the load-state footer take one of the two
                // spans, so they sit two per row; any other view type fills a whole row.
                when (adapter.getItemViewType(it)) {
                    R.layout.item_dress_list,
                    R.layout.footer_loadstate,
                    -> 1

                    else -> 2
                }
            }
            recyclerView.layoutManager = gridLayoutManager
            // The footer's retry action re-runs the failed load through the same adapter.
            recyclerView.adapter = adapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { adapter.retry() },
                ),
            )
            adapter.listener = GoodsClickListener(this@SyviNexListFragment)


            swipeLayout.run {
                // 设置刷新进度
                setColorSchemeResources(R.color.colorPrimary)
                setOnRefreshListener(RefreshListener(this@SyviNexListFragment))
            }
        }

        // Collection pauses while the view is not resumed; collectLatest always works on the
        // newest load state.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (binding.swipeLayout.isRefreshing && loadState.refresh is LoadState.NotLoading) {
                    // Checked before the spinner flag is updated below, so the list jumps to the
                    // top only when a refresh that showed the spinner has just finished.
                    binding.recyclerView.scrollToPosition(0)
                }

                binding.swipeLayout.isRefreshing = loadState.refresh is LoadState.Loading

                // A LoadException with a search word shows a wrap-height hint naming the word;
                // with no word, a full-height empty view. Any other error shows a full-height hint
                // with a ClickDispatcher listener.
                if (loadState.refresh is LoadState.Error) {
                    binding.recyclerView.visibility = View.GONE
                    val e = loadState.refresh as LoadState.Error
                    if (e.error is LoadException) {
                        if (viewModel.word != null) {
                            binding.hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.hintView.showHintText("\"" + viewModel.word + "\"\n没有找到相关内容")
                        } else {
                            binding.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            binding.hintView.showEmpty(null)
                        }
                    } else {
                        binding.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.hintView.showWithListener(
                            ClickDispatcher(
                                2,
                                this@SyviNexListFragment,
                            ),
                        )
                    }
                } else if (loadState.refresh is LoadState.NotLoading) {
                    // On success the list is shown again and the hint hidden; a Loading state
                    // changes neither view.
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.hintView.visibility = View.GONE
                }
            }
        }

        viewModel.goodsLiveData.observe(viewLifecycleOwner) {
            // Every emission forces a reload of the current word, getting past the same-word check
            // in onConfirm.
            onConfirm(viewModel.word, true)
        }
        // First load: the adapter snapshot is still empty, so the same-word check cannot skip it.
        onConfirm(viewModel.word)
    }

    override fun onConfirm(word: String?, force: Boolean) {
        // Calls from listeners after the fragment is detached do nothing.
        if (!isAdded) {
            return
        }
        // the same word is already loaded: reload only when forced
        if (adapter.snapshot().size != 0 && (viewModel.word != null) && word == viewModel.word) {
            // Example: with 20 items shown and "hat" stored, passing "hat" returns here unless
            // force is true; a different word, a null stored word or an empty list always reloads.
            if (!force) {
                return
            }
        }
        // Stored before the job starts, so later calls compare against this word.
        viewModel.word = word

        // Cancelling the old job stops its collector and its cached flow, so the older pager no
        // longer submits data to the adapter.
        pagingJob?.cancel()
        // Runs in the fragment's lifecycle scope and suspends while the fragment is below STARTED.
        pagingJob = lifecycleScope.launchWhenStarted {
            // A new Pager is built on every call: pages of 10 items, prefetching 10 items from the
            // end, cached in this collector's scope.
            val params = Pager(
                PagingConfig(10, 10),
                null,
                PagingParams(viewModel, 15, word, (goodsTag?.id)),
            ).flow.cachedIn(this)
            params.collect {
                adapter.submitData(it)
            }
        }
    }

    /**
     * Holds the list item that opened another screen; on result, copies inUse and my from the
     * returned dress_up_good extra into that item.
     */
    class ActivityResultCallback(
        private val fragment: SyviNexListFragment,
        private val goods: Goods,
    ) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, intent: Intent?) {
            fragment.lifecycleScope.launchWhenStarted {
                intent ?: return@launchWhenStarted
                if (intent.hasExtra("dress_up_good")) {
                    val good: Goods = intent.getParcelableExtra("dress_up_good") ?: return@launchWhenStarted
                    goods.inUse = good.inUse
                    goods.my = good.my
                    // When the returned item is in use, a previous selection with a different id
                    // is marked not in use and this item becomes the selection. An item not in use
                    // leaves the selection unchanged.
                    if (good.inUse == 1) {
                        if (fragment.adapter.selectedGoods?.id != good.id) {
                            fragment.adapter.selectedGoods?.inUse = 0
                        }
                        fragment.adapter.selectedGoods = goods
                    }

                    // Redraws every row, since both the old and the new selection may have
                    // changed.
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object Factory {
        /**
         * The type tag is stored only when non-null; word is always stored, even when null, and
         * colId is always -1000.
         */
        fun newInstance(tag: GoodsTag?, word: String? = null): SyviNexListFragment {
            val bundle = Bundle()
            if (tag != null) {
                bundle.putParcelable("type", tag)
            }
            bundle.putString("word", word)
            bundle.putInt("colId", -1000)
            val fragment = SyviNexListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
