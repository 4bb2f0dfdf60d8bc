/*
 * Observes LoginUiModel emissions for a LoginFragment. Each call shows the activity loader when
 * progress is flagged, then takes any pending one-shot events and reacts with toasts, dialogs or
 * navigation. Events are read through getContentIfNotHandled, so a model delivered again does not
 * repeat a reaction. Login errors are routed by server code: 100001 opens a user-selection dialog,
 * 100002 and 100003 go to phone binding with the second token, 100041 asks the activity for a
 * confirm dialog, and any other code shows the response message. On success, new users without
 * oneKeyFlag are sent to another destination, and all other users finish login through the
 * activity.
 */
package app.login

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections
import app.flags.ReminderToasts
import app.navigation.NavigationHelper
import app.toast.ToastUtils
import app.ui.login.LoginListFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.login.LoginActivity
import com.zhy.qianyan.ui.login.LoginFragment

class LoginUiStateObserver(
    private val fragment: LoginFragment,
    private val activity: FragmentActivity,
) :
    (LoginUiModel?) -> Unit {
    override fun invoke(model: LoginUiModel?) {
        if (model == null) return
        // Inside this block, this is the fragment, which serves as the context for toasts and
        // navigation.
        with(fragment) {

            // Only showing depends on the flag. The verify-code and login-error branches hide the
            // loader, while the login-success branch hides it only on the new-user path.
            if (model.showProgress) {
                showActivityLoading()
            }

            model.verifyCodeError?.getContentIfNotHandled()?.let {
                hideActivityLoading()
                ToastUtils.showToast(this, it)
            }

            model.verifyCodeSuccess?.getContentIfNotHandled()?.let {
                hideActivityLoading()
                ReminderToasts.showShortToast(R.string.verify_code_send)
                // The send-code countdown starts only after the server confirmed the code was
                // sent.
                binding.loginRequest.startCountdown()
            }

            model.loginError?.getContentIfNotHandled()?.let { response ->
                hideActivityLoading()
                when (response.code) {
                    100001 -> {
                        val list = response.data?.list
                        val secondToken = response.data?.secondToken
                        // A missing or empty user list, or a missing token, falls back to a fixed
                        // error toast instead of opening the dialog.
                        if (list.isNullOrEmpty() || secondToken == null) {
                            ToastUtils.showToast(this, "请求错误")
                        } else {
                            val args = Bundle().apply {
                                putParcelableArrayList("select_user_list", list)
                                putString("second_token", secondToken)
                            }

                            // showNow commits the dialog at once into the child fragment manager
                            // under the tag SelectUserDialog.
                            LoginListFragment().apply { arguments = args }
                                .showNow(childFragmentManager, "SelectUserDialog")
                        }
                    }
                    100002, 100003 -> {
                        val secondToken = response.data?.secondToken
                        // Without a token the bind screen cannot be reached, so a fixed error
                        // toast is shown instead.
                        if (secondToken != null) {
                            val action = ActionToBindPhoneFragment(secondToken)
                            NavigationHelper.navigate(this, 2131297290, action)
                        } else {
                            ToastUtils.showToast(this, "请求错误")
                        }

                    }
                    100041 -> (requireActivity() as LoginActivity).showConfirmDialog()
                    else -> ToastUtils.showToast(this, response?.message ?: "网络错误")
                }
            }

            model.loginSuccess?.getContentIfNotHandled()?.let {
                // A success without data leaves the let block early, so the loader stays shown and
                // no navigation happens.
                val data = it.data?: return@let


                // Example: isNewUser 1 with oneKeyFlag null takes the first branch. isNewUser 0,
                // or any oneKeyFlag set, shows the success toast and hands teenagerMode to the
                // activity.
                if (data.isNewUser == 1 && oneKeyFlag == null) {
                    NavigationHelper.navigate(this, 2131297290, ActionOnlyNavDirections(2131296335))
                    hideActivityLoading()
                } else {
                    ToastUtils.showToast(this, R.string.login_success)
                    (this@LoginUiStateObserver.activity as LoginActivity).navigateAfterLogin(data.teenagerMode, false)
                }

            }
        }
    }
}
