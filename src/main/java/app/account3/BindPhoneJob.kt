/*
 * Binds a new phone number to the current account. It shows progress, then sends the new number,
 * the code and the account's existing phone to the server. On success it writes the phone into the
 * local account table; on failure it posts the error instead.
 */
package app.account3

import app.data.continuation.bindPhoneContinuation
import app.signing.RequestSigner
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

internal suspend fun BindPhoneViewModel.runBindPhone(phone: String, code: String) {
    // 显示进度弹窗
    updateState(showProgress = true)
    // 当前用户电话号码
    val oldPhone = RequestSigner.currentAccount?.phone
    // 网络请求
    val apiService = userRepository.api
    when (val response = WithContextHelper.safeApiCall { bindPhoneContinuation(phone, code, oldPhone, apiService) }) {
        // 绑定成功，更新电话号码
        // The account updater that writes the bound phone (and isBindPhone = 1).
        is Result2.Success -> userRepository.database.accountDao.updateNickname(phone)
        is Result2.Error -> {
            // Returning here skips the success event, and progress is still hidden because
            // showProgress defaults to false.
            updateState(bindPhoneError = Event(response.errorMessage))
            return
        }
    }
    updateState(bindPhoneSuccess = Event(Unit))
}
