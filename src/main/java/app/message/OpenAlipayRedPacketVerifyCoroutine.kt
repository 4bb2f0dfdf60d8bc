package app.message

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
        // Unlike the other red packet calls, results go to the caller's callbacks, not UI state.
        when (val result =
            messageRepository.openAlipayRedPacketVerify(serialNo, redPacketId, messageDelay)) {
            is Result2.Success -> dismissDialog()

            is Result2.Error -> showError(result.code, result.errorMessage)
        }
    }
}
