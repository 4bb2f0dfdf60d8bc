/*
 * Routes a click to one of three actions chosen by actionType, casting target to the type that
 * action expects. For 0, a gift log opens its sender's home page unless it was anonymous. For 1,
 * it logs a complete_info analytics event and continues the login flow. Any other value passes the
 * checkbox state to a ConfirmDialog's listener and dismisses it.
 */
package app.diary.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.account.dialog.ConfirmDialog
import app.di.AppContext as AppContextHolder
import app.navigation.RouteNavigator
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.GiftLog
import com.zhy.qianyan.ui.login.CompleteUserInfoFragment
import com.zhy.qianyan.ui.login.LoginActivity

class ActionClickListener(
    val actionType: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // A target that does not match actionType fails here with ClassCastException.
                val item = target as GiftLog
                if (item.anonymous == 0) {
                    RouteNavigator.openPersonalHomeOf(item.sendUserId)
                }
            }
            1 -> {
                MobclickAgent.onEvent(AppContextHolder.context, "complete_info", "跳过")
                val activity = (target as CompleteUserInfoFragment).requireActivity()
                (activity as LoginActivity).navigateAfterLogin(0, true)
            }
            else -> {
                val dialog = target as ConfirmDialog
                dialog.onConfirmListener.onConfirm((dialog.dialogBinding.checkBox as AppCompatCheckBox).isChecked)
                dialog.dismiss()
            }
        }
    }
}
