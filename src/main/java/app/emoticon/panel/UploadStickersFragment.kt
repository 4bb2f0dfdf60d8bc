/*
 * Shows the user's uploaded stickers in a four-column paged grid with swipe-to-refresh and a retry
 * footer. The view binding exists only from onCreateView to onDestroyView. The load-state listener
 * that drives the refresh spinner is attached in onViewCreated and detached before the binding is
 * cleared. Pages from the view model's "2" query are submitted to the adapter. Taps and long
 * presses go to separate handler objects, and every UI state is passed to AlertStateHandler.
 */
package app.emoticon.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.sticker.ChatStickerViewModel
import app.flags.GridSpanSizeLookup
import app.chat.sticker.ProfileSnapshot
import app.util.EditTextUtils
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.paging2.LoadStateFooterAdapter
import app.ui.adapter2.EmoticonAdapter
import app.ui.binding.SwipeRecyclerBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Emoticon
import kotlinx.coroutines.launch

/**
 * 上传的表情
 */
class UploadStickersFragment : StickerTabFragment() {

    private var _binding: SwipeRecyclerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so anything using it must be tied
     * to the view lifecycle.
     */
    val binding get() = _binding!!
    val viewModel: ChatStickerViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives a destroyed view. Without the removal in
     * onDestroyView, each new view would add another listener.
     */
    val stickerAdapter by lazy {
        EmoticonAdapter()
    }

    var stickerAdapterHelper: ProfileSnapshot? = null

    /**
     * Held in a field so the same instance can be passed to removeLoadStateListener; a new lambda
     * would not match.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        //加载状态刷新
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
        // Detached before the binding is nulled, so a late load-state update cannot reach a
        // cleared binding.
        stickerAdapter.removeLoadStateListener(loadStateListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sessionId = arguments?.getString("session_id")
        val sessionType = arguments?.getSerializable("session_type" ) as? SessionTypeEnum
            ?: SessionTypeEnum.None

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.color_text_light)
            setOnRefreshListener {
                // Reloads the paged list; the spinner turns off through loadStateListener once
                // refresh is no longer Loading.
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
            // The footer follows the stickers and shows the append load state; its retry button
            // calls the adapter's retry.
            adapter =
                stickerAdapter.withLoadStateFooter(
                    LoadStateFooterAdapter { stickerAdapter.retry() }
                )
            // 添加触摸监听，收起软键盘
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    EditTextUtils.hideKeyboard(this)
                }
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work.
                false
            }
        }

        stickerAdapter.apply {
            addLoadStateListener(loadStateListener)
            // A tap adds a sticker (the first cell) or sends one through the picker; a long press offers its actions.
            itemClickListener = EmoticonTapHandler(this@UploadStickersFragment) as (View, Int, Emoticon) -> Unit
            longClickListener = EmoticonPositionHandler(this@UploadStickersFragment)
        }

        // 观察UI状态
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            AlertStateHandler(this@UploadStickersFragment).invoke(state)
            // AlertStateHandler has already received this state before these branches are checked.
            when {
                state.onUploadSuccess != null -> {
                }

                state.onUploadFail != null -> {
                }

                else -> {
                    // Idle state - do nothing
                }
            }
        }

        // 加载上传的表情分页数据
        viewLifecycleOwner.lifecycleScope.launch {
            // The timestamp is taken once when collection starts. This runs in the view's
            // lifecycleScope, so it lasts until the view is destroyed.
            viewModel.pagedStickers("2", System.currentTimeMillis(), true).collect {
                // Each PagingData the flow emits replaces the adapter's content.
                stickerAdapter.submitData(it)
            }
        }
    }

}
