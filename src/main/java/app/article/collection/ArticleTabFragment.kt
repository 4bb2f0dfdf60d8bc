/*
 * Shows find-result article rows above a paged list of more articles, with pull-to-refresh and a
 * retry footer. onConfirm turns on the spinner and asks the view model for the find list once the
 * fragment is resumed, and the observer on articleListLiveData handles the result. The paged list
 * runs through loadStateAdapter, and its refresh state alone decides whether the list or the hint
 * view is shown. The binding exists only between onCreateView and onDestroyView, so each binding!!
 * read must run while the view is alive.
 */
package app.article.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.adapter.ArticleListAdapter
import app.article.adapter.ArticleListAdapter2
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.RefreshListBinding6
import app.diary.FunctionObserver
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArticleTabFragment : HiltArticleCollectionFragment(), ActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; a !! read outside that window throws.
     */
    @JvmField
    var binding: RefreshListBinding6? = null

    val viewModel by viewModels<ArticleTabViewModel2>()

    /**
     * Built on first access in onViewCreated; the cast throws ClassCastException if the provider
     * returns any other adapter type.
     */
    val articleAdapter by lazy {
        ProviderHandler(0, this).invoke() as ArticleListAdapter2
    }

    /**
     * Going by its calls, this is the paging adapter: collectPagingData submits PagingData to it,
     * and it supplies loadStateFlow and retry.
     */
    val loadStateAdapter by lazy {
        ProviderHandler2(0, this).invoke() as ArticleListAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding6.inflate(
            layoutInflater,
            container
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected while the fragment object
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new find list ends the spinner, fills the rows and starts the paged list; an error
        // shows a retry hint or a toast.
        viewModel.articleListLiveData.observe(viewLifecycleOwner, FunctionObserver(MultiHandler2(0, this)))

        binding!!.run {
            articleAdapter.itemListener = ArticleClickHandler()
            articleAdapter.rankListener = ArticleCollectHandler(this@ArticleTabFragment)
            // Runs in the fragment's lifecycleScope, not the view's. A bean without articleInfo is
            // ignored; otherwise the article's collId is liked, and the info and row position go
            // to the callback.
            loadStateAdapter.onItemClickListener = { bean, position ->
                lifecycleScope.launch {
                    val articleInfo = bean.articleInfo ?: return@launch
                    viewModel.like(articleInfo.collId, BaseDiaryViewModel.LikeTarget.ARTICLE, null, callback = ArticleLikeNotifier(articleInfo, this@ArticleTabFragment, position))
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            // Find rows come first, then the paged rows; the footer follows the paged list's
            // append state, and its retry reloads the failed page.
            val concatAdapter = ConcatAdapter(
                articleAdapter,
                loadStateAdapter.withLoadStateFooter(
                    LoadStateFooterAdapter(1, null) { loadStateAdapter.retry() }
                ))
            recyclerView.adapter= concatAdapter

            // 刷新
            swipeLayout.setColorSchemeResources(R.color.palette_red3)
            swipeLayout.setOnRefreshListener(RefreshListener(this@ArticleTabFragment))

            // Tied to the view: collection pauses below STARTED and ends with the view, and
            // collectLatest drops a half-handled state when a newer one arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                loadStateAdapter.loadStateFlow
                    .collectLatest { loadStates ->
                        when (val state = loadStates.refresh) {
                            is LoadState.Error -> {
                                binding!!.recyclerView.isVisible = false
                                // A LoadException is treated as no data and shows the empty view;
                                // any other error shows a hint whose confirm action reruns the
                                // find load.
                                if (state.error is LoadException) {
                                    binding!!.hintView.showEmpty()
                                } else {
                                    // 展示提示
                                    binding!!.hintView.showWithListener {
                                        onConfirm()
                                    }
                                }
                            }
                            is LoadState.NotLoading -> {
                                binding!!.recyclerView.isVisible = true
                                binding!!.hintView.isVisible = false
                                binding!!.fragmentContainer.isVisible = false
                            }
                            else -> {}
                        }
                    }
            }

        }

        // 首次进入时自动加载
        onConfirm()
    }

    /** Collects the paged "more articles" list below the find rows (MultiHandler2 starts it). */
    suspend fun collectPagingData() {
        // Each call builds a fresh Pager cached in the view model's scope. With prefetchDistance
        // 10, the next page of 10 is requested when scrolling comes within 10 rows of the end; the
        // first load is one page too, as the server counts pages of the size asked.
        Pager(PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 10)) { viewModel.pagingSource() }
            .flow
            .cachedIn(viewModel.viewModelScope)
            .collect { pagingData ->
                loadStateAdapter.submitData(pagingData)
            }
    }

    /** A tapped rank card likes its article and redraws the row. */
    suspend fun collectArticleInfoOnTap(bean: ArticleBean, position: Int) {
        val articleInfo = bean.articleInfo ?: return
        viewModel.like(articleInfo.collId, BaseDiaryViewModel.LikeTarget.ARTICLE, null, callback = ArticleLikeUpdater(articleInfo, this, position))
    }

    /**
     * Ignores both keyword and isRefreshPage, so every call reloads the same find list.
     */
    override fun onConfirm(keyword: String?, isRefreshPage: Boolean) {
        // Skips the load when the fragment is not attached to its host.
        if (!isAdded) return
        // The block waits until the fragment is resumed, so the first call from onViewCreated runs
        // only after onResume; it is cancelled if the fragment is destroyed first.
        lifecycleScope.launchWhenResumed {
            binding!!.swipeLayout.isRefreshing = true
            // Nothing is returned here; the result reaches the fragment only through
            // articleListLiveData.
            viewModel.loadArticleListByFind()
        }
    }

}
