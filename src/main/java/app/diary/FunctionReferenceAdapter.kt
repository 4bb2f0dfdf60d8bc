/*
 * The object runs as a plain function or, through onChanged, as a LiveData observer, and both
 * paths go to invoke, which casts value and target for its kind. Kind 2 reads each event field of
 * the state through getContentIfNotHandled. A state that arrives again therefore repeats nothing,
 * and several results in one state are all handled in field order.
 */
package app.diary

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account3.CandyFragment
import app.account3.CandyUiModel
import app.account3.payCandy
import app.dialog2.AlertDialogBuilder
import app.flags.ChargeDialogHelper
import app.toast.ToastUtils
import com.zhy.qianyan.R
import kotlinx.coroutines.launch

/**
 * Two callbacks, chosen by kind. 1 fills the VIP limit dialog that CreateGroupChatActivity is about
 * to show; 2 applies each CandyUiModel to CandyFragment, the recharge screen. target must be of the
 * kind's type or the cast throws.
 */
class FunctionReferenceAdapter(private val kind: Int, private val target: Any) : (Any?) -> Unit, Observer<Any?> {

    /**
     * LiveData delivery and a direct call take the same path.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val dialog = value as AlertDialogBuilder
                val activity = target as FragmentActivity
                dialog.setMessage(R.string.become_vip_hint)
                dialog.setPositiveText(R.string.must_use_vip_2)
                dialog.setNegativeText(R.string.vip_charge_2)
                // The positive button opens the charge dialog over the same activity.
                dialog.positiveListener = { ChargeDialogHelper.showMireRenDialog(activity, false, "10") }
            }
            else -> {
                // A null state ends the call with nothing shown, while a value of another type
                // throws here.
                val state = value as CandyUiModel? ?: return
                val fragment = target as CandyFragment
                // Progress is only switched on here; each result below hides it.
                if (state.showProgress) {
                    fragment.showActivityLoading()
                }
                state.data?.getContentIfNotHandled()?.let { list ->
                    fragment.hideActivityLoading()
                    val adapter = fragment.coinAdapter
                    (adapter.prices as MutableList).apply {
                        clear()
                        addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }
                state.error?.getContentIfNotHandled()?.let {
                    fragment.hideActivityLoading()
                    ToastUtils.showToast(fragment, it)
                }
                state.userCoinOrderSuccess?.getContentIfNotHandled()?.let { (order, coin) ->
                    fragment.hideActivityLoading()
                    // If the view is already gone, no payment is started, though the spinner has
                    // been hidden first.
                    val binding = fragment.binding ?: return@let
                    // The same platforms as the order: 1 WeChat, 2 UnionPay, 3 Alipay.
                    val payType = if (binding.wechatOption.isChecked) 1 else if (binding.unionPayOption.isChecked) 2 else 3
                    // The payment runs in the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed.
                    fragment.lifecycleScope.launch {
                        fragment.payCandy(payType, order.orderCode, coin.gold, coin.payUnit, order.prepayJson)
                    }
                }
                state.userCoinOrderError?.getContentIfNotHandled()?.let {
                    fragment.hideActivityLoading()
                    ToastUtils.showToast(fragment, it)
                }
                state.checkOrderSuccess?.getContentIfNotHandled()?.let {
                    fragment.hideActivityLoading()
                    ToastUtils.showToast(fragment, "充值成功~")
                }
                state.checkOrderError?.getContentIfNotHandled()?.let {
                    fragment.hideActivityLoading()
                    // The error is a pair, and only its second part is shown.
                    ToastUtils.showToast(fragment, it.second)
                }
            }
        }
    }
}
