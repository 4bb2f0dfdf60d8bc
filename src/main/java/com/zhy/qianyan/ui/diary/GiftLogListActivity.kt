/*
 * Shows a paged list of gift records for the user named in the intent. It puts the paging adapter
 * behind a retry footer and wires pull-to-refresh to it. While started, it collects the adapter's
 * load states to drive the refresh spinner, the list's visibility and a hint view. A LoadException
 * on refresh shows the empty state. Any other error shows a retryable hint. A separate job
 * launched on start issues the actual list request.
 */
package com.zhy.qianyan.ui.diary

import com.zhy.qianyan.ui.base.BaseActivity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.diary.DiaryRepositoryViewModel
import app.diary.GiftLogListRequestJob
import app.diary.IntentExtraSupplier
import app.diary.NewFragmentSupplier
import app.diary.adapter.GiftLogAdapter
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.RefreshListBinding6
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import converters.date.LoadException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@Router(
    scheme = "qianyan",
    host = "app",
    path = "/app/gift_log"
)
@AndroidEntryPoint
class GiftLogListActivity : Hilt_GiftLogListActivity() {

    companion object {
        const val ZERO = 0
    }

    val viewModel: DiaryRepositoryViewModel by viewModels()

    private lateinit var binding: RefreshListBinding6

    /**
     * Created on first use and cast to GiftLogAdapter; a supplier returning another type fails
     * here with a ClassCastException.
     */
    private val logAdapter: GiftLogAdapter by lazy { NewFragmentSupplier().invoke() as GiftLogAdapter }

    /** Whose gifts are listed: the "user_id" extra. */
    val userIdLazy: Lazy<Int> = lazy { IntentExtraSupplier(0, this).invoke() as Int }

    /**
     * Every list action below, such as retry, refresh and load-state collection, goes through this
     * one adapter instance.
     */
    fun getPagingViewModel(): GiftLogAdapter = logAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding6.inflate(layoutInflater, null)
        setContentView(binding.root)

        setTitleResId(R.string.gift_record)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.run {
            setLayoutManager(layoutManager)
            // The footer's retry calls retry on the adapter, which repeats only the failed page
            // load.
            adapter = getPagingViewModel().withLoadStateFooter(
                LoadStateFooterAdapter(
                    0
                ) {
                    getPagingViewModel().retry()
                }
            )
        }

        binding.swipeLayout.run {
            setColorSchemeResources(R.color.R2)
            setOnRefreshListener {
                // A pull reloads the list from its first page.
                getPagingViewModel().refresh()
            }
        }

        lifecycleScope.launchWhenStarted {
            // collectLatest drops handling of an older state as soon as a newer one arrives.
            getPagingViewModel().loadStateFlow.collectLatest { loadStates ->
                if (binding.swipeLayout.isRefreshing &&
                    loadStates.refresh is LoadState.NotLoading
                ) {
                    // Runs only when the user pulled to refresh and the reload has finished, so it
                    // returns the list to the top without moving it on later page appends.
                    binding.recyclerView.scrollToPosition(ZERO)
                }
                // The spinner is on exactly while the refresh state is Loading.
                binding.swipeLayout.isRefreshing =
                    loadStates.refresh is LoadState.Loading
                when (loadStates.refresh) {
                    is LoadState.NotLoading -> {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.hintView.visibility = View.GONE
                    }
                    is LoadState.Loading -> {}
                    is LoadState.Error -> {
                        binding.recyclerView.visibility = View.GONE
                        binding.run {
                            // A LoadException means no records, so the empty state is shown; any
                            // other error shows a hint whose tap refreshes again.
                            when ((loadStates.refresh as LoadState.Error).error) {
                                is LoadException -> {
                                    hintView.layoutParams.height =
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    hintView.showEmpty(null)
                                }
                                else -> {
                                    hintView.layoutParams.height =
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    hintView.showWithListener {
                                        getPagingViewModel().refresh()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Starts the request job only while the activity is started.
        lifecycleScope.launchWhenStarted { GiftLogListRequestJob(this@GiftLogListActivity) }
    }
}
