/*
 * Sends goodId and groupId as a map of Ints to clubChatApi.setEntryEffectToIm.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun setEnterChatAnim(goodId: Int, groupId: Int, dataSource: MessageApiHolder) =
    dataSource.clubChatApi.setEntryEffectToIm(
        hashMapOf(
            "goodId" to goodId,
            "groupId" to groupId
        )
    )
