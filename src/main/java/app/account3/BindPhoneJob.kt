package app.account3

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
    val apiService = userRepository.apiService
    // oldPhone is null when no account is current, and it is sent as is.
    when (val response = WithContextHelper.safeApiCall { apiService.bindPhone(phone, code, oldPhone) }) {
        // 绑定成功，更新电话号码
        is Result2.Success -> userRepository.database.userDao().updatePhone(phone)
        is Result2.Error -> {
            // showProgress defaults to false, so the dialog hides with the error.
            updateState(bindPhoneError = Event(response.errorMessage))
            return
        }
    }
    updateState(bindPhoneSuccess = Event(Unit))
}
