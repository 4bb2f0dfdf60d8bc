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
import app.common.LoadStateListener
import app.diary.adapter.LoadRetryAction
import app.flags.ResourceDownloader
import app.paging2.PagingLoadStateAdapter
import app.scrap2.ScrapShareViewModel
import app.scrap2.ScrapViewModel
import app.scrap2.ScrapSourceFactory
import app.ui.binding.RecyclerViewBinding
import com.google.gson.Gson

/**
 * 剪贴簿页面
 */
class ScrapBackgroundPanelPagerFragment : Hilt_ScrapBackgroundPanelPagerFragment() {
    private var binding: RecyclerViewBinding? = null

    private var type = -1
    private var pending = false
    private var selectedSlot: PanelSlot? = null

    private val viewModel: ScrapViewModel by activityViewModels()
    lateinit var gson: Gson
    lateinit var scrapResourceManager: ResourceDownloader
    private val adapter by lazy { BackgroundPanelAdapter(gson) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and onDestroyView. Clearing it keeps the
        // fragment from holding a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 for an absent key, so -1 appears only when arguments are null. The list
        // and paging are then never set up.
        type = arguments?.getInt("type") ?: -1
        if (type == -1) return

        // 配置recyclerView
        with(binding!!) {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            listView.layoutManager = layoutManager
            listView.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter(
                LoadRetryAction(1, this@ScrapBackgroundPanelPagerFragment)
            ))
        }

        adapter.addLoadStateListener(LoadStateListener(1, this))
        adapter.listener = BackgroundDownloadListener(this, adapter)
        adapter.detailCallback = UiUpdateCallback(1, this)

        // Collection runs only while the fragment is started. cachedIn ties the page cache to the
        // activity-scoped view model, not to this view.
        lifecycleScope.launchWhenStarted {
            // Page size 10 and prefetch distance 10.
            Pager(PagingConfig(10, 10), null, ScrapSourceFactory(viewModel, type)).flow
                .cachedIn(viewModel.viewModelScope)
                .collect {
                    adapter.submitData(it)
                }
        }
    }
}
