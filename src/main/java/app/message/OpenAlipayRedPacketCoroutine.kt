package app.message

import converters.date.Result2

internal suspend fun openAlipayRedPacket(
    viewModel: ChatRedPacketViewModel,
    chatRemoveMcId: String,
    redPacketId: Int,
    messageDelay: Int
) {
    viewModel.run {
        // Success only asks the dialog to close; any error is handed to the UI once, unchanged.
        when (val result =
            messageRepository.openAlipayRedPacket(chatRemoveMcId, redPacketId, messageDelay)) {
            is Result2.Success -> updateUiState(shouldDismissDialog = OneShotEvent(Unit))

            is Result2.Error -> updateUiState(
                exception = OneShotEvent(
                    result
                )
            )
        }
    }
}
