/*
 * A coin top-up dialog: it loads a price list into a horizontal list and lets the user pick one of
 * three payment checks. The pay button then places an order through MyAccountViewModel for each
 * recommended price. Account updates and view-model results come back through observer handlers
 * registered in onViewCreated, which also starts the price load. The binding _b exists only
 * between onCreateView and onDestroyView, and the click handlers and onViewCreated assume it is
 * set. Dismissing reports 0 or -1 to resultCallback, depending on confirmed.
 */
package mireren

import app.account3.MyAccountViewModel
import app.account3.coinPriceListCoroutine2
import app.account3.userCoinOrderCoroutine2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.adapter2.CoinPriceAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppViewModel
import app.push.PushState.appContext
import app.web.CoinChargeCallback
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.view.HintView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CoinChargeBinding
import app.scrap2.LifecycleBalanceHandler
import app.flags.ReminderToasts
import app.message.ChatDetailResultHandler
import androidx.lifecycle.Observer
import javax.inject.Inject

@AndroidEntryPoint
class CoinChargeDialog : HiltBaseFragment(), View.OnClickListener {
    /**
     * Holds the views found in onCreateView; it is null before that and after onDestroyView, so
     * every !! use throws outside that window.
     */
    private var _b: CoinChargeBinding? = null
    val binding get() = _b
    /**
     * Read once, on first access, from the arguments set by newInstance; it is null when no source
     * was given.
     */
    val sourceDelegate by lazy { arguments?.getString("source") }
    /**
     * Feeds the recycler view, and the pay button reads it again to find the recommended entries.
     */
    val priceAdapterDelegate by lazy { CoinPriceAdapter() }

    private val viewModelDelegate by viewModels<MyAccountViewModel>()
    fun getViewModel() = viewModelDelegate
    var resultCallback: CoinChargeCallback? = null

    @Inject
    lateinit var mAppViewModel: AppViewModel

    /**
     * Every event goes to the general coin_charge event; a non-blank source also logs it under
     * coin_charge_<source>, so source "home" produces two events with the same label.
     */
    fun trackEvent(s: String) {
        val source = sourceDelegate
        if (!source.isNullOrBlank())
            MobclickAgent.onEvent(appContext, "coin_charge_$source", s)
        MobclickAgent.onEvent(appContext, "coin_charge", s)
    }

    /**
     * Colors the whole string from 0 to its length; the inclusive flags make text later inserted
     * at either edge take the color too.
     */
    private fun String.highlight(color: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(this)
        builder.setSpan(
            ForegroundColorSpan(color), 0, length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Pay unit 1 (candy) shows the red diamond; every other unit shows the coin.
     */
    fun showRewardText(index: Int, text: String) {
        ReminderToasts.showRewardToast(
            ReminderToasts.ReminderMessage(
                when (index) {
                    1 -> ReminderToasts.RewardType.RedDiamond.instance
                    else -> ReminderToasts.RewardType.Coin.instance
                },
                text.highlight(Color.parseColor("#FCF91F")),
                getString(R.string.msg_coin_charge_suc),
                extra = null
            )
        )
    }


    /**
     * The callback runs before the dialog is dismissed and gets 0 when confirmed is true and -1
     * otherwise.
     */
    override fun dismiss() {
        resultCallback?.invoke(if (confirmed) 0 else -1)
        super.dismiss()
    }

    /**
     * Starts false, and nothing in this class sets it, so only outside code can make dismiss
     * report 0.
     */
    @JvmField var confirmed = false

    override fun onClick(v: View) {
        when (v.id) {
            // The three checks act as one radio group: each branch checks its own view and clears
            // the other two, so at most one is checked after any click.
            R.id.wechatCheck -> {
                trackEvent("选择支付方式")
                _b!!.apply {
                    balanceCheck.isChecked = false
                    alipayCheck.isChecked = false
                    wechatCheck.isChecked = true
                }
            }
            R.id.balanceCheck -> {
                trackEvent("选择支付方式")
                _b!!.apply {
                    balanceCheck.isChecked = true
                    alipayCheck.isChecked = false
                    wechatCheck.isChecked = false
                }
            }
            R.id.alipayCheck -> {
                trackEvent("选择支付方式")
                _b!!.apply {
                    balanceCheck.isChecked = false
                    alipayCheck.isChecked = true
                    wechatCheck.isChecked = false
                }
            }
            R.id.payButton -> {
                trackEvent("立即充值")
                val b = _b!!
                // balanceCheck gives 1, wechatCheck gives 2, and anything else gives 3, which
                // covers alipayCheck and also no check at all.
                val payMethods = when {
                    b.balanceCheck.isChecked -> 1
                    b.wechatCheck.isChecked -> 2
                    else -> 3
                }
                // Every price with recommend equal to 1 gets its own order coroutine; if no price
                // is recommended, the click sends no order.
                for (item in priceAdapterDelegate.prices) {
                    if (item.recommend == 1) {
                        lifecycleScope.launch {
                            getViewModel().userCoinOrderCoroutine2(
                                item.projectId,
                                payMethods,
                                item.purse,
                                item.coinUnit
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The safe calls skip this when there is no dialog or window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.coin_charge, null, false)

        // every required child view has to be present in the layout
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        val contentView = view as ConstraintLayout
        val alipayCheck =
            view.findViewById<AppCompatCheckedTextView>(R.id.alipayCheck) ?: missing(R.id.alipayCheck)
        val container = view.findViewById<TextView>(R.id.container) ?: missing(R.id.container)
        val payButton = view.findViewById<TextView>(R.id.payButton) ?: missing(R.id.payButton)
        val pointView = view.findViewById<HintView>(R.id.pointView) ?: missing(R.id.pointView)
        // These four lookups only check that the views are present; the views are not kept in the
        // binding.
        view.findViewById<TextView>(R.id.pv) ?: missing(R.id.pv)
        val wechatCheck =
            view.findViewById<AppCompatCheckedTextView>(R.id.wechatCheck) ?: missing(R.id.wechatCheck)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: missing(R.id.recyclerView)
        view.findViewById<TextView>(R.id.textView16) ?: missing(R.id.textView16)
        view.findViewById<View>(R.id.view12) ?: missing(R.id.view12)
        view.findViewById<View>(R.id.view13) ?: missing(R.id.view13)
        val balanceCheck =
            view.findViewById<AppCompatCheckedTextView>(R.id.balanceCheck) ?: missing(R.id.balanceCheck)

        _b = CoinChargeBinding(
            contentView,
            alipayCheck,
            container,
            payButton,
            pointView,
            wechatCheck,
            recyclerView,
            balanceCheck
        )
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views that no longer exist
        // while the fragment itself lives on.
        _b = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent("弹窗")
        val b = _b!!
        // The pay button and the three checks get this listener.
        b.payButton.setOnClickListener(this)

        b.balanceCheck.setOnClickListener(this)
        b.alipayCheck.setOnClickListener(this)
        b.wechatCheck.setOnClickListener(this)
        b.recyclerView.let {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = RecyclerView.HORIZONTAL
            it.layoutManager = layoutManager
            it.adapter = priceAdapterDelegate
        }

        // The balance text follows the account through LifecycleBalanceHandler's dialog branch.
        mAppViewModel.accountEntity.observe(viewLifecycleOwner, Observer(LifecycleBalanceHandler(this, 1)::invoke))
        // Prices, errors, orders and the paid check go through the dialog's branch of ChatDetailResultHandler.
        getViewModel().uiStateLiveData.observe(viewLifecycleOwner, Observer(ChatDetailResultHandler(1, this)::invoke))
        // The load starts after both observers are attached, and its results reach the dialog
        // through uiStateLiveData.
        lifecycleScope.launch { getViewModel().coinPriceListCoroutine2() }
    }

    companion object {
        /**
         * coin is stored only when it is non-null; source is always stored, possibly as null, and
         * sourceDelegate reads it later.
         */
        fun newInstance(coin: Int? = null, source: String? = null): CoinChargeDialog {
            val args = Bundle()
            if (coin != null)
                args.putInt("coin", coin)
            args.putString("source", source)
            val fm = CoinChargeDialog()
            fm.arguments = args
            return fm
        }
    }
}
