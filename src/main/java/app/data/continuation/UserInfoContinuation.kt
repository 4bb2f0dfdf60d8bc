package app.data.continuation

class UserInfoContinuation(
    private val userId: Int,
    private val messageApiHolder: MessageApiHolder,
) {
    suspend fun invokeSuspend(): Any? {
        // Fetches the account for userId and returns the result as is.
        return messageApiHolder.api.getAccount(userId)
    }
}
