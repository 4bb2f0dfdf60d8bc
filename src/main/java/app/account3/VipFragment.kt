/*
 * Shows the VIP membership purchase screen: three plan toggles, a horizontal list of prices, a
 * grid of feature cards, an agreement link and a buy button. Tapping a price runs bindPrice, which
 * sets the discount checkbox from the account balance and writes the buy-button price. The plan
 * toggles and the buy button both read priceAdapter.prices and act on the first entry whose
 * recommend is 1. purchase either charges at once through vipViewModel.chargeVip or first shows a
 * confirmation dialog whose checkbox state is saved per account in FlagStore.
 */
package app.account3

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemListAdapter
import app.adapter2.VipPriceAdapter
import app.article.collection.ActivityActionFunction
import app.chat.sticker.VipDiscountClickListener
import app.AppViewModel
import app.dialog2.AlertDialogBuilder
import app.flags.AvatarList
import app.flags.FlagStore
import app.flags.ReminderToasts
import app.flags.VipAgreementAction
import app.card.InfoCardData
import app.message.ListSupplierFactory
import app.signing.RequestSigner
import app.ui.ClickableActionSpan
import app.ui.binding.FragmentVipBinding
import app.util.CurrencyFormatter
import app.device.DeviceIdProvider
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import javax.inject.Inject
import kotlinx.coroutines.launch
import mireren.LoadVipPriceListCoroutine
import mireren.MireRenViewModel
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class VipFragment : HiltFragmentBaseThree(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every method below dereferences it with
     * !!, so they may only run while the view exists.
     */
    @JvmField var binding: FragmentVipBinding? = null
    /**
     * Built lazily and used only to feed gridAdapter, so it is first created when onViewCreated
     * attaches the feature grid.
     */
    private val adapter by lazy { ListSupplierFactory(2).invoke() as List<InfoCardData> }
    val vipViewModel: MireRenViewModel by viewModels()
    /**
     * Its prices list is what selectRecommendedPrice and purchase scan; taps on its items reach
     * bindPrice through the listener set in onViewCreated.
     */
    val priceAdapter by lazy { VipPriceAdapter() }
    private val gridAdapter by lazy { ItemListAdapter(adapter) }
    @Inject lateinit var flagUtils: FlagStore
    @Inject lateinit var mAppViewModel: AppViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVipBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the view tree can be released after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.userInfo1.showVipIcon()
        binding!!.userInfo2.showVipIcon()
        binding!!.userInfo3.showVipIcon()
        binding!!.userInfo1.setBold(true)
        binding!!.userInfo2.setBold(true)
        binding!!.userInfo3.setBold(true)
        binding!!.buyVip.setOnClickListener(this)
        binding!!.businessVipDetail.setOnClickListener(this)
        binding!!.permanentVip.setOnClickListener(this)
        binding!!.annualVip.setOnClickListener(this)
        binding!!.monthlyVip.setOnClickListener(this)
        binding!!.vipLinkLayout.setOnClickListener(this)
        binding!!.rechargeRecord.setOnClickListener(this)
        binding!!.vipDiscountCheck.setOnClickListener(VipDiscountClickListener(this, 1))
        binding!!.priceListRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding!!.priceListRv.adapter = priceAdapter
        // Selecting a price card recomputes the discount checkbox, the plan toggles and the
        // buy-button text for that price.
        priceAdapter.listener = { price -> bindPrice(price) }
        binding!!.vipFeaturesList.layoutManager = GridLayoutManager(context, 2)
        binding!!.vipFeaturesList.adapter = gridAdapter
        binding!!.vipAgreementText.movementMethod = LinkMovementMethod.getInstance()
        // The span covers only the bracketed agreement title inside the prompt, and
        // LinkMovementMethod above is what lets that span receive taps.
        binding!!.vipAgreementText.text = "开通前请阅读并同意《会员服务协议》".let { text ->
            SpannableStringBuilder(text).apply {
                val start = text.indexOf("《会员服务协议》")
                val end = start + "《会员服务协议》".length
                // The span is set only when the computed end stays within the prompt's length.
                if (end <= text.length) {
                    setSpan(ClickableActionSpan(VipAgreementAction()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        mAppViewModel.accountEntity.observe(viewLifecycleOwner, ShareResultObserver(this))
        vipViewModel.uiState.observe(viewLifecycleOwner, ActivityActionFunction(2, this)::invoke)
        // The block starts once the lifecycle reaches at least CREATED.
        lifecycleScope.launchWhenCreated { LoadVipPriceListCoroutine(false, vipViewModel, 1)() }
    }

    /**
     * The three link rows open the same web route with different URLs; the three plan rows behave
     * like a radio group, leaving exactly one checked.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rechargeRecord -> {
                DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.rechargeRecordUrl).start(null, null)
            }
            R.id.businessVipDetail -> {
                DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.businessVipUrl).start(null, null)
            }
            R.id.vipLinkLayout -> {
                DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.vipLinkUrl).start(null, null)
            }
            R.id.annualVip -> {
                binding!!.permanentVip.isChecked = false
                binding!!.annualVip.isChecked = true
                binding!!.monthlyVip.isChecked = false
                // After a plan change, the buy-button price is reset from the recommended entry.
                selectRecommendedPrice()
            }
            R.id.monthlyVip -> {
                binding!!.permanentVip.isChecked = false
                binding!!.annualVip.isChecked = false
                binding!!.monthlyVip.isChecked = true
                selectRecommendedPrice()
            }
            R.id.permanentVip -> {
                binding!!.permanentVip.isChecked = true
                binding!!.annualVip.isChecked = false
                binding!!.monthlyVip.isChecked = false
                selectRecommendedPrice()
            }
            R.id.buyVip -> {
                purchase()
            }
        }
    }

    /**
     * Only the first entry with recommend == 1 is looked at, and the loop stops there. The button
     * text and checkbox change only when that entry's vipNum is 1 or 3; for any other vipNum the
     * screen is left as it was.
     */
    fun selectRecommendedPrice() {
        for (item in priceAdapter.prices) {
            if (item.recommend == 1) {
                when (item.vipNum) {
                    1, 3 -> {
                        binding!!.vipDiscountCheck.isChecked = false
                        // Uses the full price, because the discount checkbox has just been
                        // cleared.
                        binding!!.buyVipPrice.text = String.format(getString(R.string.buy_vip), item.price)
                    }
                }
                break
            }
        }
    }

    /**
     * The agreement checkbox must be checked first; otherwise a toast is shown and nothing is
     * charged.
     */
    fun purchase() {
        if (!binding!!.vipAgreementCheck.isChecked) {
            ReminderToasts.showShortToast(R.string.click_to_read)
            return
        }
        // -1 when no plan type is checked
        val selected = when {
            // These codes are passed to chargeVip as the plan type and match the codes bindPrice
            // uses.
            binding!!.permanentVip.isChecked -> 0
            binding!!.annualVip.isChecked -> 2
            binding!!.monthlyVip.isChecked -> 3
            else -> -1
        }
        // Like selectRecommendedPrice, only the first recommended entry is charged, and if no
        // entry has recommend == 1 nothing happens.
        for (item in priceAdapter.prices) {
            if (item.recommend == 1) {
                lifecycleScope.launch {
                    // With no current account the coroutine ends without charging.
                    RequestSigner.currentAccount?.let { account ->
                        val accountId = account.userId
                        // The dialog appears only when the discount is requested and this account
                        // has not yet set the hint flag; otherwise the charge goes straight
                        // through.
                        if (binding!!.vipDiscountCheck.isChecked && !FlagStore.accountCandyHint(accountId)) {
                            val candyCheckState = FlagStore.accountCandyCheckState(accountId)
                            val tipText = String.format(getString(R.string.candy_tip), item.discountNumber)
                            val tip = SpannableStringBuilder(tipText)
                            // The discount number is coloured where it first appears in the
                            // formatted tip, from that index up to the end of its digits.
                            val indexOf = tipText.indexOf(item.discountNumber.toString())
                            val end = item.discountNumber.toString().length + indexOf
                            val color = ContextCompat.getColor(requireContext(), R.color.major)
                            tip.setSpan(ForegroundColorSpan(color), indexOf, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            val dialog = AlertDialogBuilder(requireActivity())
                            val setUpDialog: (AlertDialogBuilder) -> Unit = { candyDialog ->
                                candyDialog.setMessage(tip)
                                candyDialog.setChecked(candyCheckState)
                                candyDialog.setPositiveButton {
                                    // Both buttons save the checkbox state, and a checked box also
                                    // sets the hint flag, so later purchases by this account skip
                                    // the dialog.
                                    lifecycleScope.launch {
                                        if (candyDialog.isChecked()) {
                                            FlagStore.setAccountCandyHint(accountId)
                                        }
                                        FlagStore.setAccountCandyCheckState(accountId, candyDialog.isChecked())
                                    }
                                    // Only the confirm button charges, and always at the
                                    // discounted amount. For example, price 30 and discountPrice 5
                                    // give (30 - 5) * 100 = 2500.
                                    vipViewModel.chargeVip(selected, (item.price - item.discountPrice) * 100, item.discountNumber, CurrencyFormatter.format(item.type, ""), item.content, DeviceIdProvider.getDeviceId(requireContext()))
                                }
                                candyDialog.setNegativeButton {
                                    lifecycleScope.launch {
                                        if (candyDialog.isChecked()) {
                                            FlagStore.setAccountCandyHint(accountId)
                                        }
                                        FlagStore.setAccountCandyCheckState(accountId, candyDialog.isChecked())
                                    }
                                }
                            }
                            setUpDialog(dialog)
                            dialog.show()
                            // Leaves the coroutine so nothing after the dialog runs; the charge
                            // waits for the positive button.
                            return@launch
                        } else {
                            // Without the discount the full price is used and 0 discount units are
                            // sent. For example, price 30 gives 3000.
                            val amount = if (binding!!.vipDiscountCheck.isChecked) item.price - item.discountPrice else item.price
                            vipViewModel.chargeVip(selected, amount * 100, if (binding!!.vipDiscountCheck.isChecked) item.discountNumber else 0, CurrencyFormatter.format(item.type, ""), item.content, DeviceIdProvider.getDeviceId(requireContext()))
                        }
                    }
                }
                break
            }
        }
    }

    /**
     * The candy count comes from the observed account's balance, or 0 when no account is loaded.
     * The discount checkbox is checked only when that balance covers item.discountNumber.
     */
    fun bindPrice(item: VipPrice) {
        val account = mAppViewModel.accountEntity.value
        val candy = account?.balance ?: 0
        binding!!.vipCandyTotal.text = String.format(getString(R.string.vip_candy_count), item.discountNumber, item.discountPrice)
        binding!!.vipDiscountCheck.isChecked = candy >= item.discountNumber
        when (item.vipNum) {
            // For vipNum 12, a plan is always left checked (permanent if none was), and the shown
            // price is discounted when the balance suffices. For example, balance 80,
            // discountNumber 50, price 30 and discountPrice 5 show 25.
            12 -> {
                if (candy >= item.discountNumber) {
                    var selected: Int? = null
                    when {
                        binding!!.permanentVip.isChecked -> selected = 0
                        binding!!.annualVip.isChecked -> selected = 2
                        binding!!.monthlyVip.isChecked -> selected = 3
                    }
                    // Defaults to the permanent plan so purchase never reaches its -1 branch after
                    // this price is chosen.
                    if (selected == null) {
                        binding!!.permanentVip.isChecked = true
                    }
                    binding!!.buyVipPrice.text = String.format(getString(R.string.buy_vip), item.price - item.discountPrice)
                } else {
                    var selected: Int? = null
                    when {
                        binding!!.permanentVip.isChecked -> selected = 0
                        binding!!.annualVip.isChecked -> selected = 2
                        binding!!.monthlyVip.isChecked -> selected = 3
                    }
                    if (selected == null) {
                        binding!!.permanentVip.isChecked = true
                    }
                    binding!!.buyVipPrice.text = String.format(getString(R.string.buy_vip), item.price)
                }
            }
            // For vipNum 1 or 3, enough candy clears every plan toggle and shows a price of 0. Too
            // little candy falls back to the full price with a plan checked. For example, balance
            // 10 against discountNumber 20 shows the full price.
            1, 3 -> {
                if (candy >= item.discountNumber) {
                    binding!!.permanentVip.isChecked = false
                    binding!!.annualVip.isChecked = false
                    binding!!.monthlyVip.isChecked = false
                    // With all three toggles cleared, a later purchase sends -1 as the plan type.
                    binding!!.buyVipPrice.text = String.format(getString(R.string.buy_vip), 0)
                } else {
                    var selected: Int? = null
                    when {
                        binding!!.permanentVip.isChecked -> selected = 0
                        binding!!.annualVip.isChecked -> selected = 2
                        binding!!.monthlyVip.isChecked -> selected = 3
                    }
                    if (selected == null) {
                        binding!!.permanentVip.isChecked = true
                    }
                    binding!!.buyVipPrice.text = String.format(getString(R.string.buy_vip), item.price)
                }
            }
        }
    }
}
