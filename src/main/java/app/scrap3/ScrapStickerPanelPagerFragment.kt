/*
 * Shows one horizontal, paged list of sticker resources for the "type" read from the fragment
 * arguments. onViewCreated sets up the list only when a type is present; initView then wires the
 * lazily built adapter with a load-state footer, a load-state listener, and the click and material
 * listeners. After that it collects a Pager flow whose paging source reads from the repository of
 * the ScrapViewModel shared with the host activity. The binding exists only between onCreateView
 * and onDestroyView, while the adapter is a fragment field and outlives each view.
 */
package app.scrap3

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
import app.article.collection.UiActionHandler
import app.flags.ResourceDownloader
import app.message.ActionRunner2
import app.message.ChatStateScroller
import app.paging2.PagingLoadStateAdapter
import androidx.paging.CombinedLoadStates
import app.paging.ScrapStickerResourcePagingSource
import app.scrap2.ScrapViewModel
import app.ui.binding.RecyclerViewBinding
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

/**
 * 贴纸面板分页Fragment
 */
class ScrapStickerPanelPagerFragment : ComponentFragment() {

    /**
     * Used by installSticker to download a sticker's zip into the external "scrap/sticker"
     * directory, reporting success as a Boolean.
     */
    @Inject
    lateinit var scrapResourceManager: ResourceDownloader
    @Inject
    lateinit var gson: Gson

    /**
     * Non-null only from onCreateView until onDestroyView; the binding!! in onViewCreated relies
     * on running inside that window.
     */
    @JvmField
    var binding: RecyclerViewBinding? = null

    // 当前页面的类型参数
    private var type: Int = -1

    // 获取activityViewModels，用于与宿主Activity共享数据
    private val viewModel: ScrapViewModel by activityViewModels()

    // 延迟初始化贴纸资源的adapter
    @JvmField
    val adapterLazy: Lazy<StickerResourceAdapter> = lazy {
        // Built on the first read of adapterLazy.value, so gson must already be injected by then.
        StickerResourceAdapter(
            gson
        )
    }

    @JvmField
    var stickerLoaded = false

    @JvmField
    var panelRef: StickerPanelRef? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; the adapter held in
        // adapterLazy is kept.
        binding = null
    }

    /**
     * 视图创建后的初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 获取传递的type参数
        type = arguments?.getInt("type") ?: -1
        
        // Type stays -1 only when arguments is null; a bundle without the "type" key yields 0 from
        // getInt and passes this check.
        if (type != -1) {
            // 设置RecyclerView
            initView(binding!!)
        }
    }
    
    /**
     * 配置RecyclerView
     */
    private fun initView(binding: RecyclerViewBinding) {
        // 横向列表
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // 配置FlowAdapter
        with(adapterLazy.value) {
            // withLoadStateFooter returns a ConcatAdapter, so the RecyclerView's adapter is that
            // wrapper, not the sticker adapter itself.
            binding.recyclerView.adapter =
                @Suppress("UNCHECKED_CAST")
                withLoadStateFooter(PagingLoadStateAdapter(ActionRunner2(1, this@ScrapStickerPanelPagerFragment) as () -> Unit))
            // The listener is called on every combined refresh, prepend and append state change of
            // the sticker adapter.
            @Suppress("UNCHECKED_CAST")
            addLoadStateListener(ChatStateScroller(1, this@ScrapStickerPanelPagerFragment) as (CombinedLoadStates) -> Unit)
            // Called for items that are not downloaded yet, with the holder's current position and
            // the item; it is given this fragment and the adapter.
            itemClickListener3 = ScrapToolClickLambda(this@ScrapStickerPanelPagerFragment, this)
            // Receives the MaterialDataBean parsed from a downloaded sticker's data.json.
            materialLoadListener = UiActionHandler(3, this@ScrapStickerPanelPagerFragment)
        }

        // 启动数据加载
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Page size 10 with a prefetch distance of 10. cachedIn uses the view lifecycle scope,
            // so the cache ends with this fragment's view.
            Pager(PagingConfig(10, 10), pagingSourceFactory = { ScrapStickerResourcePagingSource(viewModel.scrapRepository, type) })
                .flow
                .cachedIn(viewLifecycleOwner.lifecycleScope)
                .collect { data ->
                    adapterLazy.value.submitData(data)
                }
        }
    }
}
