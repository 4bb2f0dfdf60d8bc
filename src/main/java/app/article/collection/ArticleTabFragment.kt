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
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArticleTabFragment : HiltArticleCollectionFragment(), ActionListener {

    private var binding: RefreshListBinding6? = null

    private val viewModel by viewModels<ArticleTabViewModel2>()

    private val articleAdapter by lazy {
        ArticleListAdapter2()
    }

    private val loadStateAdapter by lazy {
        ArticleListAdapter()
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
        // The fragment outlives its view, so the binding is dropped here, and every binding!!
        // below must run only while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emission ends the refresh spinner, whatever the load outcome.
        viewModel.uiLiveData.observe(viewLifecycleOwner) {
            binding!!.swipeLayout.isRefreshing = false
        }

        binding!!.run {
            articleAdapter.itemListener = ArticleClickHandler()
            articleAdapter.rankListener = { bean, position ->
                lifecycleScope.launch {
                    // Rows without articleInfo ignore the click.
                    val articleInfo = bean.articleInfo ?: return@launch
                    viewModel.like(articleInfo.collId, BaseDiaryViewModel.LikeTarget.ARTICLE, null, callback = ArticleLikeUpdater(articleInfo, this@ArticleTabFragment, position))
                }
            }
            loadStateAdapter.onItemClickListener = { bean, position ->
                lifecycleScope.launch {
                    val articleInfo = bean.articleInfo ?: return@launch
                    viewModel.like(articleInfo.collId, BaseDiaryViewModel.LikeTarget.ARTICLE, null, callback = ArticleLikeNotifier(articleInfo, this@ArticleTabFragment, position))
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            // articleAdapter rows come first, then the paged list, whose footer retries it.
            val concatAdapter = ConcatAdapter(
                articleAdapter,
                loadStateAdapter.withLoadStateFooter(
                    LoadStateFooterAdapter(1, null) { loadStateAdapter.retry() }
                ))
            recyclerView.adapter= concatAdapter

            // 刷新
            swipeLayout.setColorSchemeResources(R.color.palette_red3)
            swipeLayout.setOnRefreshListener { onConfirm() }

            // Collection pauses below STARTED. collectLatest drops handling of an older state once
            // a newer one arrives.
            lifecycleScope.launchWhenStarted {
                loadStateAdapter.loadStateFlow
                    .collectLatest { loadStates ->
                        when (val state = loadStates.refresh) {
                            is LoadState.Error -> {
                                binding!!.recyclerView.isVisible = false
                                // A LoadException shows the empty hint. Any other failure shows a
                                // hint whose action reloads.
                                if (state.error is LoadException) {
                                    binding!!.hintView.showEmpty()
                                } else {
                                    // 展示提示
                                    binding!!.hintView.showGotoSetting {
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

            viewModel.articleListLiveData.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    // Each emission builds a fresh Pager cached in the view model's scope. With
                    // prefetchDistance 10, the next page of 10 is requested when scrolling comes
                    // within 10 rows of the end.
                    Pager(PagingConfig(pageSize = 10, prefetchDistance = 10)) { viewModel.pagingSource() }
                        .flow
                        .cachedIn(viewModel.viewModelScope)
                        .collect { pagingData ->
                            loadStateAdapter.submitData(pagingData)
                        }
                }
            }
        }

        // 首次进入时自动加载
        onConfirm()
    }

    override fun onConfirm(keyword: String?, isRefreshPage: Boolean) {
        // Refresh and hint callbacks can arrive after the fragment is detached; they are ignored
        // then.
        if (!isAdded) return
        // This waits until the fragment is RESUMED. A call made earlier, such as the one from
        // onViewCreated, shows the spinner and loads only once the fragment is on screen.
        lifecycleScope.launchWhenResumed {
            binding!!.swipeLayout.isRefreshing = true
            viewModel.loadArticleListByFind()
        }
    }

}
