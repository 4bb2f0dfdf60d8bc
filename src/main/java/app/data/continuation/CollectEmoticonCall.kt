/*
 * Sends the emoticon id, keyed as "id", to the clubChatApi emoticon favorite endpoint.
 */
package app.data.continuation

import holders.MessageApiHolder
internal suspend fun collectEmoticonCall(id: Int, serviceSupplier: MessageApiHolder) =
    serviceSupplier.clubChatApi.getEmoticonFavorite(hashMapOf("id" to id))
