/*
 * Shows a bottom sheet that lists skin goods in a horizontal paged list and lets the user confirm
 * a choice by tapping the title text. The paging flow is built from SkinGoodsPagingSource and
 * cached in the view model's scope. Adapter load states drive the hint view and a scroll back to
 * the start. Confirming a skin does one of four things: it dismisses the sheet, sends a non-VIP
 * user to VipActivity, applies the skin through the view model, or places a paid order via
 * createMarketOrder. View model LiveData for the goods preview and the world skin result is
 * handled by GoodsPreviewLoader and ProfileUpdateHandler.
 */
package app.dialog.personal

import app.paging.SkinGoodsPagingSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.diary.FragmentValueSupplier
import app.scrap2.FragmentSupplier
import app.ui.binding.NestedListBinding
import app.goods.GoodsAdapter
import app.chat.sticker.ProfileUpdateHandler
import app.paging2.PagingLoadStateAdapter
import app.signing.RequestSigner
import app.device.DeviceIdProvider
import app.vip.VipActivity
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.core.data.model.WorldSkin
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.NestedRecyclerView
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SkinDialogFragment : HiltFragmentBase(), View.OnClickListener {

    private var _binding: NestedListBinding? = null
    /**
     * Non-null access to the view binding; it throws if read before onCreateView assigns it or
     * after onDestroyView clears it.
     */
    val binding get() = _binding!!

    val viewModel: SkinViewModel by viewModels()
    private val adapter by lazy {
        FragmentSupplier(this, 2).invoke() as GoodsAdapter
    }
    private val worldSkinArgs: WorldSkin? by lazy {
        FragmentValueSupplier(this, 3).invoke() as WorldSkin?
    }

    /**
     * True while the last refresh state seen was Loading, so the next NotLoading can be recognised
     * as a finished refresh.
     */
    private var isPendingLoad = false
    @JvmField
    var selectedGoods: Goods? = null
    @JvmField
    var onSkinSelected: (Goods) -> Unit = GoodsCheckCallback()

    override fun computeSheetHeight(): Int {
        val screenHeight = resources.displayMetrics.heightPixels
        // Sheet height is 90% of the screen height, truncated; a 2340 px screen gives 2106 px.
        return (screenHeight * 0.9f).toInt()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_text -> {
                // Progress is shown before the branches below, and only the VIP-redirect branch
                // hides it here.
                showHostProgress()
                val currentSkin = selectedGoods
                if (currentSkin == null) {
                    dismiss()
                } else {
                    // Choosing the skin already passed in as the world skin needs no request, so
                    // the dialog just closes.
                    if (worldSkinArgs != null && currentSkin.id == worldSkinArgs!!.skinId) {
                        dismiss()
                        return
                    }
                    // Mode 3 goods need VIP: an account with vip 0 is sent to VipActivity, while a
                    // null account falls through to applySkin.
                    if (currentSkin.mode == 3) {
                        val currentUser = RequestSigner.currentAccount
                        if (currentUser != null && currentUser.vip == 0) {
                            hideHostProgress()
                            VipActivity.start(requireActivity())
                        } else {
                            viewModel.applySkin(currentSkin.id)
                        }
                    } else if (currentSkin.my == 1) {
                        // Goods already owned (my == 1) or priced at zero are applied directly,
                        // without an order.
                        viewModel.applySkin(currentSkin.id)
                    } else if (currentSkin.payNewcoinVal == 0.0) {
                        viewModel.applySkin(currentSkin.id)
                    } else {
                        // With payNewcoinUnit 1 the value is used as is; any other unit multiplies
                        // it by 100, so 1.5 becomes 150. The later toInt truncates fractions, so
                        // 2.99 becomes 2.
                        val price =
                            if (currentSkin.payNewcoinUnit == 1) currentSkin.payNewcoinVal else currentSkin.payNewcoinVal * 100
                        val skinViewModel = viewModel
                        // Without a signed-in account, the order is sent with user id 0.
                        var myUserId = 0
                        val currentUser2 = RequestSigner.currentAccount
                        if (currentUser2 != null) {
                            myUserId = currentUser2.userId
                        }
                        val goodId = currentSkin.id.toString()
                        val deviceId = DeviceIdProvider.getDeviceId(requireContext())

                        // The order runs in viewModelScope, so it keeps going after the dialog
                        // view is destroyed, until the view model is cleared.
                        skinViewModel.viewModelScope.launch {
                            // For a skin purchase, level, VIP time, development value and icon are
                            // null and payType is 0.
                            createMarketOrder(
                                skinViewModel,
                                null,
                                myUserId,
                                goodId,
                                0,
                                price.toInt(),
                                deviceId,
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Required children are looked up by id one at a time; any missing one throws
        // NullPointerException naming the resource, before the binding is built.
        val view = inflater.inflate(R.layout.dialog_nested_list, container, false)

        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.title_text)
                )
            )

        val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.avatar_image)
                )
            )

        val hintView = ViewBindings.findChildViewById<HintView>(view, R.id.hint_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.hint_view)
                )
            )

        val nestedList = ViewBindings.findChildViewById<NestedRecyclerView>(view, R.id.nested_list)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.nested_list)
                )
            )

        val binding = NestedListBinding(
            view as ConstraintLayout,
            titleText,
            avatarImage,
            hintView,
            nestedList
        )

        _binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy; the binding getter throws
        // from here until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleText.setOnClickListener(this)

        // 横向列表
        val layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.nestedList.layoutManager = layoutManager

        // 设置适配器和加载状态
        binding.nestedList.adapter = adapter.withLoadStateFooter(
            PagingLoadStateAdapter { adapter.retry() }
        )

        // 点击监听
        adapter.listener = GoodsPreviewBinder(this)

        // 观察 LoadState
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels handling of an older state as soon as a newer one arrives.
            adapter.loadStateFlow.collectLatest { loadStates ->
                val refreshState = loadStates.refresh
                val currentLoading = refreshState is LoadState.Loading

                // 加载完成后，滚动到顶部（如果之前是加载中）
                if (isPendingLoad && refreshState is LoadState.NotLoading) {
                    binding.nestedList.scrollToPosition(0)
                }
                // The flag is updated after the scroll check, so that check always compares
                // against the previous state.
                isPendingLoad = currentLoading

                // 错误处理
                if (refreshState is LoadState.Error) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the hint sizes to its content
                    // while the list is hidden.
                    binding.hintView.layoutParams.height = -2
                    binding.nestedList.visibility = View.GONE

                    // A LoadException gets a fixed hint with no retry; any other error offers a
                    // retry that reloads through the adapter.
                    if (refreshState.error is LoadException) {
                        binding.hintView.show(R.string.not_preview, R.drawable.ic_exception, null, null)
                    } else {
                        binding.hintView.showWithListener { adapter.retry() }
                    }
                } else if (refreshState is LoadState.NotLoading) {
                    // A Loading refresh matches neither branch, so visibility stays as it was
                    // until loading ends.
                    binding.nestedList.visibility = View.VISIBLE
                    binding.hintView.visibility = View.GONE
                }
            }
        }

        // 预览数据回调
        val previewLoader = GoodsPreviewLoader(this)
        // The same goodsPreview LiveData is also passed to each paging source created below.
        viewModel.goodsPreview.observe(viewLifecycleOwner) { result ->
            previewLoader.invoke(result)
        }

        // 皮肤状态回调
        val updateHandler = ProfileUpdateHandler(this@SkinDialogFragment, 1)
        // World skin results are handed to ProfileUpdateHandler, bound to this fragment with the
        // argument 1.
        viewModel.worldSkinLive.observe(viewLifecycleOwner) { result ->
            updateHandler.invoke(result)
        }

        // 加载皮肤分页数据
        lifecycleScope.launchWhenStarted {
            val skinViewModel = viewModel
            // PagingConfig(100, 100) sets page size and prefetch distance to 100. The factory
            // lambda builds a fresh SkinGoodsPagingSource on each invalidation, as Pager requires,
            // passing the world skin and its skin id.
            val pager = Pager(
                PagingConfig(100, 100),
                null,
                { SkinGoodsPagingSource(skinViewModel.qianyanRepository, 8, null, worldSkinArgs?.skinId, worldSkinArgs, skinViewModel.goodsPreview) }
            )
            // cachedIn keeps loaded pages in the view model's scope, so a new collector gets them
            // again without reloading from the repository.
            pager.flow.cachedIn(skinViewModel.viewModelScope).collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }
}
