/*
 * Maps a command code to a login action: 0, 1 and 2 start WeChat, QQ and Huawei login, -1 only
 * records an analytics event, and other codes do nothing.
 */
package app.login

import app.push.PushState
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.ui.login.LoginFragment

fun shanyanLoginEventCoroutine(cmd: Int, fragment: LoginFragment) {
    when (cmd) {
        0 -> fragment.loginWithWeChat()
        1 -> fragment.loginWithQQ()
        2 -> fragment.loginWithHuawei()
        -1 -> {
            MobclickAgent.onEvent(PushState.appContext, "login_shanyan", "其他号码登录")
        }
    }
}
