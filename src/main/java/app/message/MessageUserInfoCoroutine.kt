/*
 * Loads user info for userId from the repository and, only on success, posts it to the view model
 * as a one-shot event; errors are ignored.
 */
package app.message

import converters.date.Result2
import app.event.Event

class MessageUserInfoCoroutine(
    private val viewModel: MessageViewModel,
    private val userId: Int,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.messageRepository.getUserInfo(userId)) {
            is Result2.Error -> {
                // do nothing
            }
            is Result2.Success -> {
                viewModel.updateState(
                    getUserInfo = Event(result.data),
                )
            }
        }
    }
}
