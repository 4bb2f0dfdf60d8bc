/*
 * Asks the club chat API for a number of random warm-up emoticons, sending the count as a
 * one-entry map under the key size.
 */
package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.RandomEmoticonResponse
import retrofit2.Response

class RandomEmoticonContinuation(
    private val size: Int,
    private val messageApiHolder: MessageApiHolder,
) {
    suspend fun invokeSuspend(): Response<RandomEmoticonResponse> {
        val param = hashMapOf("size" to size)
        return messageApiHolder.clubChatApi.getRandomWarmUpEmoticon(param)
    }
}
