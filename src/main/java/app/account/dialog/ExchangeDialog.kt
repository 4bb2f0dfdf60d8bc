/*
 * Shows the exchange sheet for one bag item. It fills in the name, icon, stock and per-item sugar
 * price from the BagInfo passed under "bag_info", lets the user step a count between 1 and the
 * stock, and submits that count. On submit, a non-VIP account gets a membership alert and the
 * sheet closes. Otherwise the host progress indicator is shown and
 * ExchangeViewModel.doPiecesExchange runs; its resultLiveData later hides the progress and either
 * dismisses the sheet or toasts the error.
 */
package app.account.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.di.AppContext as AppContextHolder
import app.AppViewModel
import app.dialog2.AlertDialogBuilder
import app.signing.RequestSigner
import app.ui.binding.BagDialogBinding
import coil.load
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.BagInfo
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ExchangeDialog : HiltBaseFragmentInjected(), View.OnClickListener {
    private val viewModel by viewModels<ExchangeViewModel>()
    @Inject
    lateinit var appViewModel: AppViewModel
    private val bagInfo: BagInfo? by lazy {
        arguments?.getParcelable("bag_info")
    }
    private var count = 1
    var countListener: (count: Int) -> Unit = {}

    private var binding: BagDialogBinding? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible
        // around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Inflating with a null parent means no container layout params apply; the window size is
        // set in onStart instead.
        val view = inflater.inflate(R.layout.bag_dialog, null, false)
        binding = BagDialogBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding when the view goes away; onViewCreated's binding!! depends on
        // onCreateView having set it first.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet is 90% of the screen width, for example 972 px on a 1080 px-wide display, with
        // its height wrapping the content.
        val width = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.9f
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.countText.text = count.toString()
        binding.submit.setOnClickListener(this)
        // Without bag info, only the count text and the submit listener are set up; no price,
        // count stepping or result observation happens.
        val info = bagInfo ?: return
        binding.nameText.text = info.name
        val giftIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_sugar_gift)
        binding.priceText.setCompoundDrawablesWithIntrinsicBounds(giftIcon, null, null, null)
        binding.baseExchangeText.text = "基础兑换${info.personalVal.toInt()}糖豆/个"
        // A null giftCoef counts as 0, so the level gift line stays hidden unless the coefficient
        // is positive.
        val giftCoefVal = info.giftCoef ?: 0
        val giftCoef = info.giftCoef
        val giftTotal = if (giftCoefVal > 0 && giftCoef != null) {
            calcGiftSugar(info, giftCoef).also {
                binding.giftText.visibility = View.VISIBLE
                binding.giftText.text = "${info.lvlName}送${it}糖豆/个"
            }
        } else {
            0
        }
        val coef = info.sVIPGiftCoef
        val svipGiftTotal = if ((coef ?: 0) > 0 && coef != null) {
            calcGiftSugar(info, coef).also {
                binding.svipText.visibility = View.VISIBLE
                binding.svipText.text = "SVIP加送${it}糖豆/个"
            }
        } else {
            0
        }
        // For example, a personalVal of 10, a level gift of 1 and an SVIP gift of 2 show "13糖豆/个".
        val total = info.personalVal + giftTotal + svipGiftTotal
        val price = "${total.toInt()}糖豆/个"
        binding.priceText.text = price
        binding.numText.text = info.num.toString()
        binding.iconImage.load(info.icon)
        binding.plusButton.setOnClickListener {
            // Keeps count between 1 and the stock; if num is below 2, plus does nothing.
            if (count < info.num) {
                count++
                binding.countText.text = count.toString()
            }
        }
        binding.minusButton.setOnClickListener {
            if (count == 1) return@setOnClickListener
            count--
            binding.countText.text = count.toString()
        }

        val vipPriceIcon = ContextCompat.getDrawable(requireContext(), R.drawable.sugar)
        // Only ever switches the price icon to the VIP sugar drawable; a non-VIP or null account
        // keeps the gift icon set earlier.
        appViewModel.accountEntity.observe(viewLifecycleOwner) { account ->
            if (account != null && account.vip != 0) {
                binding.priceText.setCompoundDrawablesWithIntrinsicBounds(vipPriceIcon, null, null, null)
            }
        }

        // Pairs with showHostProgress in onClick, so the indicator is cleared on success and on
        // error alike.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { model ->
            hideHostProgress()
            // The host reloads the bag on 0 (BecomeMemberAction sends 1 for the VIP offer).
            model.exchangeSuccess?.getContentIfNotHandled()?.let {
                countListener(0)
                dismiss()
            }
            model.exchangeError?.getContentIfNotHandled()?.let { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.submit) {
            // This check uses RequestSigner's account, not appViewModel. A null account is not
            // treated as non-VIP and goes on to the exchange.
            val account = RequestSigner.currentAccount
            if (account != null && account.vip == 0) {
                MobclickAgent.onEvent(AppContextHolder.context, "my_bag", "兑换失败-非会员")
                val activity = requireActivity()
                AlertDialogBuilder(activity).apply {
                    hideTitle()
                    setMessage(context.getString(R.string.become_vip_hint))
                    setPositiveText(R.string.got_it)
                    positiveListener = BecomeMemberAction(this@ExchangeDialog)
                }.show()
                // The alert is built on the activity, so it stays on screen after this sheet is
                // dismissed.
                dismiss()
            } else {
                MobclickAgent.onEvent(AppContextHolder.context, "my_bag", "点击兑换")
                val productInfo = bagInfo
                if (productInfo != null) {
                    showHostProgress()
                    viewModel.doPiecesExchange(productInfo.pid, count)
                }
            }
        }
    }

    companion object {
        // Bonus sugar per item; any positive share below one still counts as one
        fun calcGiftSugar(info: BagInfo, coef: Int): Int {
            // For example, a paynum of 500 and a coef of 300 give 150000 / 100000, which this
            // method returns as 1.
            val total = info.paynum * coef / 100000
            return if (total > 0.0 && total <= 1.0)
                1
            else
                total.toInt()
        }
    }
}
