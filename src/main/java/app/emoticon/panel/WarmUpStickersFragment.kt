/*
 * Shows popular stickers in a four-column paged grid with swipe-to-refresh and a retry footer.
 * Names are hidden, and there is no touch listener or UI-state observer. The binding lives from
 * onCreateView to onDestroyView. The spinner's load-state listener is attached in onViewCreated
 * and detached before the binding is cleared. Pages from the view model's "3" query fill the
 * adapter. A tap sends the sticker through warmUpAdapterHelper's entry, so taps do nothing while
 * that field or its entry is null.
 */
package app.emoticon.panel

import app.paging2.PermissionFragment as BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.sticker.ChatStickerViewModel
import app.chat.sticker.EntryWrapper
import app.flags.GridSpanSizeLookup
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.paging2.LoadStateFooterAdapter
import app.ui.adapter2.EmoticonAdapter
import app.ui.binding.SwipeRecyclerBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import kotlinx.coroutines.launch

/**
 * 热门表情
 */
class WarmUpStickersFragment : StickerTabFragment() {

    private var _binding: SwipeRecyclerBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: ChatStickerViewModel by viewModels()
    /**
     * Created once per fragment and kept across view recreation, which is why the listener is
     * removed in onDestroyView.
     */
    val stickerAdapter by lazy {
        EmoticonAdapter()
    }
    /**
     * Stays null until assigned from outside; while null, the click listener below sends nothing.
     */
    var warmUpAdapterHelper: EntryWrapper? = null
    /**
     * Kept as one instance so removeLoadStateListener can find it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SwipeRecyclerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached first so no load-state callback reaches binding after it becomes null.
        stickerAdapter.removeLoadStateListener(loadStateListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sessionId = arguments?.getString("session_id")
        val sessionType = arguments?.getSerializable("session_type") as? SessionTypeEnum
            ?: SessionTypeEnum.None

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.color_text_light)
            setOnRefreshListener {
                // Reloads from scratch; loadStateListener clears the spinner once refresh leaves
                // Loading.
                stickerAdapter.refresh()
            }
        }

        // 配置表情列表
        val layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup =
                GridSpanSizeLookup(4) { position -> stickerAdapter.getItemViewType(position) }
        }

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            // The footer's retry calls the adapter's retry.
            adapter = stickerAdapter.withLoadStateFooter(
                LoadStateFooterAdapter { stickerAdapter.retry() }
            )
        }

        stickerAdapter.apply {
            showName = false
            //加载状态刷新
            addLoadStateListener(loadStateListener)
            // A tap sends the sticker through the picker that EntryWrapper holds.
            itemClickListener = { _, _, item ->
                warmUpAdapterHelper?.entry?.sendSticker(item)
            }
        }

        // 加载热门表情分页数据
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts with each new view, so the current time is read again every time
            // the view is recreated.
            viewModel.pagedStickers("3", System.currentTimeMillis(), false).collect {
                stickerAdapter.submitData(it)
            }
        }
    }

}
