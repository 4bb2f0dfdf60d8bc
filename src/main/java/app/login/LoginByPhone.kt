/*
 * Logs in or registers with a phone number and verification code, records the outcome to
 * analytics, and then passes the result to handleLoginResult. The nullness of authCode picks the
 * event name: null counts as a plain SMS login (login_sms), and non-null counts as phone binding
 * (login_bind_phone).
 */
package app.login

import app.push.PushState
import com.umeng.analytics.MobclickAgent
import converters.date.Result2 as Result

// 根据手机号和短信验证码登录
suspend fun LoginViewModel.loginByPhone(
    phoneCode: String,
    phone: String,
    authCode: String?,
    authType: Int?
) {
    showLoading()
    val result = userRepository.submitRegistration(phoneCode, phone, authCode, authType)
    when (result) {
        is Result.Success -> {
            if (authCode == null) {
                //短信
                MobclickAgent.onEvent(PushState.appContext, "login_sms", "登录成功")
            } else {
                //微信换绑定手机
                MobclickAgent.onEvent(PushState.appContext, "login_bind_phone", "登录成功")
            }
        }

        is Result.Error -> {
            //区分是验证码无效、还是其他情况的登录失败(例如密码错误、用户名不存在登);
            if (authCode == null) {
                //短信
                val props = mapOf("error2" to "${result.code}")
                if (props.isEmpty()) {
                    MobclickAgent.onEvent(PushState.appContext, "login_sms")
                } else {
                    // The failure code is logged as text under error2, so code 401 becomes "401".
                    MobclickAgent.onEventObject(PushState.appContext, "login_sms", props)
                }
            } else {
                //微信换绑定手机
                val props = mapOf("error2" to "${result.code}")
                if (props.isEmpty()) {
                    MobclickAgent.onEvent(PushState.appContext, "login_bind_phone")
                } else {
                    MobclickAgent.onEventObject(PushState.appContext, "login_bind_phone", props)
                }
            }
        }
    }
    // This runs after the analytics call whether the submission succeeded or failed.
    handleLoginResult(result)
}
