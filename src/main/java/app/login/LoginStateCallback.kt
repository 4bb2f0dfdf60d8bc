package app.login

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.NavigationHelper
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.login.InviteCodeFragment
import com.zhy.qianyan.ui.login.LoginActivity

/**
 * The invite-code screen's state: progress while the code is checked, a toast on an error, and on
 * success the login goes on to the profile (under LoginActivity) or the screen closes.
 */
class LoginStateCallback(private val fragment: InviteCodeFragment) : Observer<LoginUiModel> {
    override fun onChanged(value: LoginUiModel) {
        if (value.showProgress) fragment.showActivityLoading()
        value.checkInviteCodeError?.getContentIfNotHandled()?.let {
            fragment.hideActivityLoading()
            ToastUtils.showToast(fragment, it)
        }
        value.checkInviteCodeSuccess?.getContentIfNotHandled()?.let {
            fragment.hideActivityLoading()
            val activity = fragment.requireActivity()
            if (activity is LoginActivity) {
                NavigationHelper.navigate(fragment, R.id.inviteCodeFragment, ActionOnlyNavDirections(R.id.action_inviteCodeFragment_to_completeUserInfoFragment))
            } else {
                activity.finish()
            }
        }
    }
}
