/*
 * Binds a third-party account of the given type. It shows progress and sends the identity and
 * tokens to the server. On success it stores the returned nickname and a bound flag for that type
 * locally. It then posts either an error event or a success event.
 */
package app.account3

import app.data.continuation.BindThirdContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.BindThirdData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import app.event.Event

internal suspend fun AccountSecurityViewModel.runBindThird(
    id: String,
    type: Int,
    accessToken: String?,
    refreshToken: String?,
    nickname: String?,
    avatar: String?
) {
    // 显示进度弹窗
    updateState(showProgress = true)
    // 网络请求
    val api = userRepository.api
    when (val response = WithContextHelper.safeApiCall {
        // Arguments follow the continuation's own order, with refreshToken last, not this
        // function's parameter order.
        BindThirdContinuation(id, type, accessToken, nickname, avatar, refreshToken, api).invoke()
    }) {
        is Result2.Success -> {
            // 获取更新后的信息
            val newNickname = (response.data as QianyanV2Response<BindThirdData>).data?.data?.nickname
            // 更新数据库中特定类型账号的绑定状态和用户昵称
            userRepository.database.accountDao.updateTeenagerSetting(type, true, newNickname)
        }
        is Result2.Error -> {
            updateState(bindError = Event(response.errorMessage))
            return
        }
    }
    updateState(showProgress = false, bindSuccess = Event(Unit))
}
