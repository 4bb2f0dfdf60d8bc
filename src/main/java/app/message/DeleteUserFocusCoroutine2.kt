package app.message

import app.data.continuation.DeleteUserFocusContinuation
import com.zhy.qianyan.core.data.model.NotifyMessage
import com.zhy.qianyan.core.data.model.User

private suspend fun deleteUserFocusCoroutine2(
    messageViewModel: MessageViewModel,
    focusType: Int,
    user: User,
    notifyMessage: NotifyMessage
) {
    messageViewModel.resetState()
    // Only focusType goes to the request; user and notifyMessage are used only to build the
    // success event.
    val response =
        execute(
            DeleteUserFocusContinuation(
                focusType,
                messageViewModel.qianyanRepository.serviceLocator
            )
        )
    when (response) {
        is Result.Success -> {
            // The passed user and message travel back in the event; the last three fields stay
            // null.
            messageViewModel.updateUiState(
                successEvent = Event(
                    UserFocusObject(
                        focusType,
                        user,
                        notifyMessage,
                        null,
                        null,
                        null,
                    )
                )
            )
        }
        is Result.Error -> {
            messageViewModel.updateUiState(errorEvent = Event(response.message))
        }
    }
}
