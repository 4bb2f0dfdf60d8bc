/*
 * Observes AuthenticationUiModel updates, toggling the loading indicator and acting on one-shot
 * events. Each event is read with getContentIfNotHandled, so a model delivered again does not
 * repeat its action. A certify-id success starts a coroutine in the activity's lifecycle scope.
 * That coroutine runs the Alipay AuthTask on the IO dispatcher and sends the auth code it returns
 * to the view model.
 */
package app.setting

import androidx.lifecycle.lifecycleScope
import app.flags.ReminderToasts
import com.alipay.sdk.app.AuthTask
import com.zhy.qianyan.ui.setting.AuthenticationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Follows the identity authentication: with a certify id the user authorises it in Alipay, the
 * auth code goes to the server ([alipayVerify]), and a verified user leaves the screen.
 */
class AuthenticationResultHandler(private val activity: AuthenticationActivity) : (AuthenticationUiModel?) -> Unit {
    override fun invoke(model: AuthenticationUiModel?) {
        // A null model changes nothing, not even the loading state.
        model ?: return
        if (model.showProgress) activity.showLoading() else activity.hideLoading()
        model.getAlipayCertVerifyIdSuccess?.getContentIfNotHandled()?.let { response ->
            activity.lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) {
                    // authV2 blocks until the Alipay flow returns, hence the IO dispatcher.
                    AuthTask(activity).authV2("app_id=${response.appId}&scope=id_verify&cert_verify_id=${response.verifyId}", true)
                }
                val authResult = result["result"]
                // Only status "9000" together with a non-null result string goes on; any other
                // outcome shows the memo, or an empty toast if there is none.
                if (result["resultStatus"] == "9000" && authResult != null) {
                    // For "success=true&auth_code=abc&user_id=1" this yields "abc"; with no
                    // "&auth_code=" the whole string is kept up to its first '&'.
                    val code = authResult.substringAfter("&auth_code=").substringBefore("&")
                    activity.viewModel.alipayVerify(response.verifyId, code)
                } else {
                    ReminderToasts.showShortToast(result["memo"] ?: "")
                }
            }
        }
        model.getAlipayCertVerifyIdError?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it) }
        model.alipayVerifySuccess?.getContentIfNotHandled()?.let {
            ReminderToasts.showShortToast(it.msg)
            // The screen closes only after the server confirms the verification.
            activity.finish()
        }
        model.alipayVerifyError?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it) }
    }
}
