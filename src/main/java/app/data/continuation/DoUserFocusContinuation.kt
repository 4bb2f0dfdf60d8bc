package app.data.continuation

class DoUserFocusContinuation(
    private val userId: Int,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Any? {
        // Sends userId directly and returns the service result unchanged.
        return serviceHolder.qianyanService.doUserFocus(userId)
    }
}
