/*
 * Shows the gift panel by inflating and binding the layout and filling a four-column grid from a
 * paged gift list. It also tracks the selected gifts and their total price, and sends a gift
 * through GiftViewModel when the pay button is pressed. onCreateView must run first, because the
 * other methods read binding with !!, and onDestroyView clears it again. onViewCreated wires the
 * adapter, click handlers and the observers of both view models, then calls request to start
 * paging. Setup values are read lazily from the fragment arguments.
 */
package app.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.article.collection.ActivityActionFunction
import app.article.collection.MultiActionHandler
import app.article.collection.MultiEventHandler
import app.message.ChatRedPacketViewModel
import app.paging.GiftListPagingSource
import app.chat.sticker.ArgumentProvider
import app.push.PushState
import app.diary.ValueSupplier
import app.comment.ClickAction
import app.scrap2.ScrapEventHandler
import app.shop.GiftAdapter
import app.ui.binding.FragmentGiftBinding
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.view.HintView

class GiveGiftFragment : HiltBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads elsewhere throw outside
     * that window.
     */
    @JvmField
    var binding: FragmentGiftBinding? = null

    val sharedViewModel: ChatRedPacketViewModel by viewModels()
    val giveGiftViewModelB: GiftViewModel by viewModels()

    /**
     * Built on first use; the cast throws ClassCastException if ArgumentProvider yields anything
     * other than a GiftAdapter.
     */
    val adapter: GiftAdapter by lazy {
        ArgumentProvider(this, 1).invoke() as GiftAdapter
    }

    /**
     * Null when the argument is missing or not a GiftType, in which case onViewCreated skips all
     * setup.
     */
    val sourceType: GiftType? by lazy {
        arguments?.getSerializable("give_gift_type") as? GiftType
    }

    val giftCount: Int by lazy {
        ValueSupplier(3, this).invoke() as Int
    }

    /**
     * Read from the source_id argument, where a missing key or null arguments gives 0, and passed
     * to giveGift as sourceId.
     */
    val coinBalance: Int by lazy {
        arguments?.getInt("source_id") ?: 0
    }

    val userId: String? by lazy {
        arguments?.getString("group_id")
    }

    /**
     * Kept as an explicit Lazy that trackGiftEvent reads through value.
     */
    @JvmField
    val eventId: Lazy<String?> = lazy {
        arguments?.getString("source")
    }

    /**
     * updateTotalPrice sums this list, and the pay button sends only its last entry.
     */
    @JvmField
    val selectedGifts = ArrayList<GiftInfo>()
    var isLoading = false
    @JvmField
    var isPaying = false

    /**
     * When eventId is non-blank the event is logged twice, once under give_gift_ plus the id and
     * once under plain give_gift, both with s as the value.
     */
    fun trackGiftEvent(s: String?) {
        val id = eventId.value
        if (!id.isNullOrBlank()) {
            MobclickAgent.onEvent(PushState.appContext, "give_gift_$id", s)
        }
        MobclickAgent.onEvent(PushState.appContext, "give_gift", s)
    }

    /**
     * Only the progress bar stays visible until paging delivers data.
     */
    fun request() {
        binding!!.recyclerView.visibility = View.GONE
        binding!!.hintView.visibility = View.GONE
        binding!!.contentLayout.visibility = View.GONE
        binding!!.progressBar.visibility = View.VISIBLE
        // Collection pauses while the view is below STARTED and is cancelled when the view
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val viewModel = giveGiftViewModelB
            val callback = MultiEventHandler(2, this@GiveGiftFragment)
            @Suppress("UNCHECKED_CAST")
            val pager = Pager(PagingConfig(20, 20), null) {
                GiftListPagingSource(viewModel.qianyanRepository, callback as (GiftInfo) -> Unit)
            }
            // Caching in this collector's scope keeps loaded pages as long as the view lives.
            val cachedFlow = pager.flow.cachedIn(this)
            // collect does not return while the pager lives, and each new PagingData replaces the
            // previous one in the adapter.
            cachedFlow.collect { pagingData ->
                @Suppress("UNCHECKED_CAST")
                adapter.submitData(pagingData as androidx.paging.PagingData<Any>)
            }
        }
    }

    /**
     * A payType of 1 counts payNum as is, and any other type multiplies it by 100. For example,
     * one gift with payType 1 and payNum 5 plus one with payType 2 and payNum 3 gives 5 + 300 =
     * 305. An empty selection gives 0.
     */
    fun updateTotalPrice() {
        val totalPrice = selectedGifts.sumOf { gift ->
            (if (gift.payType == 1) gift.payNum else gift.payNum * 100).toInt()
        }
        binding!!.totalPrice.text = totalPrice.toString()
    }

    /**
     * The variable id always holds the child being checked, so when a lookup returns null the
     * thrown message names that view's resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gift, container, false)
        var id = R.id.btn_pay
        val btnPay = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_pay)
        if (btnPay != null) {
            id = R.id.gv_gift
            val gvGift = ViewBindings.findChildViewById<TextView>(view, R.id.gv_gift)
            if (gvGift != null) {
                id = R.id.hintView
                val hintView = ViewBindings.findChildViewById<Button>(view, R.id.hintView)
                if (hintView != null) {
                    id = R.id.pageIndex
                    val pageIndex = ViewBindings.findChildViewById<HintView>(view, R.id.pageIndex)
                    if (pageIndex != null) {
                        id = R.id.pb_loading
                        val pbLoading = ViewBindings.findChildViewById<TextView>(view, R.id.pb_loading)
                        if (pbLoading != null) {
                            id = R.id.rv_icon
                            val rvIcon = ViewBindings.findChildViewById<ProgressBar>(view, R.id.rv_icon)
                            if (rvIcon != null) {
                                id = R.id.tv_total_price
                                val tvTotalPrice = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tv_total_price)
                                if (tvTotalPrice != null) {
                                    id = R.id.tv_unit
                                    val tvUnit = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.tv_unit)
                                    if (tvUnit != null) {
                                        binding = FragmentGiftBinding((view as ConstraintLayout), gvGift, hintView, pageIndex, rvIcon, tvTotalPrice, tvUnit)
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Clearing binding keeps the fragment from holding destroyed views while the fragment instance
     * itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a valid source type nothing is wired and no request is sent, so the layout stays
        // as inflated.
        if (sourceType == null) {
            return
        }
        // With nothing selected yet this shows 0.
        updateTotalPrice()
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        val rvIcon = binding!!.recyclerView
        rvIcon.setLayoutManager(gridLayoutManager)
        rvIcon.setAdapter(adapter)
        @Suppress("UNCHECKED_CAST")
        adapter.onGiftClick = ScrapEventHandler(2, this) as (GiftInfo) -> Unit
        val btnPay = binding!!.giveButton
        btnPay.setOnClickListener(ClickAction(1, this))
        // the pay button gives the selected gift, one, to the user of the source
        view.findViewById<View>(R.id.btn_pay).setOnClickListener {
            // Nothing happens when no gift is selected, and with several selected only the last is
            // sent.
            val gift = selectedGifts.lastOrNull() ?: return@setOnClickListener
            // requireArguments throws if the fragment has no arguments; a missing user_id reads as
            // 0, the same as giveGift's default target.
            giveGiftViewModelB.giveGift(gift.id, 1, coinBalance, requireArguments().getInt("user_id"))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { GiveGiftLoadStateCollector(this@GiveGiftFragment).invokeSuspend() }
        sharedViewModel.uiState.observe(viewLifecycleOwner) { uiModel ->
            ActivityActionFunction(3, this).invoke(uiModel)
        }
        // Each GiftUiModel posted by giveGift or loadGifts is passed to a handler built around
        // this fragment.
        giveGiftViewModelB.stateLiveData.observe(viewLifecycleOwner) { uiModel ->
            MultiActionHandler(3, this).invoke(uiModel)
        }
        // Paging starts last, after the adapter and all observers are in place.
        request()
    }
}
