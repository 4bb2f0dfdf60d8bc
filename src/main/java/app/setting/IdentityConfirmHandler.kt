package app.setting

import androidx.lifecycle.lifecycleScope
import com.zhy.qianyan.ui.setting.AuthenticationActivity
import kotlinx.coroutines.launch

/**
 * The confirm button of the identity dialog: asks the server for an Alipay certify id for the name
 * and number.
 */
class IdentityConfirmHandler(
    private val name: String,
    private val idNumber: String,
    private val activity: AuthenticationActivity,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            alipayCertVerifyIdJob(activity.viewModel, name, idNumber)
        }
    }
}
