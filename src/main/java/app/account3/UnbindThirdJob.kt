/*
 * Unbinds the third-party account of the given type. It shows progress, calls the server, and on
 * success writes false and a null nickname for that type through the same DAO call the bind job
 * uses. It then posts either an error event or a success event.
 */
package app.account3

import app.data.continuation.UnbindThirdContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

internal suspend fun AccountSecurityViewModel.runUnbindThird(type: Int) {
    // 显示进度弹窗
    updateState(showProgress = true)
    // 网络请求
    val api = userRepository.api
    when (val response = WithContextHelper.safeApiCall { UnbindThirdContinuation(type, api) }) {
        is Result2.Success -> {
            // 更新数据库中特定类型账号绑定状态
            userRepository.database.accountDao.updateTeenagerSetting(type, false, null)
        }
        is Result2.Error -> {
            updateState(unbindError = Event(response.errorMessage))
            return
        }
    }
    updateState(unbindSuccess = Event(Unit))
}
