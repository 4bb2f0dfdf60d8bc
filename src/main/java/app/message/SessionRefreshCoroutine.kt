package app.message

import app.event.OneShotEvent
import converters.date.Result2

internal suspend fun SessionRefreshCoroutine(viewModel: MessageViewModel, account: String) {
    viewModel.resetState()
    val result = viewModel.messageRepository.remote.quitGroupChat(account)
    if (result is Result2.Success) {
        viewModel.updateState(needTimeout = OneShotEvent(Unit))
    } else if (result is Result2.Error) {
        viewModel.updateState(showToast = OneShotEvent(result.errorMessage))
    }
}
