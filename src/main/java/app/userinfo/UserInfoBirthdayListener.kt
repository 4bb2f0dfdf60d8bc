package app.userinfo

import com.zhy.qianyan.ui.setting.info.UserInfoActivity

/** Shows the picked birthday as month and day, the way a loaded one is shown. */
class UserInfoBirthdayListener(private val activity: UserInfoActivity) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        activity.mBinding.birthdayTxt.text = "${month}月${day}日"
    }
}
