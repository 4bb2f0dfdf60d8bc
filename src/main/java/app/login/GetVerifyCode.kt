/*
 * Requests an SMS verification code, then reports the outcome both to MobclickAgent analytics and
 * to the UI through postState. The type argument picks the analytics event: 1 logs under
 * login_sms, 2 logs under login_bind_phone, and any other value logs nothing but still posts the
 * result.
 */
package app.login

import app.data.continuation.getVerifyCodeV2Coroutine
import app.push.PushState
import app.signing.WithContextHelper
import app.event.Event
import com.umeng.analytics.MobclickAgent
import converters.date.Result2 as Result

// 获取验证码
suspend fun LoginViewModel.getVerifyCode(phone: String?, type: Int) {
    showLoading()
    val api = userRepository.api
    val result = WithContextHelper.safeApiCall {
        api.getVerifyCodeV2Coroutine(phone, type)
    }
    // Only the Success and Error variants are matched, so the UI always gets exactly one of the
    // two events.
    when (result) {
        //获取验证码成功
        is Result.Success -> {
            //友盟统计获取短信验证码
            if (type == 1) {
                //短信
                MobclickAgent.onEvent(PushState.appContext, "login_sms", "获取验证码成功")
            } else if (type == 2) {
                //微信换绑定手机
                MobclickAgent.onEvent(PushState.appContext, "login_bind_phone", "获取验证码成功")
            }
            postState(verifyCodeSuccess = Event(Unit))
        }
        //获取验证码失败
        is Result.Error -> {
            //友盟统计获取短信验证码
            if (type == 1) {
                //短信
                val props = mapOf("sms_error2" to "${result.code}")
                if (props.isEmpty()) {
                    MobclickAgent.onEvent(PushState.appContext, "login_sms")
                } else {
                    // The error code is sent as a string under sms_error2, so code 500 is logged
                    // as "500".
                    MobclickAgent.onEventObject(PushState.appContext, "login_sms", props)
                }
            } else if (type == 2) {
                //微信换绑定手机
                val props = mapOf("sms_error2" to "${result.code}")
                if (props.isEmpty()) {
                    MobclickAgent.onEvent(PushState.appContext, "login_bind_phone")
                } else {
                    MobclickAgent.onEventObject(PushState.appContext, "login_bind_phone", props)
                }
            }
            // The UI receives only errorMessage; the numeric code goes only to analytics.
            postState(verifyCodeError = Event(result.errorMessage))
        }
    }
}
