package app.userinfo

import com.zhy.qianyan.ui.setting.info.UserInfoActivity

/** The title bar's save button: sends what the form holds, with no user name change. */
class UserInfoMenuClickListener(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.saveUserInfo(null)
    }
}
