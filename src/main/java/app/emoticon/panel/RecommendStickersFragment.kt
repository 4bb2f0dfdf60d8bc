/*
 * Shows recommended stickers in a four-column paged grid with pull-to-refresh and a load-state
 * footer, where a tap is handed to EmoticonClickHandler2. onCreateView inflates
 * SwipeRecyclerBinding, and onViewCreated wires the grid, footer and listeners. Once the view is
 * resumed, it collects the ViewModel's pagedStickers flow into the adapter. onDestroyView removes
 * the load-state listener and clears the binding, so binding is non-null only while the view
 * exists.
 */
package app.emoticon.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.sticker.ValueHolder
import app.chat.sticker.ChatStickerViewModel
import app.flags.GridSpanSizeLookup
import app.paging2.LoadStateFooterAdapter
import app.ui.adapter2.EmoticonAdapter
import app.ui.binding.SwipeRecyclerBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates

/**
 * "推荐"表情素材面板 — 展示平台推荐的表情.
 */
class RecommendStickersFragment : StickerTabFragment() {

    private var binding: SwipeRecyclerBinding? = null
    var dataSource: ValueHolder? = null
    private val viewModel: ChatStickerViewModel by viewModels()

    val adapter: EmoticonAdapter by lazy { EmoticonAdapter() }

    private var sessionId: String? = null
    private var sessionType = SessionTypeEnum.None

    /**
     * Any load-state change stops the refresh spinner; the safe calls skip it once binding has
     * been nulled.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { binding?.swipeRefresh?.isRefreshing = false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeRecyclerBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view and each onViewCreated adds this listener, so
        // removing it here keeps only one registered.
        adapter.removeLoadStateListener(loadStateListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sessionId = arguments?.getString("session_id")
        // A missing argument or one of another type falls back to SessionTypeEnum.None.
        sessionType = arguments?.getSerializable("session_type") as? SessionTypeEnum
            ?: SessionTypeEnum.None

        binding!!.swipeRefresh.apply {
            setColorSchemeResources(2131099708)
            setOnRefreshListener { adapter.refresh() }
        }

        val layoutManager = GridLayoutManager(requireContext(), 4)
        // GridSpanSizeLookup gets each position's view type from the adapter, with 4 as the total
        // span count.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(4) { position ->
            adapter.getItemViewType(position)
        }

        binding!!.recyclerView.apply {
            this.layoutManager = layoutManager
            // The footer shows the append load state after the stickers, and its retry re-runs the
            // failed load.
            adapter = this@RecommendStickersFragment.adapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { this@RecommendStickersFragment.adapter.retry() }
                )
            )
        }

        adapter.apply {
            addLoadStateListener(loadStateListener)

            // A tap sends the sticker through the picker that holds this page.
            itemClickListener = EmoticonClickHandler2(this@RecommendStickersFragment)
        }

        // Scoped to the view lifecycle, so collection ends when the view is destroyed and waits
        // while the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The timestamp is read once per view creation, so every page in this collection gets
            // the same value.
            viewModel.pagedStickers("1", System.currentTimeMillis(), false).collect {
                adapter.submitData(it)
            }
        }
    }
}
