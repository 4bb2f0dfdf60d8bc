/*
 * Shows a paged, pull-to-refresh list of users for the app's black-list route, filtered by the
 * launching intent's "type" extra. onCreate inflates the view, wires the adapter with a retry
 * footer and ties the refresh spinner to load state, then calls request. request builds a Pager
 * over BlackUserPagingSource and submits each paging snapshot to the adapter. Every uiState
 * emission from the view model reloads the list.
 */
package com.zhy.qianyan.ui.setting.black

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.blacklist.BlackListUserHandler
import app.blacklist.BlackListViewModel
import app.paging.BlackUserPagingSource
import androidx.paging.map
import com.zhy.qianyan.core.data.model.User
import kotlinx.coroutines.flow.map
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HintRecyclerBinding
import kotlinx.coroutines.flow.collectLatest
import app.paging2.LoadStateFooterAdapter
import app.user.adapter.UserListAdapter

@Router(host = "app", path = "/app/black", scheme = "qianyan")
@AndroidEntryPoint
class BlackListActivity : Hilt_BlackListActivity() {

    // Data
    val viewModel by viewModels<BlackListViewModel>()
    private val adapter by lazy { UserListAdapter() }
    /**
     * Read lazily, on first use, so the intent is read only when it is needed; a missing extra
     * gives 0.
     */
    val requestType: Int by lazy { intent.getIntExtra("type", 0) }

    // View
    private lateinit var mBinding: HintRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HintRecyclerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setTitleResId(R.string.black_list)

        adapter.imageLoader = BlackListUserHandler(this)
        // Each uiState emission reloads the list from a fresh paging source.
        viewModel.uiState.observe(this) { adapter.refresh() }

        val layoutManager = LinearLayoutManager(this)
        mBinding.list.layoutManager = layoutManager
        // The footer shows the state of later page loads, and its retry repeats a failed load.
        mBinding.list.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { adapter.retry() }))
        mBinding.refreshLayout.setColorSchemeResources(R.color._ffee7d12)
        mBinding.refreshLayout.setOnRefreshListener { adapter.refresh() }

        lifecycleScope.launchWhenCreated {
            // The spinner shows only while a full refresh loads, not while later pages are
            // appended.
            adapter.loadStateFlow.collectLatest { loadStates ->
                mBinding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        request()
    }

    // Pages the black list for the requested type and feeds it to the adapter
    fun request() {
        lifecycleScope.launchWhenStarted {
            // Page size 10 and prefetch distance 10; the lambda makes a new source on each
            // refresh, since a PagingSource cannot be reused after it is invalidated.
            Pager(PagingConfig(10, 10)) { BlackUserPagingSource(viewModel.qianyanRepository, requestType) }
                .flow
                .map { data -> data.map { it as User } }
                .cachedIn(viewModel.viewModelScope)
                .asLiveData()
                .observe(this@BlackListActivity) {
                    adapter.submitData(lifecycle, it)
                }
        }
    }
}
