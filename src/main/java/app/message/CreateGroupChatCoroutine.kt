/*
 * Creates a group chat for the given members and topic, raising a progress flag and publishing the
 * result as a success or failure event.
 */
package app.message

import com.zhy.qianyan.core.data.model.User
import converters.date.Result2
import app.event.Event

internal suspend fun createGroupChat(
    viewModel: MessageViewModel,
    members: List<User>,
    topic: Int
) {
    viewModel.run {
        updateState(showProgress = true)
        when (val result = messageRepository.createGroupChat(members, topic)) {
            is Result2.Error -> updateState(
                createGroupChatFail = Event(result)
            )

            is Result2.Success -> {
                // Applies the returned change to the user's balance before the success event is
                // set.
                userRepository.applyVipBalanceChange(result.data.change)
                updateState(createGroupChatSuccess = Event(result.data))
            }
        }
    }
}
