/*
 * Shows the account screen with coin prices and the choice of payment method, and sends recharge
 * orders. Layout views are reached through a binding that exists only between onCreateView and
 * onDestroyView. The price list is loaded through CandyViewModel when the view is created, and its
 * state is observed for the view's lifetime. Every clickable view reports to the single onClick,
 * which opens other screens, switches the checked payment option by hand, or starts one order for
 * each recommended price using the chosen payment code.
 */
package app.account3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppContext as AppContextHolder
import app.diary.FunctionReferenceAdapter
import app.adapter2.CoinPriceAdapter
import app.AppViewModel
import javax.inject.Inject
import com.didi.drouter.api.DRouter
import app.ui.binding.AccountFragmentBinding
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import kotlinx.coroutines.launch

class CandyFragment : HiltFragmentBase(), OnClickListener {
    /**
     * This is null outside the view lifecycle, so each !! below assumes onCreateView has run and
     * onDestroyView has not.
     */
    var binding: AccountFragmentBinding? = null
    val viewModel: CandyViewModel by viewModels()

    @Inject
    lateinit var appViewModel: AppViewModel
    /**
     * It is created lazily and kept for the fragment's life, not the view's, so the prices in it
     * outlive a recreated view.
     */
    val coinAdapter by lazy { CoinPriceAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AccountFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.vipHeader.showVipIcon()
        binding!!.coinHeader.showVipIcon()
        binding!!.vipHeader.setBold(true)
        binding!!.coinHeader.setBold(true)
        // Each listener is the fragment itself, so all of these clicks go through onClick.
        binding!!.rechargeButton.setOnClickListener(this)
        binding!!.wechatOption.setOnClickListener(this)
        binding!!.alipayOption.setOnClickListener(this)
        binding!!.unionPayOption.setOnClickListener(this)
        binding!!.personalHomeLayout.setOnClickListener(this)
        binding!!.bagLayout.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.priceList.layoutManager = layoutManager
        binding!!.priceList.adapter = coinAdapter

        // Bound to viewLifecycleOwner, so the observer is removed with the view and not with the
        // fragment.
        viewModel.uiState.observe(viewLifecycleOwner, FunctionReferenceAdapter(2, this))
        lifecycleScope.launchWhenCreated {
            val v = viewModel
            // The load runs in viewModelScope, so it continues even if the fragment's lifecycle
            // stops first.
            v.viewModelScope.launch {
                v.getCoinPriceList()
            }
        }
    }

    override fun onClick(view: View) {
        // The branches compare the clicked view's id with each bound view's id.
        when (view.id) {
            binding!!.bagLayout.id -> {
                DRouter.build("qianyan://app/app/bag").start(null, null)
            }
            binding!!.personalHomeLayout.id -> {
                DRouter.build("qianyan://app/app/personal_home").start(null, null)
            }
            binding!!.rechargeButton.id -> {
                MobclickAgent.onEvent(AppContextHolder.context, "my_account", "立即充值")
                // The payment code is 1 if WeChat is checked and 2 if UnionPay is checked.
                // Otherwise it is 3, which includes the case where no option is checked.
                val pay = if (binding!!.wechatOption.isChecked) {
                    1
                } else if (binding!!.unionPayOption.isChecked) {
                    2
                } else {
                    3
                }
                // One order is launched for every price with recommend == 1. With none, nothing is
                // ordered. With two, two orders start.
                for (i in coinAdapter.prices) {
                    if (i.recommend == 1) {
                        val v = viewModel
                        v.viewModelScope.launch {
                            v.userCoinOrderCoroutine(
                                i.projectId,
                                pay,
                                i.purse,
                                i.coinUnit
                            )
                        }
                    }
                }
            }
            // The three options are made exclusive here by hand. Each branch checks one option and
            // unchecks the other two.
            binding!!.wechatOption.id -> {
                MobclickAgent.onEvent(AppContextHolder.context, "my_account", "选择支付方式")
                binding!!.wechatOption.isChecked = true
                binding!!.alipayOption.isChecked = false
                binding!!.unionPayOption.isChecked = false
            }
            binding!!.alipayOption.id -> {
                MobclickAgent.onEvent(AppContextHolder.context, "my_account", "选择支付方式")
                binding!!.wechatOption.isChecked = false
                binding!!.alipayOption.isChecked = true
                binding!!.unionPayOption.isChecked = false
            }
            binding!!.unionPayOption.id -> {
                MobclickAgent.onEvent(AppContextHolder.context, "my_account", "选择支付方式")
                binding!!.wechatOption.isChecked = false
                binding!!.alipayOption.isChecked = false
                binding!!.unionPayOption.isChecked = true
            }
        }
    }
}
