package app.common

import androidx.lifecycle.lifecycleScope
import app.message.RedPacketUiModel
import app.message.payCashRedPacketCoroutine
import app.toast.ToastUtils
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The cash red packet screen's red packet states (kind 1): the init parameters set the daily
 * limits and the note's hint, and send an unbound user to bind Alipay; a created order is paid
 * through Alipay; failures are shown.
 */
class StateObserverCallback(
    kind: Int,
    private val activity: SendCashRedPacketActivity,
) : (RedPacketUiModel?) -> Unit {

    override fun invoke(model: RedPacketUiModel?) {
        if (model == null) return
        if (model.showProgress) activity.showLoading()
        model.getAlipayRedPacketInitParamSuccess?.getContentIfNotHandled()?.let { response ->
            activity.hideLoading()
            val param = response.result ?: return@let
            if (param.aliBindFlag == 0) {
                DRouter.build("qianyan://app/app/binding_alipay").start(null, null)
            }
            activity.note = param.content
            activity.mBinding.noteInput.hint = param.content
            activity.dailyRemaining = param.remainAmount
            activity.dailyLimit = param.limitAmount
            activity.lastSendDate = param.remainDate
        }
        model.createAlipayRedPacketOrderSuccess?.getContentIfNotHandled()?.let { order ->
            activity.hideLoading()
            activity.lifecycleScope.launch(Dispatchers.IO) { payCashRedPacketCoroutine(activity, order.prepayJson) }
        }
        (model.getAlipayRedPacketInitParamFail?.getContentIfNotHandled()
            ?: model.createAlipayRedPacketOrderFail?.getContentIfNotHandled())?.let { message ->
            activity.hideLoading()
            ToastUtils.showToast(activity, message)
        }
    }
}
