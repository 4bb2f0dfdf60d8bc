/*
 * Resets the state, calls the verification-code API through safeApiCall, and publishes the
 * outcome. A success with data yields an event holding its token, a success with null data yields
 * a fixed network-error message, and an Error yields its message.
 */
package app.teenager

import app.event.Event
import app.data.continuation.TeenagerModeVerifyCodeContinuation
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * 校验验证码
 */
class VerifyCodeJob(
    private val viewModel: TeenagerModeDiaryDetailViewModel,
    private val verifyCode: String
) {
    suspend fun run() {
        viewModel.resetState()
        val dataSource = viewModel.repository.api
        when (val result = WithContextHelper.safeApiCall { TeenagerModeVerifyCodeContinuation(verifyCode, dataSource).invokeSuspend() }) {
            is Result2.Success -> {
                result.data.data?.also {
                    viewModel.updateState(verifyCodeSuccess = Event(it.token))
                } ?: let {
                    viewModel.updateState(verifyCodeError = Event("似乎网络开小差了哦~"))
                }
            }

            is Result2.Error -> {
                viewModel.updateState(verifyCodeError = Event(result.errorMessage))
            }
        }
    }
}
