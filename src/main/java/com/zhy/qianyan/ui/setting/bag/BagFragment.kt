/*
 * Shows a paged grid of bag items for one target user, choosing which item lists to load from the
 * "type" argument and whether the bag is VIP-gated from "is_vip". onViewCreated lays out the
 * screen, shows the hint banner, sets up the grid and load-state handling, and then calls getData.
 * getData's Pager feeds BagPagingSource pages into the shared adapter, and handleLoadState drives
 * the refresh spinner and the empty or error view from the adapter's load states. When the view
 * model reports a new gift, up to four of its piece images are passed through imageChannel to an
 * SVGA parser. Taps open either a VIP charge dialog or a gift dialog, and the host context must
 * implement MessageClickListener.
 */
package com.zhy.qianyan.ui.setting.bag

import app.chat.sticker.ExchangeCallbacks
import app.bag.adapter.BagAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import app.bag.HiltBagFragmentBase
import com.opensource.svgaplayer.SVGAParser
import com.zhy.qianyan.R
import app.signing.RequestSigner
import app.signing.DensityUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SvgaListBinding
import converters.date.LoadException
import app.paging2.LoadStateFooterAdapter
import app.paging.BagPagingSource
import app.gift.GiftType
import app.gift.GiveGiftOrVipDialogFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mireren.MireRenDialog

@AndroidEntryPoint
class BagFragment : HiltBagFragmentBase(), View.OnClickListener {
    lateinit var mBinding: SvgaListBinding
    private val viewModel: BagViewModel by viewModels()
    private val adapter by lazy { BagAdapter() }
    /**
     * Holds the "type" argument: 0, 1 or any other value picks the obs list and the hint text in
     * onViewCreated. It is not the grid's span count, which is fixed at 4.
     */
    val spanCount by lazy {
        requireArguments().getInt("type")
    }
    val targetUserId by lazy {
        requireArguments().getInt("user_id")
    }

    private val isVip by lazy {
        requireArguments().getBoolean("is_vip")
    }

    // images of newly received pieces waiting to be shown
    private val imageChannel by lazy { Channel<String>() }
    private var messageListener: MessageClickListener? = null

    interface MessageClickListener {
        fun messageClick()
    }
    /**
     * Rethrows with a message when the host does not implement MessageClickListener, so the
     * missing interface fails at attach time and not on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            messageListener = context as MessageClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity未实现接口messageClick")
        }
    }

    /**
     * Each call builds a new Pager with a page size and initial load size of 200, over a fresh
     * BagPagingSource that gets a mutable copy of obs. The flow is cached in the view model's
     * scope, and collection only runs while the fragment is resumed.
     */
    fun getData(obs: List<Int>) {
        lifecycleScope.launchWhenResumed {
            val model = viewModel
            val userId = targetUserId
            Pager(PagingConfig(200, 200)) {
                BagPagingSource(model.qianyanRepository, obs.toMutableList(), userId)
            }.flow.cachedIn(model.viewModelScope).collect {
                adapter.submitData(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SvgaListBinding.inflate(layoutInflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For a VIP bag, the hint shows only when the account has no positive vip level and type
        // is not 2; a null account or null vip counts as not VIP. For a non-VIP bag, the hint
        // shows only for type 0.
        if (isVip) {
            if (RequestSigner.currentAccount?.vip?.let { it > 0 } != true) {
                if (spanCount != 2) {
                    mBinding.hintView.visibility = View.VISIBLE
                    mBinding.title.setText(R.string.unlock_the_content_of_this_bag)
                }
            }
        } else {
            if (spanCount == 0) {
                mBinding.hintView.visibility = View.VISIBLE
                mBinding.title.setText(R.string.the_content_of_this_bag_will_be_displayed_in_public_for_all_to_see)
            }
        }

        mBinding.title.setOnClickListener(this)
        mBinding.hintView.setOnClickListener(this)

        val params = mBinding.topLayout.layoutParams as ConstraintLayout.LayoutParams
        val context = requireContext()
        val resources = context.resources
        val statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        )
        // Example: with a 24 px status bar, and dp2px(48) returning 144 and dp2px(44) returning
        // 132, barsHeight is 168 and bottomMargin is 300 px.
        val barsHeight = DensityUtils.dp2px(48) + statusBarHeight
        params.bottomMargin = DensityUtils.dp2px(44) + barsHeight
        mBinding.topLayout.layoutParams = params

        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position equal to itemCount is the first slot after the paged items, which is the
            // footer. With 10 items, positions 0 to 9 take one column each and position 10 takes
            // all 4.
            override fun getSpanSize(position: Int): Int {
                // the load state footer takes the whole row
                return if (adapter.itemCount == position) 4 else 1
            }
        }

        mBinding.recyclerView.layoutManager = layoutManager

        mBinding.recyclerView.adapter =
            adapter.withLoadStateFooter(
                footer = LoadStateFooterAdapter(
                    onRetry = { adapter.retry() }
                )
            )

        mBinding.swipeLayout.setColorSchemeResources(R.color.colorPrimary)
        mBinding.swipeLayout.setOnRefreshListener {
            adapter.refresh()
        }
        if (isVip) {
            // A tapped fragment opens the exchange dialog.
            adapter.listener = ExchangeCallbacks(this@BagFragment, 1)
        }
        // Bound to the view lifecycle so that mBinding is valid whenever handleLoadState runs.
        // collectLatest drops an unfinished handling when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest {
                handleLoadState(it)
            }
        }

        // Null values are ignored, and a response with no pieces ends before any parser or
        // consumer is created.
        viewModel.newGift.observe(viewLifecycleOwner) {
            it?.let { response ->
                lifecycleScope.launch {
                    if (response.pieces.isEmpty()) {
                        return@launch
                    }
                    val parser = SVGAParser.shareParser()
                    parser.init(requireActivity())
                    // Starts one consumer per response. Channel() is a rendezvous channel, so each
                    // send below waits until this loop takes the URL, and taking only happens
                    // while the fragment is resumed.
                    lifecycleScope.launchWhenResumed {
                        for (imageUrl in imageChannel) {
                            parser.decodeFromAssets(imageUrl, null)
                        }
                    }
                    // at most four pieces are looked at
                    var count = 0
                    // Order is random, and count also counts pieces with an empty imageLarge. With
                    // six pieces where one of the first four has no image, only three URLs are
                    // sent.
                    for (piece in response.pieces.shuffled()) {
                        if (piece.imageLarge.isNotEmpty()) {
                            imageChannel.send(piece.imageLarge)
                        }
                        if (++count == 4) {
                            break
                        }
                    }
                }
            }
        }

        // Type 0 loads [1] and, for a VIP bag, also asks the view model for a new gift. Type 1
        // loads [0, 2, 3], and any other value loads [-1].
        val obs = when (spanCount) {
            0 -> {
                if (isVip) {
                    viewModel.viewModelScope.launch {
                        viewModel.requestNewGift()
                    }
                }
                listOf(1)
            }
            1 -> {
                listOf(0, 2, 3)
            }
            else -> {
                listOf(-1)
            }
        }
        getData(obs)

    }

    private fun handleLoadState(it: CombinedLoadStates) {
        // Checked before isRefreshing is overwritten below, so the list jumps to the top only when
        // a refresh that had the spinner showing has just finished.
        if (mBinding.swipeLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        mBinding.swipeLayout.isRefreshing = it.refresh is LoadState.Loading
        val refresh = it.refresh
        if (refresh is LoadState.Error) {
            mBinding.stateView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.recyclerView.visibility = View.GONE
            // A LoadException from the paging source is shown as an empty bag. Any other error
            // shows a view whose action refreshes the adapter.
            if (refresh.error is LoadException) {
                mBinding.stateView.show(R.string.bag_empty, R.drawable.ic_bag_empty, null, null)
            } else {
                mBinding.stateView.showWithListener {
                    adapter.refresh()
                }
            }
        } else if (refresh is LoadState.NotLoading) {
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.stateView.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // Only the view with id tv_send_gift triggers an action; any other id does nothing.
        when (v.id) {
            R.id.tv_send_gift -> {
                if (isVip) {
                    // Same gate as the hint in onViewCreated. The charge dialog receives source
                    // "12" and refreshes the list on dismissal only if the account is VIP by then.
                    if (RequestSigner.currentAccount?.vip?.let { it > 0 } != true) {
                        if (spanCount != 2) {
                            val bundle = Bundle()
                            bundle.putString("source", "12")
                            MireRenDialog()
                                .apply {
                                    arguments = bundle
                                    onDismissCallback = {
                                        val b = RequestSigner.currentAccount?.vip?.let { it > 0 } == true
                                        if (b) {
                                            adapter.refresh()
                                        }
                                    }
                                }.show(
                                    parentFragmentManager,
                                    "VipChargeDialogFragment"
                                )
                        }
                    }
                } else {
                    if (spanCount == 0) {
                        // The host is notified first. The gift dialog then refreshes the list on
                        // every dismissal, whether or not a gift was sent.
                        messageListener?.messageClick()
                        val fragment = GiveGiftOrVipDialogFragment.newInstance(
                            GiftType.PERSONAL_HOME,
                            targetUserId
                        )
                        fragment.onDismiss = {
                            adapter.refresh()
                        }

                        fragment.show(
                            parentFragmentManager,
                            "GiveGiftDialogFragment"
                        )
                    }
                }
            }
        }

    }

}
