package app.message

import com.zhy.qianyan.core.data.model.User
import converters.date.Result2

internal suspend fun createGroupChat(
    viewModel: MessageViewModel,
    members: List<User>,
    topic: Int
) {
    viewModel.run {
        // Loading is shown for the whole request.
        updateUiState(loading = true)
        when (val result = messageRepository.createGroupChat(members, topic)) {
            is Result2.Error -> updateUiState(
                createGroupChatError = OneShotEvent(result)
            )

            is Result2.Success -> {
                // The VIP and balance change is stored before the success event is emitted.
                userRepository.updateVipAndBalance(result.data.change)
                updateUiState(createGroupChatSuccess = OneShotEvent(result.data))
            }
        }
    }
}
