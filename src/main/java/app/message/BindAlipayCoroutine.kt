package app.message

import app.event.Event
import network.withContext
import app.data.continuation.BindingAlipayContinuation
import converters.date.Result2

@Suppress("unused")
internal suspend fun bindAlipayCoroutine(
    viewModel : ChatRedPacketViewModel,
    amount: Int,
    account: String,
    name: String
) {
    // The loading state is posted before the suspend call. Each result branch below then posts its
    // own state update.
    viewModel.updateUiState(isLoading = true)
    val result = withContext(BindingAlipayContinuation(
            amount,
            viewModel.messageRepository.apiService,
            account,
            name,
            null
    ))
    when(result) {
        is Result2.Success -> viewModel.updateUiState(isSuccess = Event(Unit))
        is Result2.Error -> viewModel.updateUiState(errorMessage = Event(result.errorMessage))
    }
}
