/*
 * Shows a paged list of articles whose source depends on the mode argument: lists of one user for
 * -2 and -1, a keyword search for 0 and a rank list for any other value. onViewCreated wires the
 * adapter, the swipe layout and a collector of the adapter's load states, then calls onConfirm,
 * which builds or requests a pager for the current mode in a coroutine that waits for the started
 * state and stores the result in the view model. The load states drive the spinner, the
 * footerAdapter callback, the scroll back to the top after a reload, and the choice between the
 * list, the hint view and an embedded rank card. The view model keeps the keyword across recreated
 * views, so onCreateView must seed it before onConfirm reads it.
 */
package com.zhy.qianyan.ui.found.article

import app.article.adapter.ArticleListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import converters.date.LoadException
import app.article.collection.ArticleCollIdComparator
import app.article.collection.ArticleInfoHandler
import app.article.collection.ArticleSourceProvider
import app.article.collection.ArticleTabViewModel
import app.article.collection.FragmentArgSupplier
import app.article.collection.FragmentArgSupplierB
import app.article.collection.FragmentBundleSupplier
import app.article.collection.HiltArticleFragment
import app.article.collection.IntHandler
import app.article.collection.MultiHandler3
import app.article.collection.MultiHandler4
import app.article.collection.MultiStateHandler
import app.article.collection.ArticleCollIdComparatorB
import app.article.collection.FallbackValueSupplier
import app.paging.ArticleRankPagingSource
import app.article.collection.RefreshListener2
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ArticleBean
import app.diary.ArgumentSupplier2
import app.diary.MultiActionHandler
import app.signing.RequestSigner
import app.ui.binding.RefreshListBinding6
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.collectLatest
import app.found.MultiResultHandler
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper

class ArticleListFragment : HiltArticleFragment(), ActionListener {

    /**
     * Exists only between onCreateView and onDestroyView; every binding!! access below assumes the
     * view is alive.
     */
    private var binding: RefreshListBinding6? = null

    // Told whenever the list starts or stops loading
    var footerAdapter: ((Boolean) -> Unit)? = null

    /**
     * Holds whether the last refresh state seen was Loading, so the next state can tell that a
     * reload has just finished.
     */
    private var loading = false

    // The keyword pager's LiveData that this view observes; a new search stops observing it.
    private var pagerLiveData: LiveData<*>? = null

    val viewModel: ArticleTabViewModel by viewModels()
    private val modeSupplier = lazy(ArgumentSupplier2(2, this))

    private val orderTypeSupplier = lazy(FragmentArgSupplier(this, 0))

    private val userIdSupplier = lazy(FragmentBundleSupplier(this, 0))

    // True when the list is the signed-in user's own.
    private val rankModeSupplier = lazy { (userIdSupplier.value as Number).toInt() == RequestSigner.currentAccount?.userId }

    private val pagingHelperSupplier = lazy(FragmentArgSupplierB(0, this))

    // Lists of one user (modes -2 and -1) sit in their host's page, which refreshes them.
    private val refreshEnabledSupplier = lazy { mode >= 0 }

    /**
     * Each getter casts its lazily computed value, so a value of another type throws
     * ClassCastException on first use.
     */
    val mode: Int get() = (modeSupplier.value as Number).toInt()
    /**
     * False when no account is signed in, since an Int never equals null.
     */
    private val rankMode: Boolean get() = rankModeSupplier.value as Boolean
    val pagingHelper: ArticleListAdapter get() = pagingHelperSupplier.value as ArticleListAdapter

    /**
     * Only mode -2 shows the header; its title is one of two string resources chosen by rankMode,
     * followed by the count, so size 5 gives "<text> (5)".
     */
    fun updateTitle(size: Int) {
        if (mode == -2) {
            binding!!.header.isVisible = true
            val text = requireContext().getText(if (rankMode) 2131952385 else 2131952744)
            binding!!.header.setTitle("$text ($size)")
        }
    }

    /**
     * The listener of the host's pager: told whether the list is loading.
     */
    fun setListener(listener: MultiResultHandler) {
        // Replacing footerAdapter drops any listener set before; the collector in onViewCreated
        // calls it with the loading flag.
        footerAdapter = { listener.invoke(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding6.inflate(layoutInflater, container)
        // Set before onViewCreated so the first onConfirm call loads with the keyword passed in
        // the arguments; a recreated view keeps the latest keyword.
        if (viewModel.keyword == null) viewModel.keyword = arguments?.getString("word")
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment stops holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called with 0 so the mode -2 header shows before any page arrives.
        updateTitle(0)

        viewModel.likeLiveData.observe(viewLifecycleOwner, CallbackObserver(MultiStateHandler(0, this)))
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The footer shows the append load state, and its retry button retries the adapter's last
        // failed load.
        binding!!.recyclerView.adapter = pagingHelper.withLoadStateFooter(
            LoadStateFooterAdapter(
                onRetry = { pagingHelper.retry() },
            ),
        )
        // Swiping is enabled only for modes of 0 and above.
        binding!!.swipeLayout.isEnabled = refreshEnabledSupplier.value as Boolean
        binding!!.swipeLayout.setColorSchemeResources(R.color.colorPrimary)
        binding!!.swipeLayout.setOnRefreshListener(RefreshListener2(this))
        pagingHelper.onItemClickListener = { article, position -> ArticleInfoHandler(this).invoke(article, position) }

        // Tied to the view's lifecycle, so collecting stops when the view is destroyed;
        // collectLatest drops work on an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            pagingHelper.loadStateFlow.collectLatest { combined ->
                val refresh = combined.refresh
                // Jump back to the top once a reload has finished
                if (loading && refresh is LoadState.NotLoading) {
                    // A refresh going Loading (loading becomes true) and then NotLoading scrolls
                    // once; a later NotLoading, with loading already false, does not scroll.
                    binding!!.recyclerView.scrollToPosition(0)
                }
                val isLoading = refresh is LoadState.Loading
                loading = isLoading

                footerAdapter?.invoke(isLoading)

                // The spinner follows the refresh state only where swiping is enabled.
                if (refreshEnabledSupplier.value as Boolean) {
                    binding!!.swipeLayout.isRefreshing = isLoading
                }
                loading = isLoading

                when (val state = combined.refresh) {
                    is LoadState.Error -> {
                        // On any refresh error the list is hidden; the error type and the keyword
                        // then choose the hint.
                        binding!!.recyclerView.isVisible = false
                        if (state.error is LoadException) {
                            if (viewModel.keyword != null) {
                                // Nothing found for the keyword: show the hint and the rank card below it
                                binding!!.hintView.layoutParams.height = -2
                                // The message is the keyword in quotes, a newline, then the fixed
                                // text.
                                val msg = "\"${viewModel.keyword}\"\n${"没有找到相关内容"}"
                                binding!!.hintView.showHintText(msg)
                                binding!!.fragmentContainer.isVisible = true

                                val fm = childFragmentManager
                                // The tag check keeps a repeated error from adding a second rank
                                // card; commitAllowingStateLoss lets the add run even after the
                                // state was saved, at the cost of losing it on restore.
                                if (fm.findFragmentByTag("ArticleRankCardFragment") !is ArticleRankFragment) {
                                    val fragment = ArticleRankFragment.newInstance()
                                    fm.beginTransaction()
                                        .add(binding!!.fragmentContainer.id, fragment, "ArticleRankCardFragment")
                                        .commitAllowingStateLoss()
                                }
                            } else {
                                // A LoadException with no keyword shows the empty view at full
                                // height.
                                binding!!.hintView.layoutParams.height = -1
                                binding!!.hintView.showEmpty(null)
                            }
                        } else {
                            // Any other error shows a full-height hint whose listener runs the
                            // handler.
                            binding!!.hintView.layoutParams.height = -1
                            binding!!.hintView.showWithListener { FallbackValueSupplier(0, this@ArticleListFragment).invoke() }
                        }
                    }
                    is LoadState.NotLoading -> {
                        // Only NotLoading brings the list back and hides the hint and the rank
                        // card; Loading leaves the views as they were.
                        binding!!.recyclerView.isVisible = true
                        binding!!.hintView.isVisible = false
                        binding!!.fragmentContainer.isVisible = false
                    }
                    else -> {}
                }
            }
        }

        onConfirm(viewModel.keyword)
    }

    override fun onConfirm(word: String?, fromToolbar: Boolean) {
        // Returns when the fragment is detached, since the view owner and the context used below
        // would not be available.
        if (isAdded.not()) return
        // Same keyword with items already shown: reload only when asked to
        if (pagingHelper.snapshot().size != 0 &&
            viewModel.keyword != null &&
            word == viewModel.keyword
        ) {
            // With items shown and the keyword "a", onConfirm("a", false) returns, onConfirm("a",
            // true) reloads, and onConfirm("b", false) stores "b" and reloads; with an empty list
            // every call stores the word and reloads.
            if (!fromToolbar) return
        } else {
            viewModel.keyword = word
        }

        // -2 and -1 load by user, 0 by keyword and order type, anything else loads the rank
        val currentMode = mode
        when (currentMode) {
            -2, -1 -> {
                pagingHelper.showRankBadge = false
                // Runs once the fragment has started, but observes with the view's owner, so
                // updates stop with the view.
                lifecycleScope.launchWhenStarted {
                    val pager = viewModel.pagingFlow(
                        currentMode,
                        (userIdSupplier.value as Number).toInt(),
                        IntHandler(this@ArticleListFragment) as (Int) -> Unit,
                    )
                    pager.observe(viewLifecycleOwner, CallbackObserver(MultiHandler3(0, this@ArticleListFragment)))
                }
            }
            0 -> {
                val orderType = (orderTypeSupplier.value as Number).toInt()
                pagingHelper.showRankBadge = false
                lifecycleScope.launchWhenStarted {
                    val vm = viewModel
                    // Page size 10, the first load too (the server counts pages of the size
                    // asked), and the next page is fetched when 10 items remain before the end.
                    val pager = Pager(
                        PagingConfig(10, 10, initialLoadSize = 10),
                        null,
                        { ArticleSourceProvider(vm, orderType, viewModel.keyword).invoke() as PagingSource<Int, ArticleBean> },
                    )
                    // The factory reads viewModel.keyword each time Paging creates a source, so a
                    // refresh uses the keyword stored at that moment; cachedIn keeps the pages in
                    // the view model's scope, and the LiveData replays them to a new observer.
                    val liveData = pager.flow.cachedIn(vm.viewModelScope).asLiveData()
                    vm.pager = PagingDataWrapper(liveData as MutableLiveData, ArticleCollIdComparator() as (ArticleBean, ArticleBean) -> Boolean)
                    // Without this, the previous search's LiveData would keep calling its own
                    // handler as well.
                    pagerLiveData?.removeObservers(viewLifecycleOwner)
                    pagerLiveData = liveData
                    liveData.observe(viewLifecycleOwner, CallbackObserver(MultiActionHandler(this@ArticleListFragment, 1)))
                }
            }
            else -> {
                // Only the rank list shows a rank badge on its items.
                pagingHelper.showRankBadge = true
                lifecycleScope.launchWhenStarted {
                    val vm = viewModel
                    // Rank pages load 20 items at a time, the first load too, with a prefetch
                    // distance of 10.
                    val pager = Pager(
                        PagingConfig(20, 10, initialLoadSize = 20),
                        null,
                        { ArticleRankPagingSource(vm.articleRepository, mode) },
                    )
                    // Pages are cached in the view model's scope in the same way as the keyword
                    // list, and the source is given the current mode.
                    val liveData = pager.flow.cachedIn(vm.viewModelScope).asLiveData()
                    vm.pager = PagingDataWrapper(liveData as MutableLiveData, ArticleCollIdComparatorB() as (ArticleBean, ArticleBean) -> Boolean)
                    liveData.observe(viewLifecycleOwner, CallbackObserver(MultiHandler4(0, this@ArticleListFragment)))
                }
            }
        }
    }

    /**
     * Observer that forwards every value to [callback]; two of them are equal when they wrap the same function.
     */
    private class CallbackObserver(private val callback: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
        /**
         * Exposes the wrapped function so that equals and hashCode compare by it.
         */
        override fun getFunctionDelegate(): Function<*> = callback
        override fun onChanged(value: Any?) {
            callback(value)
        }

        /**
         * LiveData keys its observers by the observer object, so a wrapper equal to one already
         * added counts as the same observer.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        /**
         * Matches equals, so equal wrappers hash alike.
         */
        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    companion object ArticleListFragmentFactory {

        /**
         * Mode defaults to 0, the keyword search.
         */
        fun newInstance(
            mode: Int = 0,
            orderType: Int? = null,
            word: String? = null,
            userId: Int? = null,
        ): ArticleListFragment {
            val bundle = Bundle().apply {
                putInt("mode", mode)
                // orderType and userId are stored only when given, so a missing one leaves no key
                // in the bundle; word is always stored, possibly as null, and onCreateView reads
                // it by the "word" key.
                if (orderType != null) putInt("order_type", orderType)
                if (userId != null) putInt("user_id", userId)
                putString("word", word)
            }
            return ArticleListFragment().also { it.arguments = bundle }
        }
    }
}
