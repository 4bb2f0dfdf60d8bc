package mireren

import androidx.fragment.app.FragmentActivity
import app.flags.PayResultHandler

/**
 * Maps the dialog's pay choice to PayResultHandler's pay way: 2 (WeChat) gives 1, 0 (phone balance)
 * gives 2, and any other value, 3 (Alipay), gives 3.
 */
suspend fun payCoroutine(
    channel: Int,
    s: String,
    kind: Int,
    title: String,
    money: Int,
    NO: String,
    dialog: MireRenDialog,
) {

    val payWay = when (channel) {
        2 -> {
            1
        }
        0 -> {
            2
        }
        else -> {
            3
        }
    }

    val qianyanPayParam = CheckMireRenData(
        orderCode = s, orderType = channel, type = kind, content = title, discountNumber = money
    )
    val activity: FragmentActivity = dialog.requireActivity()
    // The order is checked only when the pay call returns true.
    if (PayResultHandler.pay(payWay, NO, activity)) {
        dialog.viewModel.checkVipOrder(qianyanPayParam)
    }
}
