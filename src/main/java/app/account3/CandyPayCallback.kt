package app.account3

import app.di.AppContext
import com.umeng.analytics.MobclickAgent

/**
 * Runs when the user cancels the recharge payment: the cancel is counted with the screen's other
 * "my_account" events, and no order check follows.
 */
class CandyPayCallback : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContext.context, "my_account", "取消支付")
    }
}
