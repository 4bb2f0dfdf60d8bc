/*
 * Runs Alipay authorization for alipayAccount. On status 9000 it pulls the auth code and Alipay
 * user id out of the returned result string. It then passes them, with the signed-in user id, to
 * bindAlipayCoroutine in the view model's scope. The authV2 call runs on the caller's dispatcher,
 * and only the result handling moves to Main. Any other status, or an empty one when the key is
 * absent, is shown as a toast.
 */
package app.message

import androidx.lifecycle.viewModelScope
import app.signing.RequestSigner
import app.flags.ReminderToasts
import com.alipay.sdk.app.AuthTask
import com.zhy.qianyan.ui.message.BindingAlipayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun BindingAlipayActivity.BindAlipayAuthCoroutine() {
    val alipay = AuthTask(this@BindAlipayAuthCoroutine)
    val result = alipay.authV2(alipayAccount, true)
    withContext(Dispatchers.Main) {
        val status = result["resultStatus"] ?: ""
        when (status) {
            "9000" -> {
                val authResult = result["result"] ?: return@withContext
                // 11 and 9 skip the "&auth_code=" and "&user_id=" keys themselves
                val code = authResult.substring(
                    authResult.indexOf("&auth_code=") + 11,
                    authResult.indexOf("&scope=")
                )
                val alipayUserId = authResult.substring(
                    authResult.indexOf("&user_id=") + 9,
                    authResult.indexOf("&target_id=")
                )
                val userId = RequestSigner.currentAccount?.userId ?: 0
                val vm = viewModel
                vm.viewModelScope.launch {
                    bindAlipayCoroutine(vm, userId, code, alipayUserId)
                }
            }
            else -> {
                ReminderToasts.showShortToast("$status")
            }
        }
    }
}
