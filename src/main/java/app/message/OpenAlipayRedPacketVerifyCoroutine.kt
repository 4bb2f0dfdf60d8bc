/*
 * Verifies an Alipay red packet by serial number and reports back through callbacks rather than
 * through view model state.
 */
package app.message

import app.data.continuation.OpenAlipayRedPacketVerifyCall
import app.signing.WithContextHelper
import converters.date.Result2

internal suspend fun openAlipayRedPacketVerify(
    viewModel: ChatRedPacketViewModel,
    serialNo: String,
    redPacketId: Int,
    messageDelay: Int,
    dismissDialog: () -> Unit,
    showError: (Int, String) -> Unit
) {
    viewModel.run {
        // Success closes the dialog, and an error passes its code and message to showError,
        // leaving view model state untouched.
        when (val result = WithContextHelper.safeApiCall {
            OpenAlipayRedPacketVerifyCall(serialNo, redPacketId, messageDelay, messageRepository.remote)
        }) {
            is Result2.Success -> dismissDialog()

            is Result2.Error -> showError(result.code, result.errorMessage)
        }
    }
}
