/*
 * Hosts a horizontal paged list of brush resources for one type taken from the fragment arguments,
 * backed by the repository of the activity-scoped ScrapViewModel. onViewCreated gives the adapter
 * a load-state footer, a load-state listener, and click and material handlers, then collects a
 * Pager flow into it through ScrapBrushStateCollector. The adapter outlives the view through
 * adapterLazy, so onDestroyView detaches the load-state listener and drops the binding.
 * resourceManager is what loadScrapBrush uses to fetch brush archives.
 */
package app.scrap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.ScrapActionSupplier2
import app.flags.ResourceDownloader
import app.message.ObserverRouter
import app.paging2.PagingLoadStateAdapter
import androidx.paging.CombinedLoadStates
import app.paging.ScrapBrushResourcePagingSource
import app.scrap2.ScrapViewModel
import app.ui.binding.RecyclerViewBinding
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.launch

class ScrapBrushPagerFragment : HiltScrapBaseFragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; the !! uses depend on being called
   * within that span.
   */
  @JvmField
  internal var binding: RecyclerViewBinding? = null
  /**
   * -1 means no type was given, and in that case no list is set up.
   */
  private var type = -1
  private val viewModel: ScrapViewModel by activityViewModels<ScrapViewModel>()
  @JvmField
  val adapterLazy: Lazy<ScrapBrushAdapter> = lazy { ScrapBrushAdapter(gson) }
  /**
   * Whether the last load state was a refresh in progress; the list scrolls to the top when it ends.
   */
  @JvmField
  internal var wasLoading = false
  @JvmField
  var panelEntry: ScrapBrushPanelEntry? = null
  /**
   * Held so that the same listener object can be removed in onDestroyView.
   */
  private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
  @Inject internal lateinit var resourceManager: ResourceDownloader
  @Inject internal lateinit var gson: Gson

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = RecyclerViewBinding.inflate(inflater)

    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter survives view recreation, so without this removal it would collect one more
    // listener each time the view is created.
    loadStateListener?.let { adapterLazy.value.removeLoadStateListener(it) }
    loadStateListener = null
    binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // getInt returns 0, not -1, when arguments exist without a "type" key; -1 comes only from a
    // missing arguments bundle.
    type = arguments?.getInt("type") ?: -1
    if (type != -1) {
      binding!!.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
      binding!!.listView.adapter = adapterLazy.value.withLoadStateFooter(
        footer = PagingLoadStateAdapter(ScrapActionSupplier2(1, this) as () -> Unit)
      )
      adapterLazy.value.apply {
        @Suppress("UNCHECKED_CAST")
        val listener = ObserverRouter(1, this@ScrapBrushPagerFragment) as (CombinedLoadStates) -> Unit
        loadStateListener = listener
        addLoadStateListener(listener)
        clickListener = ScrapBrushResourceHandler(this@ScrapBrushPagerFragment, this)
        materialListener = MaterialSelectionHandler(this@ScrapBrushPagerFragment)
      }
      // Collection stops with the view, and the cached pages end with this collector's scope.
      viewLifecycleOwner.lifecycleScope.launch {
        // Page size 10 with prefetch distance 10 loads the next page once the list is within ten
        // items of the loaded end; placeholders make unloaded rows null items, which
        // onBindViewHolder skips.
        Pager(PagingConfig(pageSize = 10, enablePlaceholders = true, prefetchDistance = 10),
          pagingSourceFactory = { ScrapBrushResourcePagingSource(viewModel.scrapRepository, type) }).flow.cachedIn(this)
          .collect(ScrapBrushStateCollector(this@ScrapBrushPagerFragment))
      }
    }
  }
}
