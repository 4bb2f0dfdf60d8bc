/*
 * Shows the user's own stickers in a four-column paged grid with pull-to-refresh and a load-state
 * footer, and has an edit mode in which taps select stickers by id for deletion. onCreateView
 * builds the binding by hand and onViewCreated wires refresh, grid spans, the footer, taps, the
 * delete action and the ViewModel's uiState. Once the fragment is resumed, it builds a Pager over
 * MineEmoticonPagingSource and feeds that into the adapter. The binding exists only between
 * onCreateView and onDestroyView, and selectedIds holds the selection whose size the edit bar
 * counter shows.
 */
package app.emoticon.panel

import app.paging2.PermissionFragment as BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.sticker.ChatStickerViewModel
import app.chat.sticker.DeleteStickerCoroutine
import androidx.lifecycle.MutableLiveData
import app.paging.MineEmoticonPagingSource
import app.chat.sticker.ValueHolder
import app.flags.GridSpanSizeLookup
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper
import app.ui.adapter2.EmoticonAdapter
import app.ui.binding.MineStickersBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.view.NestedRecyclerView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch

/**
 * "我的"表情素材面板 — 展示用户自己创建(上传)的贴纸.
 */
class MineStickersFragment : StickerTabFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; each `!!` below assumes the view is alive.
     */
    var binding: MineStickersBinding? = null
    var dataSource: ValueHolder? = null
    /**
     * While true, taps toggle selection instead of going to EmoticonClickHandler, and actionText
     * deletes the selection.
     */
    var editMode = false
    val viewModel: ChatStickerViewModel by viewModels()

    val adapter: EmoticonAdapter by lazy { EmoticonAdapter() }

    /**
     * Runs on every combined load-state change to stop the swipe spinner; the safe calls skip it
     * once onDestroyView has nulled binding.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { binding?.swipeRefresh?.isRefreshing = false }

    private var sessionId: String? = null
    private var sessionType = SessionTypeEnum.None

    /**
     * Sticker ids picked in edit mode; being a set, an id is held at most once, which the toggle
     * in itemClickListener relies on.
     */
    val selectedIds = HashSet<Int>()

    /**
     * editMode is cleared before the visibility check, so the edit bar is hidden;
     * notifyDataSetChanged redraws the selection marks and refresh reloads the pages.
     */
    fun exitEditMode() {
        editMode = false
        selectedIds.clear()
        binding!!.editBar.visibility = if (!editMode) View.GONE else View.VISIBLE
        adapter.selectMode = editMode
        adapter.notifyDataSetChanged()
        adapter.refresh()
        updateTitle()
    }

    fun updateTitle() {
        val size = selectedIds.size
        // The count string is formatted with the selection size, so two picked stickers pass 2 and
        // an empty selection passes 0.
        binding!!.countText.text = getString(2131951869, size)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131493105, container, false)
        // 逐个查找必需的子 View, 缺失时报出其资源名
        var id = 2131296532
        val editBar = ViewBindings.findChildViewById(view, 2131296532) as ConstraintLayout?
        if (editBar != null) {
            id = 2131296619
            val countText = ViewBindings.findChildViewById(view, 2131296619) as TextView?
            if (countText != null) {
                id = 2131296806
                val actionText = ViewBindings.findChildViewById(view, 2131296806) as TextView?
                if (actionText != null) {
                    id = 2131297749
                    val recyclerView = ViewBindings.findChildViewById(view, 2131297749) as NestedRecyclerView?
                    if (recyclerView != null) {
                        id = 2131297759
                        val swipeRefresh = ViewBindings.findChildViewById(view, 2131297759) as SwipeRefreshLayout?
                        if (swipeRefresh != null) {
                            // The root view of the layout is cast to ConstraintLayout; a different
                            // root type throws ClassCastException here.
                            val root = view as ConstraintLayout
                            binding = MineStickersBinding(root, editBar, countText, actionText, recyclerView, swipeRefresh)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, and onViewCreated adds the listener again on each
        // view, so it is removed here to keep just one.
        adapter.removeLoadStateListener(loadStateListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sessionId = arguments?.getString("session_id")
        // A missing argument or one of another type falls back to SessionTypeEnum.None through as?
        // and ?:.
        sessionType = arguments?.getSerializable("session_type") as? SessionTypeEnum
            ?: SessionTypeEnum.None

        binding!!.swipeRefresh.apply {
            setColorSchemeResources(2131099708)
            setOnRefreshListener { adapter.refresh() }
        }

        val layoutManager = GridLayoutManager(requireContext(), 4)
        // The lookup gets each position's view type from the adapter, with 4 as the total span
        // count.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(4) { position ->
            adapter.getItemViewType(position)
        }

        binding!!.recyclerView.apply {
            this.layoutManager = layoutManager
            // withLoadStateFooter chains a footer that shows the append load state after the
            // stickers; its retry re-runs the failed load.
            adapter = this@MineStickersFragment.adapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { this@MineStickersFragment.adapter.retry() }
                )
            )
        }

        adapter.apply {
            addLoadStateListener(loadStateListener)

            // Outside edit mode a tap goes to EmoticonClickHandler: the placeholder uploads, a
            // sticker is sent.
            itemClickListener = { view, position, item ->
                val data = item.id
                if (!editMode) {
                    EmoticonClickHandler(this@MineStickersFragment)(view, position, item)
                } else {
                    // 编辑模式下单击切换选中状态
                    if (!selectedIds.remove(data)) {
                        selectedIds.add(data)
                    }
                    updateTitle()
                    // A full redraw is needed because the selection marks of the items change.
                    notifyDataSetChanged()
                }
            }
        }

        binding!!.actionText.setOnClickListener {
            if (editMode) {
                // 删除: the picked stickers go to DeleteStickerCoroutine, whose success reloads the list.
                val ids = selectedIds.toList()
                // Run in viewModelScope, so the delete continues even if the view is destroyed
                // meanwhile.
                viewModel.viewModelScope.launch { DeleteStickerCoroutine(viewModel, ids)() }
                exitEditMode()
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // A finished delete or upload reloads the list; a failed one leaves it as it is.
            if (it.onDeleteSuccess?.getContentIfNotHandled() != null || it.onUploadSuccess?.getContentIfNotHandled() != null) {
                adapter.refresh()
            }
        }

        // Runs in the fragment's lifecycleScope and is launched on every onViewCreated, so each
        // new view builds its own Pager.
        lifecycleScope.launchWhenResumed {
            val model = viewModel
            // Page size and prefetch distance are both 50; Pager calls the factory again for a
            // fresh paging source on each refresh.
            val stickers = Pager(PagingConfig(50, 50)) { MineEmoticonPagingSource(model.messageRepository) }
                .flow
                .cachedIn(model.viewModelScope)
                .asLiveData()
            // The same stream is stored on the ViewModel as stickerList, with two items treated as
            // the same sticker when their ids match.
            model.stickerList = PagingDataWrapper(stickers as MutableLiveData) { a, b -> a.id == b.id }
            stickers.observe(viewLifecycleOwner) {
                // This submitData overload takes the view's lifecycle, so page delivery follows
                // that lifecycle.
                adapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
    }

}
