package app.message

import converters.date.Result2

internal suspend fun openVipRedPacket(
    viewModel: ChatRedPacketViewModel,
    chatRemoveMcId: Int,
    userId: Int,
    redPacketId: Int
) {
    viewModel.run {
        // Success carries no payload, only a one-shot signal; an error is passed on once as well.
        when (val result =
            messageRepository.openVipRedPacket(chatRemoveMcId, userId, redPacketId)) {
            is Result2.Success -> updateUiState(vipRedPacketSuccess = OneShotEvent(Unit))

            is Result2.Error -> updateUiState(
                vipRedPacketError = OneShotEvent(result)
            )
        }
    }
}
