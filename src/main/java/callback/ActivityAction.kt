package callback

import androidx.lifecycle.lifecycleScope
import app.userinfo.SexUpdateConfirmAction
import com.zhy.qianyan.ui.setting.info.UserInfoActivity
import kotlinx.coroutines.launch

/**
 * Kind 1: the "go confirm" button of the profile save's 6002 answer (a gender change needs
 * confirming): asks the server to confirm the sex update; its answer comes back on the view
 * model's state.
 */
class ActivityAction(private val kind: Int, private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { SexUpdateConfirmAction(activity.viewModel)() }
    }
}
