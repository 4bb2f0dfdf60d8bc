/*
 * Shows a VIP purchase dialog. The first price marked recommend == 1 in the loaded list drives the
 * discount line and the pay-button text, and the commit button sends that price and a payment code
 * to the view model. A view pager shows the privilege cards six per page, with an indicator that
 * follows the selected page. Payment radios, the discount switch and the balance observer all
 * rewrite the same views, so the last writer wins. The binding exists only between onCreateView
 * and onDestroyView, and every binding!! access assumes the view is alive.
 */
package mireren

import com.zhy.qianyan.view.PageIndicatorView
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.AppViewModel
import app.flags.VipAgreementAction
import app.flags.FlagStore
import app.flags.ReminderToasts
import app.push.PushState
import app.util.EditTextUtils
import app.ui.ClickableActionSpan
import app.ui.binding.DialogMireRenBinding
import app.vip.adapter.InfoCardAdapter
import app.card.InfoCardData
import app.message.ListSupplierFactory
import app.diary.ResultConsumer2
import androidx.lifecycle.Observer
import app.shop.VipPriceAdapter
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 创建一个会员充值的对话框
 *
 */
class MireRenDialog : HiltBaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! read outside that window
     * throws.
     */
    var binding: DialogMireRenBinding? = null

    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var appViewModel: AppViewModel
    val viewModel by viewModels<MireRenViewModel>()
    val priceAdapter by lazy { VipPriceAdapter() }
    private val pagerAdapter by lazy { PriceAdapter() }
    /**
     * Starts false and decides the code sent to onDismissCallback: 0 when true, -1 otherwise.
     */
    var confirmed = false

    var onDismissCallback: ((Int) -> Unit)? = null
    /**
     * Read once from the "source" argument; when it is non-blank, reportChargeEvent also logs a
     * per-source event.
     */
    val eventId: String? by lazy {
        arguments?.getString("source")
    }

    /** The months asked for: 12 when the dialog opens from a coin exchange, else null. */
    val month: Int? by lazy { arguments?.takeIf { it.containsKey("month") }?.getInt("month") }

    /** The VIP privilege cards that the info pager shows, six a page. */
    private val vipPrices by lazy { ListSupplierFactory(2).invoke() as List<InfoCardData> }
    /**
     * setStyle must run before the dialog is built, which is why it is called here rather than in
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_Qianyan_MaterialDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        binding = DialogMireRenBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed;
        // later binding!! calls will throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; a 1080 px wide screen gives a
        // 972 px window, with height wrapping the content.
        val dm = DeviceInfoUtils.getDisplayMetrics(requireContext())
        val width = dm.widthPixels * 0.9f
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the dialog-open event as soon as the views exist.
        reportChargeEvent("\u5f39\u7a97")
        binding!!.mireRenPhoneBalanceRadio.setOnClickListener(this)
        binding!!.mireRenWechatRadio.setOnClickListener(this)
        binding!!.mireRenAlipayRadio.setOnClickListener(this)
        EditTextUtils.setClickListener(binding!!.mireRenCommitBtn, this)
        binding!!.mireRenCloseTv.setOnClickListener(this)
        // The switch's own toggle is overwritten: updatePriceInfo sets isChecked from the balance,
        // so with balance 50 and discountNumber 100 a tap always leaves it unchecked.
        binding!!.mireRenDiscountSwitch.setOnClickListener {
            for (price in priceAdapter.prices) {
                if (price.recommend == 1) {
                    updatePriceInfo(price)
                    break
                }
            }
        }
        // The horizontal price list; its selection listener gets this dialog so it can update the
        // views.
        binding!!.vipInfoPagerRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding!!.vipInfoPagerRv.adapter = priceAdapter
        priceAdapter.listener = PriceSelectListener(this)
        binding!!.mireRenInfoPager.adapter = pagerAdapter
        val indicator = binding!!.mireRenIndicator as PageIndicatorView
        indicator.selectedDrawableRes = R.drawable.shape_vip_indicator_selected
        indicator.normalDrawableRes = null
        // Built from the pager's page count before any page is selected, starting at index 0.
        indicator.initIndicators(pagerAdapter.count, 0)
        binding!!.mireRenInfoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Keeps the indicator on the page the user settled on.
            override fun onPageSelected(position: Int) {
                indicator.setCurrentIndex(position)
            }
        })
        binding!!.mireRenAgreementTv.movementMethod = LinkMovementMethod.getInstance()
        val text = "\u5f00\u901a\u524d\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b"
        val agreement = SpannableStringBuilder(text).apply {
            val agreementName = "\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b"
            // The clickable span covers only the bracketed name, located by indexOf within the
            // full sentence.
            val start = text.indexOf(agreementName)
            val length = agreementName.length
            if (start + length <= text.length) {
                setSpan(
                    ClickableActionSpan(VipAgreementAction()), start, start + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding!!.mireRenAgreementTv.text = agreement
        // The load is launched in viewModelScope, so once the dialog has resumed it keeps running
        // even if this fragment's lifecycle ends.
        lifecycleScope.launchWhenResumed {
            viewModel.viewModelScope.launch {
                LoadVipPriceListCoroutine(true, viewModel, 1)()
            }
        }
        appViewModel.accountEntity.observe(viewLifecycleOwner) {
            // Shows 0 when the account or its balance is null; a later updatePriceInfo replaces
            // this text with the discount text.
            binding!!.mireRenDiscountTv.text = String.format(getString(R.string.strYourAccountBalance), it?.balance ?: 0)
        }
        // Each new price list re-applies the recommended price's pay text; an order goes to payment
        // and, paid, to its check.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(ResultConsumer2(2, this)::invoke))
    }

    /**
     * Every event goes to "vip_charge"; with source "home" it also goes to "vip_charge_home".
     */
    fun reportChargeEvent(event: String) {
        eventId?.takeUnless { it.isNullOrBlank() }?.let {
            MobclickAgent.onEvent(PushState.appContext, "vip_charge_" + it, event)
        }
        MobclickAgent.onEvent(PushState.appContext, "vip_charge", event)
    }


    /**
     * Each radio branch makes its radio the only checked one, then resets the pay text to the
     * recommended price.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mireRenCloseTv -> dismiss()
            R.id.mireRenWechatRadio -> {
                reportChargeEvent("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f")
                binding!!.mireRenPhoneBalanceRadio.isChecked = false
                binding!!.mireRenWechatRadio.isChecked = true
                binding!!.mireRenAlipayRadio.isChecked = false
                selectRecommendedPrice()
            }
            R.id.mireRenAlipayRadio -> {
                reportChargeEvent("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f")
                binding!!.mireRenPhoneBalanceRadio.isChecked = false
                binding!!.mireRenWechatRadio.isChecked = false
                binding!!.mireRenAlipayRadio.isChecked = true
                selectRecommendedPrice()
            }
            R.id.mireRenPhoneBalanceRadio -> {
                reportChargeEvent("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f")
                binding!!.mireRenPhoneBalanceRadio.isChecked = true
                binding!!.mireRenWechatRadio.isChecked = false
                binding!!.mireRenAlipayRadio.isChecked = false
                selectRecommendedPrice()
            }
            R.id.mireRenCommitBtn -> {
                reportChargeEvent("\u5f00\u901a\u4f1a\u5458")
                // Stops here, with only a toast, until the agreement box is ticked.
                if (!binding!!.mireRenAgreementCb.isChecked) {
                    ReminderToasts.showShortToast(R.string.strAgreeVipAgreementFirst)
                    return
                }
                // Payment codes: 0 for the phone-balance radio, 2 for the WeChat radio, 3 for the
                // Alipay radio, and -1 when none is checked, as after the full-discount case in
                // updatePriceInfo.
                val paymentType = if (binding!!.mireRenPhoneBalanceRadio.isChecked) 0
                else if (binding!!.mireRenWechatRadio.isChecked) 2
                else if (binding!!.mireRenAlipayRadio.isChecked) 3 else -1
                // The first recommended price is the one bought; if the list has none, the click
                // does nothing further.
                var selectedPrice: VipPrice? = null
                for (price in priceAdapter.prices) {
                    if(price.recommend == 1) {
                        selectedPrice = price
                        break
                    }
                }
                selectedPrice?.let { price ->
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so the commit coroutine is cancelled if this
                        // fragment's lifecycle is destroyed.
                        viewModel.commitMireRen(this@MireRenDialog, price, paymentType)
                    }
                }
            }
        }
    }

    /**
     * The discount switch is checked when the balance covers discountNumber. Other vipNum values
     * update only the discount text and the switch.
     */
    fun updatePriceInfo(price: VipPrice) {
        val balance = appViewModel.accountEntity.value?.balance ?: 0
        binding!!.mireRenDiscountTv.text = String.format(getString(R.string.strDiscountPriceText), price.discountNumber, price.discountPrice)
        binding!!.mireRenDiscountSwitch.isChecked = balance >= price.discountNumber
        when (price.vipNum) {
            // For 1 or 3 months, a balance that covers the discount clears all radios and shows a
            // pay amount of 0; otherwise the full price is shown.
            1, 3 -> {
                if (balance >= price.discountNumber) {
                    binding!!.mireRenPhoneBalanceRadio.isChecked = false
                    binding!!.mireRenWechatRadio.isChecked = false
                    binding!!.mireRenAlipayRadio.isChecked = false
                    binding!!.mireRenPayPriceTv.text = String.format(getString(R.string.strPayButtonText), 0)
                } else {
                    // Only tested for null: if no radio is checked, the phone-balance radio
                    // becomes the default.
                    val selectedIndex = if (binding!!.mireRenPhoneBalanceRadio.isChecked) 0
                    else if (binding!!.mireRenWechatRadio.isChecked) 2
                    else if (binding!!.mireRenAlipayRadio.isChecked) 3 else null
                    if (selectedIndex == null) {
                        binding!!.mireRenPhoneBalanceRadio.isChecked = true
                    }
                    binding!!.mireRenPayPriceTv.text = String.format(getString(R.string.strPayButtonText), price.price)
                }
            }
            12 -> {
                val selectedIndex = if (binding!!.mireRenPhoneBalanceRadio.isChecked) 0
                else if (binding!!.mireRenWechatRadio.isChecked) 2
                else if (binding!!.mireRenAlipayRadio.isChecked) 3 else null
                if (selectedIndex == null) {
                    binding!!.mireRenPhoneBalanceRadio.isChecked = true
                }
                if (balance >= price.discountNumber) {
                    // Example: price 198, discountPrice 30, balance 100, discountNumber 80 gives a
                    // pay text of 168.
                    binding!!.mireRenPayPriceTv.text = String.format(getString(R.string.strPayButtonText), (price.price - price.discountPrice))
                } else {
                    binding!!.mireRenPayPriceTv.text = String.format(getString(R.string.strPayButtonText), price.price)
                }
            }
        }
    }

    /**
     * Only the first recommended price counts; for 1 or 3 months it turns the discount off and
     * shows the full price, and for other durations the pay text is left as it was.
     */
    private fun selectRecommendedPrice() {
        for (price in priceAdapter.prices) {
            if (price.recommend == 1) {
                if (price.vipNum == 1 || price.vipNum == 3) {
                    binding!!.mireRenDiscountSwitch.isChecked = false
                    binding!!.mireRenPayPriceTv.text = String.format(getString(R.string.strPayButtonText), price.price)
                }
                break
            }
        }
    }

    /**
     * Pages the privilege cards held in vipPrices, building each page's view on demand.
     */
    inner class PriceAdapter : PagerAdapter() {
        // Six items per page; a partly filled last page counts as a page.
        override fun getCount(): Int {
            val total = vipPrices.size
            // With 14 cards, 14 / 6 = 2 remainder 2, which gives 3 pages.
            return if (total % 6 == 0) total / 6 else total / 6 + 1
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Each page's key object is its own view, which instantiateItem returns.
            return view === any
        }

        /**
         * Page p gets cards from index 6p up to min(6p + 6, total); page 2 of 14 cards gets
         * indices 12 and 13.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val startIndex = position * 6
            val endIndex = startIndex + 6
            val total = vipPrices.size

            val safeStart = startIndex
            val safeEnd = if (endIndex > total) total else endIndex

            val vipInfoList = vipPrices.subList(safeStart, safeEnd)
            // Inflated without a parent, then added to the container by hand, which destroyItem
            // later reverses.
            val view = View.inflate(container.context, R.layout.view_vip_info_page, null)
            val rvVipInfo = view.findViewById<RecyclerView>(R.id.vipInfoPagerRv)
            rvVipInfo.adapter = InfoCardAdapter(vipInfoList)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }
    /**
     * The callback fires before super.dismiss, while the fragment is still attached.
     */
    override fun dismiss() {
        if (confirmed) {
            onDismissCallback?.invoke(0)
        } else {
            onDismissCallback?.invoke(-1)
        }
        super.dismiss()
    }

    /**
     * A back press or outside tap also reports the same 0 or -1 code, after the base cancel
     * handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissCallback?.invoke(if (confirmed) 0 else -1)
    }
}
