package app.message

class ImTokenLoader(private val viewModel: MessageViewModel) {
    suspend fun run() {
        // Without a signed-in account, the token request still goes out with user id 0.
        val accountId = SigningHolder.currentAccount?.userId ?: 0
        val imTokenSuspendHandler = ImTokenSuspend(accountId, viewModel.messageRepository.messageRemote)
        when (val result = safeApiCall(imTokenSuspendHandler)) {
            is ApiResult.Success -> viewModel.postState(getImTokenSuccess = Event(result.data.result))
            is ApiResult.Error -> viewModel.postState(getImTokenError = Event(result.exception))
        }
    }
}
