package app.message

import app.data.continuation.bindingAlipay
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * Binds the Alipay account that the auth step returned (its auth code and Alipay user id) to the
 * user.
 */
internal suspend fun bindAlipayCoroutine(
    viewModel : ChatRedPacketViewModel,
    userId: Int,
    authCode: String,
    aliUserId: String
) {
    // The loading state is posted before the suspend call. Each result branch below then posts its
    // own state update.
    viewModel.reset()
    val result = WithContextHelper.safeApiCall {
        viewModel.messageRepository.remote.bindingAlipay(userId, authCode, aliUserId)
    }
    when(result) {
        is Result2.Success -> viewModel.update(bindingAlipaySuccess = Event(Unit))
        is Result2.Error -> viewModel.update(bindingAlipayFail = Event(result.errorMessage))
    }
}
