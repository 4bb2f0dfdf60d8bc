/*
 * Logs in as the account chosen by type, phone and an optional userId. It logs the outcome under
 * login_select_user and then passes the result to handleLoginResult.
 */
package app.login

import app.push.PushState
import com.umeng.analytics.MobclickAgent
import converters.date.Result2 as Result

// 根据手机号和用户名在多个服务器中选择进行登录
suspend fun LoginViewModel.loginBySelect(type: Int, phone: String, userId: Int?) {
    postState(true)
    val result =
        userRepository.requestUserInfo(type, phone, userId)
    when (result) {
        is Result.Success -> {
            //友盟统计 选择用户登录
            MobclickAgent.onEvent(PushState.appContext, "login_select_user", "登录成功")
        }

        is Result.Error -> {
            val props = mapOf("error2" to "${result.code}")
            if (props.isEmpty()) {
                MobclickAgent.onEvent(PushState.appContext, "login_select_user")
            } else {
                // The failure code is logged as a string under error2.
                MobclickAgent.onEventObject(PushState.appContext, "login_select_user", props)
            }
        }
    }
    handleLoginResult(result)
}
