/*
 * Shows a VIP purchase screen with a horizontal price list and three pay-method checkboxes, and
 * sets the displayed price from the account balance and the selected price. Setup in onViewCreated
 * runs only when pendingState is non-null. It wires the click listeners, observes the account and
 * the view model state, and then starts the gift-list request. The binding exists only between
 * onCreateView and onDestroyView, so every method that touches views must run inside that window.
 */
package app.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.collection.FragmentArgSupplierB
import app.article.collection.FragmentArgSupplier
import app.article.collection.FragmentBundleSupplier
import app.push.PushState
import app.AppViewModel
import app.diary.ClickActionListener
import app.dialog.VipDialogClickListener
import app.flags.FlagStore
import app.message.VipPriceHandler
import app.message.VipStateObserver
import app.shop.VipPriceAdapter
import app.ui.DetailClickListener
import app.ui.binding.VipPurchaseBinding
import app.util.EditTextUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mireren.MireRenViewModel
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class VipPurchaseFragment : HiltBaseInjectedFragment() {

    @Inject
    lateinit var mAppViewModel: AppViewModel

    @Inject
    lateinit var flagUtils: FlagStore

    private var _binding: VipPurchaseBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView, for example by a
     * late callback.
     */
    val binding get() = _binding!!

    val viewModel by viewModels<MireRenViewModel>()

    var selectedPayType = 0

    /**
     * Created once per fragment instance and kept across view recreations; its listener is
     * reassigned in each onViewCreated.
     */
    val adapter by lazy {
        VipPriceAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = VipPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If pendingState is null, the view stays inflated but has no listeners, observers or
        // fetch.
        if (pendingState != null) {
            binding.loginHeaderView.initWith()
            binding.rvShowcaseList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.rvShowcaseList.adapter = adapter
            binding.cbVipCheckbox.setOnClickListener(
                VipDialogClickListener(
                    1,
                    this
                )
            )
            binding.cbWxPayCheckbox.setOnClickListener(ClickActionListener(2, this))
            binding.cbAliPayCheckbox.setOnClickListener(ClickHandler(this, 0))
            // Reports an analytics event, makes Huawei the only checked pay method, then reapplies
            // the recommended price.
            binding.cbHuaweiPayCheckbox.setOnClickListener {
                reportGiveGiftEvent("vip-选择支付方式")
                binding.cbWxPayCheckbox.isChecked = false
                binding.cbAliPayCheckbox.isChecked = false
                binding.cbHuaweiPayCheckbox.isChecked = true
                selectRecommendedPrice()
            }
            EditTextUtils.setClickListener(binding.etMsg, DetailClickListener(2, this))
            adapter.listener = VipPriceSelectedHandler(this)
            binding.tvVip.setOnClickListener(PlainWebClickListener())

            val accountObserver = VipPriceHandler(this, 1)
            // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView before
            // _binding is cleared.
            mAppViewModel.accountEntity.observe(viewLifecycleOwner) { accountObserver.invoke(it) }
            val stateObserver = VipStateObserver(this, 1)
            viewModel.uiState.observe(viewLifecycleOwner) { stateObserver.invoke(it) }
            // Called after both observers are registered, so they are in place when the request
            // starts.
            fetchGiftList()
        }
    }

    /**
     * Stops at the first price with recommend == 1 and changes the views only if its vipNum is 1
     * or 3. With no recommended entry nothing changes. For example, with [vipNum 12 recommend 0,
     * vipNum 3 recommend 1], tvPrice shows the second entry's full price.
     */
    fun selectRecommendedPrice() {
        for (price in adapter.prices) {
            if (price.recommend != 1) {
                continue
            }
            if (price.vipNum == 1 || price.vipNum == 3) {
                binding.cbVipCheckbox.isChecked = false
                binding.tvPrice.text = price.price.toString()
            }
            break
        }
    }

    fun updatePriceView(price: VipPrice) {
        // The balance falls back to 0 before the account loads, so any positive discountNumber
        // leaves the VIP checkbox unchecked.
        val balance = mAppViewModel.accountEntity.value?.balance ?: 0
        binding.tvVipBuy.text = String.format(getString(R.string.vip_discount_text), price.discountNumber, price.discountPrice)
        binding.cbVipCheckbox.isChecked = balance >= price.discountNumber
        when (price.vipNum) {
            // When the balance covers discountNumber, all pay methods are cleared and the
            // discounted price is shown, so price 30 with discountPrice 5 shows "25". Otherwise
            // one pay method stays checked and the full price is shown.
            1, 3 -> {
                if (balance >= price.discountNumber) {
                    binding.cbAliPayCheckbox.isChecked = false
                    binding.cbWxPayCheckbox.isChecked = false
                    binding.cbHuaweiPayCheckbox.isChecked = false
                    binding.tvPrice.text = (price.price - price.discountPrice).toString()
                } else {
                    // Keep one pay method selected
                    val checked = when {
                        binding.cbWxPayCheckbox.isChecked -> 0
                        binding.cbAliPayCheckbox.isChecked -> 2
                        binding.cbHuaweiPayCheckbox.isChecked -> 3
                        else -> null
                    }
                    if (checked == null) {
                        binding.cbWxPayCheckbox.isChecked = true
                    }
                    binding.tvPrice.text = price.price.toString()
                }
            }

            // For 12, a pay method is always kept checked, and the discount still applies when the
            // balance suffices. For any other vipNum, only tvVipBuy and the VIP checkbox change.
            12 -> {
                // Keep one pay method selected
                val checked = when {
                    binding.cbWxPayCheckbox.isChecked -> 0
                    binding.cbAliPayCheckbox.isChecked -> 2
                    binding.cbHuaweiPayCheckbox.isChecked -> 3
                    else -> null
                }
                if (checked == null) {
                    binding.cbWxPayCheckbox.isChecked = true
                }
                if (balance >= price.discountNumber) {
                    binding.tvPrice.text = (price.price - price.discountPrice).toString()
                } else {
                    binding.tvPrice.text = price.price.toString()
                }
            }
        }
    }

    fun fetchGiftList() {
        binding.flLoginFormLayout.visibility = View.GONE
        binding.loadingProgress.visibility = View.VISIBLE
        // The launched block runs only while the lifecycle is at least STARTED and suspends
        // otherwise.
        lifecycleScope.launchWhenStarted(GiveVipRequest(this))
    }

    fun reportGiveGiftEvent(giveUserId: String) {
        // With a null or blank source only the generic "give_gift" event is sent; otherwise
        // "give_gift_<source>" is sent as well, with the same value.
        val source = eventId as String?
        if (!source.isNullOrBlank()) {
            val event = "give_gift_$source"
            MobclickAgent.onEvent(PushState.appContext, event, giveUserId)
        }
        MobclickAgent.onEvent(PushState.appContext, "give_gift", giveUserId)
    }

    /**
     * These delegates read fragment arguments lazily on first access; pendingState is first read
     * in onViewCreated.
     */
    val pendingState by lazy(FragmentArgSupplier(this, 3))
    val tabState by lazy(FragmentBundleSupplier(this, 2))
    /**
     * This is null when there are no arguments or the "group_id" key is absent.
     */
    val priceListState by lazy { arguments?.getString("group_id") }
    val eventId by lazy(FragmentArgSupplierB(4, this))

}
