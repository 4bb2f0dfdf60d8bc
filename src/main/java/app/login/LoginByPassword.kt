/*
 * Logs in with a username and an encoded password, and records the outcome to analytics under
 * login_password. It then hands the same result to handleLoginResult for success and failure
 * alike.
 */
package app.login

import app.push.PushState
import app.flags.EncryptUtil
import com.umeng.analytics.MobclickAgent
import converters.date.Result2 as Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 根据用户名和密码进行登录
suspend fun LoginViewModel.loginByPassword(username: String, domain: Int?, password: String) {
    postState(true)
    //账号密码只是简单加密
    val md5 = withContext(Dispatchers.Default) {
        // The encoding runs on Dispatchers.Default, and newlines are stripped from its output
        // before it is submitted.
        EncryptUtil.encryptedDataOnJava(password).replace("\n", "")
    }
    val result = userRepository.submitLogin(username, md5, domain)
    when (result) {
        is Result.Success -> {
            MobclickAgent.onEvent(PushState.appContext, "login_password", "登录成功")
        }

        is Result.Error -> {
            //区分是验证码无效、还是其他情况的登录失败(例如密码错误、用户名不存在登);
            val props = mapOf("error2" to "${result.code}")
            if (props.isEmpty()) {
                MobclickAgent.onEvent(PushState.appContext, "login_password")
            } else {
                // The failure code is logged as a string under error2.
                MobclickAgent.onEventObject(PushState.appContext, "login_password", props)
            }
        }
    }
    handleLoginResult(result)
}
