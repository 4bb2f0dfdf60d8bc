/*
 * Shows a horizontal, paged list of goods for one chat session and saves the chosen good as that
 * chat's background. When the view is created, it turns the session id and type from the activity
 * intent into a target id and a session kind. It reads the current background good from the user
 * or club cache and passes it to the adapter as the preselected good. Results from the market and
 * message view models are handled by observers on the view lifecycle. refreshRemind sends the
 * chosen product to setChatBackground, or finishes the activity if nothing is chosen.
 */
package app.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.GoodAdapter
import app.cache.ClubCache
import app.cache.UserCache
import app.article.collection.CollectionEditObserver
import app.paging2.PagingLoadStateAdapter
import app.ui.binding.ButtonListBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.core.data.model.Good
import kotlinx.coroutines.launch
import androidx.paging.Pager
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.bean.ChooseBean
import androidx.lifecycle.lifecycleScope

class ChatSessionFragment : HiltBaseFragment() {
    var binding: ButtonListBinding? = null
    val detailViewModel: MarketViewModel by viewModels()
    val messageViewModel: MessageViewModel by viewModels()
    val adapter by lazy {
        GoodAdapter()
    }

    /**
     * Falls back to an empty string when the intent has no session_id extra.
     */
    val sessionId by lazy {
        requireActivity().intent.getStringExtra("session_id").orEmpty()
    }
    val sessionType by lazy(SessionTypeSupplier(this))
    var targetId = 0
    /**
     * 1 for a private chat, 2 for a group, 3 for a club; stays 0 when the session type is neither.
     */
    var sessionKind = 0
    /**
     * Holds the current background good id from the cache, not a count; it becomes the adapter's
     * selectedGoodId.
     */
    var count = 0
    var isLoaded = false
    @JvmField var product: Good? = null
    private val loadStates = CollectionEditObserver(1, this)
    /**
     * Kept in a field so that onDestroyView can remove this same listener instance.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadStates.invoke(it) }
    @Suppress("UNCHECKED_CAST")
    private val goodsFlow by lazy {
        // cachedIn on the market view model's scope keeps the loaded pages for as long as that
        // view model lives, so they outlast a recreated view.
        Pager(PagingConfig(pageSize = 10, prefetchDistance = 10)) {
            CoinPayProviderFactory(detailViewModel, PersonalDressGoodSelector(this@ChatSessionFragment)).invoke() as PagingSource<Int, ChooseBean<Good>>
        }.flow.cachedIn(detailViewModel.viewModelScope)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only between onCreateView and onDestroyView, so every binding!! use
        // must fall inside that window.
        binding = ButtonListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.removeLoadStateListener(loadStateListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (sessionType == SessionTypeEnum.P2P) { //私聊
            try {
                // If the id is not numeric, the exception is only printed and targetId keeps its
                // previous value, which is 0 the first time.
                targetId = sessionId.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            sessionKind = 1
            val userEntity = UserCache.get(targetId)
            userEntity?.let {
                count = it.backgroundGoodsId
            }
        } else if (sessionType == SessionTypeEnum.Team) { //群聊
            val groupEntity = ClubCache.getTeamInfo(sessionId)
            groupEntity?.let {
                // For example, an id of "club_12" gives kind 3 and target 12, while "group_7"
                // gives kind 2 and target 7.
                if (it.id.startsWith("club", false)) {
                    sessionKind = 3
                    targetId =
                        it.id.replace("club_", "").toInt()
                } else {
                    sessionKind = 2
                    targetId =
                        it.id.replace("group_", "").toInt()
                }
                count = it.backgroundGoodsId
            }
        }
        binding!!.actionButton.setOnClickListener(PurchaseClickListener(this))
        binding!!.listView.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            adapter = this@ChatSessionFragment.adapter.withLoadStateFooter(
                PagingLoadStateAdapter { DismissPanelAction(this@ChatSessionFragment).invoke() }
            )
        }
        adapter.apply {
            addLoadStateListener(loadStateListener)
            clickListener = PersonalDressGoodSelector(this@ChatSessionFragment)
            // If the cache had no entry, count stays 0 and no stored background is preselected.
            selectedGoodId = count
        }

        val purchaseHandler = PurchaseResultHandler(this)
        detailViewModel.uiState.observe(viewLifecycleOwner) { purchaseHandler.invoke(it) }
        val orderHandler = GoodsOrderResultHandler(this)
        messageViewModel.uiState.observe(viewLifecycleOwner) { orderHandler.invoke(it) }
        // The goods page through MarketGoodsPagingSource, whose first good starts chosen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            goodsFlow.collect { adapter.submitData(it) }
        }
    }

    fun refreshRemind() {
        if (product == null) {
            requireActivity().finish()
            return
        }
        val goodId = product!!.id
        // Runs in the message view model's scope, so the request is not tied to the view; its
        // outcome comes back through the uiState observer set up above.
        messageViewModel.viewModelScope.launch { messageViewModel.setChatBackground(goodId, targetId, sessionKind) }
    }
}
