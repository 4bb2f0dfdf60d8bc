/*
 * Shows the paged notify messages with swipe-to-refresh, a retry footer and a hint view for failed
 * loads. The binding exists only between onCreateView and onDestroyView. Once the view is created,
 * the adapter's load states drive the spinner and the hint, and the click and ui-state handlers
 * are hooked up. When the fragment starts, a Pager flow is cached in notifyViewModel's scope. That
 * flow backs both the adapter and the view model's PagingDataWrapper, which other code uses to
 * edit items in place.
 */
package app.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.PagingSource
import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.core.data.model.NotifyMessage
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper
import app.ui.binding.RefreshHintBinding
import adapter.NotifyAdapter
import com.zhy.qianyan.R
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

class NotifyFragment : HiltInjectedFragment2() {

    private var _binding: RefreshHintBinding? = null
    /**
     * Throws if read outside the window when _binding is set.
     */
    private val binding get() = _binding!!

    val notifyViewModel: MessageViewModel by viewModels()
    val messageViewModel: ClubChatViewModel by viewModels()
    val adapter by lazy { NotifyAdapter() }
    /**
     * The given initializer runs once, on first read; the value is the list type passed to
     * ClubListProvider, not the page size.
     */
    private val pageSize by lazy(CurrentUserIdProvider2())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RefreshHintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listAdapter = adapter

        binding.refreshLayout.setColorSchemeResources(R.color.accent_500)

        binding
            .refreshLayout
            .setOnRefreshListener { listAdapter.refresh() }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.run {
            recyclerView.adapter =
                listAdapter.withLoadStateFooter(
                    footer = LoadStateFooterAdapter(onRetry = listAdapter::retry),
                )
        }
        // collectLatest drops work for an older load state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            listAdapter.loadStateFlow.collectLatest { states ->
                binding.run {
                    // Checked before isRefreshing is reset below, so it scrolls to the top only
                    // when a swipe refresh has just completed.
                    if (refreshLayout.isRefreshing && states.refresh is LoadState.NotLoading) {
                        recyclerView.scrollToPosition(0)
                    }
                    val refresh = states.refresh
                    refreshLayout.isRefreshing = refresh is LoadState.Loading

                    // A failed refresh hides the list. A LoadException shows the login hint, and
                    // any other error shows a hint whose action retries.
                    if (refresh is LoadState.Error) {
                        refreshLayout.isVisible = false
                        if (refresh.error is LoadException) {
                            hintView.show(R.string.need_login, 2131231415)
                        } else {
                            hintView.showWithListener { listAdapter.retry() }
                        }
                    } else {
                        refreshLayout.isVisible = true
                        hintView.isVisible = false
                    }
                }
            }
        }

        // An unchecked generic cast: a handler with other parameter types would fail only when
        // called.
        @Suppress("UNCHECKED_CAST")
        adapter.clickHandler = ClubNotifyClickHandler(this) as Function2<NotifyMessage, Int, Unit>

        val notifyHandler = ClubNotifyHandler(0, this)
        // Observers are bound to the view lifecycle, so they stop at onDestroyView.
        notifyViewModel.uiState.observe(viewLifecycleOwner) { notifyHandler.invoke(it) }
        messageViewModel.uiState.observe(viewLifecycleOwner, ResultObserver<ClubChatUiModel>(0, this))
        // Builds the paged notify list, keeps it on the view model and feeds the adapter
        lifecycleScope.launchWhenStarted {
            // Runs on every onViewCreated, so each new view builds a fresh Pager and replaces
            // notifyMessages.
            val listType = pageSize
            // Requests the next page when within 20 items of the end, which is about one page
            // ahead.
            val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 20)
            // The factory is called whenever a new PagingSource is needed, for example after
            // refresh(), so each load generation gets its own ClubListProvider.
            Pager(pagingConfig) {
                @Suppress("UNCHECKED_CAST")
                ClubListProvider(notifyViewModel, listType).invoke() as PagingSource<Int, NotifyMessage>
            }
                .flow
                .cachedIn(notifyViewModel.viewModelScope)
                .asLiveData()
                .let { liveData ->
                    notifyViewModel.notifyMessages = PagingDataWrapper(
                        liveData as MutableLiveData,
                        NotifyMessageComparator()
                    )
                    // Each PagingData emission replaces the adapter's content; submitData is tied
                    // to the fragment's lifecycle, not the view's.
                    liveData.observe(this@NotifyFragment.viewLifecycleOwner) {
                        adapter.submitData(lifecycle, it)
                    }
                }
        }
    }
}
