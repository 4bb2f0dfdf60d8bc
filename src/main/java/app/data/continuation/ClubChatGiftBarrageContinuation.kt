/*
 * Fetches club curtain messages from clubChatApi with clubId sent as a string, adding lastTime
 * only when one is given.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubChatGiftBarrageResponse
import holders.MessageApiHolder
import retrofit2.Response
suspend fun ClubChatGiftBarrageContinuation(lastTime: Long?,clubId: Int,messageApiHolder: MessageApiHolder): Response<ClubChatGiftBarrageResponse> {
    // A null lastTime falls through to the request that holds clubId alone.
    lastTime?.let {
        return messageApiHolder.clubChatApi.getClubCurtainMsgs(hashMapOf(Pair("clubId",clubId.toString()), Pair("lastTime",it.toString())))
    }
    return messageApiHolder.clubChatApi.getClubCurtainMsgs(hashMapOf(Pair("clubId",clubId.toString())))
}
