package app.data.continuation

class RandomEmoticonContinuation(
    private val size: Int,
    private val messageApiHolder: MessageApiHolder,
) {
    suspend fun invokeSuspend(): Any? {
        // The size is sent as a one-entry map under "size".
        val param = hashMapOf("size" to size)
        return messageApiHolder.api.getRandomWarmUpEmoticon(param)
    }
}
