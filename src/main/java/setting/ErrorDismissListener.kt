package setting

import com.zhy.qianyan.ui.setting.info.UserInfoActivity

/**
 * Kind 1: the OK of the profile's gender confirm dialog (the sex update confirm text): the form is
 * saved again, now that the change is confirmed.
 */
class ErrorDismissListener(private val activity: UserInfoActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.saveUserInfo(null)
    }
}
