/*
 * Shows one type of scrap background in a horizontal paged list. The type comes from the "type"
 * argument, and without that argument nothing is set up. Pages from ScrapToolPagingSource are fed
 * to BackgroundPanelAdapter. A click on a card that is not downloaded runs backgroundUnzipJob,
 * which downloads it and then selects it. Parsed selection data goes to a UiUpdateCallback.
 */
package app.scrap.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.holder.UiUpdateCallback
import androidx.paging.LoadState
import app.flags.ResourceDownloader
import app.paging2.PagingLoadStateAdapter
import app.scrap2.ScrapViewModel
import app.paging.ScrapToolPagingSource
import app.ui.binding.RecyclerViewBinding
import com.google.gson.Gson

/**
 * 剪贴簿页面
 */
class ScrapBackgroundPanelPagerFragment : Hilt_ScrapBackgroundPanelPagerFragment() {
    @JvmField
    var binding: RecyclerViewBinding? = null

    /**
     * A value of -1 means the argument was absent.
     */
    private var type = -1
    /**
     * True while a refresh is loading, so its end can be detected once.
     */
    @JvmField
    var pending = false
    @JvmField
    var selectedSlot: PanelSlot? = null

    private val viewModel: ScrapViewModel by activityViewModels()
    lateinit var gson: Gson
    lateinit var scrapResourceManager: ResourceDownloader
    /**
     * Lazy so that gson is read only on first use. Touching adapter before gson is assigned
     * throws.
     */
    val adapter by lazy { BackgroundPanelAdapter(gson) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The load listener uses binding?, so it does nothing once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        type = arguments?.getInt("type") ?: -1
        if (type == -1) return

        // 配置recyclerView
        with(binding!!) {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            listView.layoutManager = layoutManager
            // The footer shows append load state, and its retry action re-requests the failed
            // page.
            listView.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter { adapter.retry() })
        }

        adapter.addLoadStateListener { loadStates ->
            // A refresh that was running and has ended scrolls the list back to the start.
            if (pending && loadStates.refresh is LoadState.NotLoading) {
                binding?.listView?.scrollToPosition(0)
            }
            // Example: Loading sets pending to true, and the next NotLoading scrolls to 0 and sets
            // it to false. A second NotLoading does not scroll again.
            pending = loadStates.refresh is LoadState.Loading
        }
        // The download runs in the fragment's own lifecycleScope and pauses while the fragment is
        // stopped.
        adapter.listener = { position, resource ->
            lifecycleScope.launchWhenStarted { backgroundUnzipJob(this@ScrapBackgroundPanelPagerFragment, resource, adapter, position) }
        }
        adapter.detailCallback = UiUpdateCallback(1, this)

        // Collection runs only while the fragment is started. cachedIn ties the page cache to the
        // lifecycle of this view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Page size 10, prefetch distance 10, and a null initial key. A new paging source is
            // built for each invalidation.
            Pager(PagingConfig(10, 10), null) { ScrapToolPagingSource(viewModel.scrapRepository, type) }.flow
                .cachedIn(viewLifecycleOwner.lifecycleScope)
                .collect {
                    adapter.submitData(it)
                }
        }
    }
}
