package app.data.continuation

import holders.MessageApiHolder
suspend fun ClubChatGiftBarrageContinuation(lastTime: Long?,clubId: Int,messageApiHolder: MessageApiHolder) : CurtainList{
    // A null lastTime leaves the key out entirely rather than sending an empty value.
    lastTime?.let {
        return messageApiHolder.clubChatApi.getClubCurtainMsgs(hashMapOf(Pair("clubId",clubId.toString()), Pair("lastTime",it.toString())))
    }
    return messageApiHolder.clubChatApi.getClubCurtainMsgs(hashMapOf(Pair("clubId",clubId.toString())))
}
