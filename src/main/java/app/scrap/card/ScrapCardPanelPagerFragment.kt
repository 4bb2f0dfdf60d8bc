/*
 * Shows one type of scrap card as a horizontal paged list. onViewCreated reads the type argument,
 * attaches the adapter with a load-state footer, registers the load-state listener and the click
 * callbacks, and starts a Pager whose snapshots ScrapCardCollector submits to the adapter.
 * Clicking a card that is not downloaded launches loadScrapCardResourceJob, which downloads the
 * card and then selects it. onDestroyView unregisters the listener and drops the binding.
 */
package app.scrap.card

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
import app.diary.adapter.ActionSwitchListener
import app.flags.ResourceDownloader
import app.message.ClubStateCallback
import app.message.ClubSupplier
import app.paging2.PagingLoadStateAdapter
import androidx.paging.CombinedLoadStates
import app.paging.ScrapCardPagingSource
import app.scrap2.ScrapViewModel
import app.ui.binding.RecyclerViewBinding
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScrapCardPanelPagerFragment : Hilt_ScrapCardPanelPagerFragment() {

    @JvmField
    var binding: RecyclerViewBinding? = null

    @Inject
    lateinit var scrapResourceManager: ResourceDownloader

    @Inject
    lateinit var gson: Gson

    /**
     * Stays -1 when there is no type argument, and then onViewCreated sets nothing up.
     */
    internal var type = -1
    internal val viewModel: ScrapViewModel by activityViewModels()

    /**
     * Lazy because gson is injected after construction; building the adapter in an initializer
     * would read the lateinit before it is set.
     */
    @JvmField
    val adapter: Lazy<ScrapCardAdapter> = lazy { ScrapCardAdapter(gson) }

    /**
     * Whether the last load state was a refresh in progress; the list scrolls to the top when it ends.
     */
    @JvmField
    var isLoad = false
    @JvmField
    var currentCard: ScrapCardPanelEntry? = null

    /**
     * Kept as one instance so that onDestroyView can remove the same listener it added.
     */
    @Suppress("UNCHECKED_CAST")
    private val loadStateListener = ActionSwitchListener(1, this) as (CombinedLoadStates) -> Unit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = RecyclerViewBinding.inflate(inflater)
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Checking isInitialized avoids creating the adapter only to unregister it, as happens
        // when the view stopped at the type check.
        if (adapter.isInitialized()) adapter.value.removeLoadStateListener(loadStateListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt yields 0 for a missing key, so -1 comes only from null arguments.
        type = arguments?.getInt("type") ?: -1
        if (type == -1) {
            return
        }
        val viewBind = binding!!
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; the list is not reversed.
        val layoutManager = LinearLayoutManager(requireContext(), 0, false)
        viewBind.listView.layoutManager = layoutManager
        viewBind.listView.adapter =
            @Suppress("UNCHECKED_CAST")
            adapter.value.withLoadStateFooter(PagingLoadStateAdapter(ClubSupplier(1, this) as () -> Unit))
        @Suppress("UNCHECKED_CAST")
        adapter.value.addLoadStateListener(loadStateListener)
        adapter.value.selectListener = { position, resource ->
            lifecycleScope.launchWhenStarted { loadScrapCardResourceJob(resource, adapter.value, position) }
        }
        adapter.value.materialListener = ClubStateCallback(1, this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Loads 10 items per page and prefetches when 10 items remain beyond the visible
            // range.
            val pager = Pager(
                PagingConfig(pageSize = 10, prefetchDistance = 10),
                initialKey = null,
                pagingSourceFactory = { ScrapCardPagingSource(viewModel.scrapRepository, type) }
            ).flow
            // Caching in this collector's scope ends the cached pages together with the view.
            pager.cachedIn(this)
                .collect(ScrapCardCollector(this@ScrapCardPanelPagerFragment))
        }
    }
}
