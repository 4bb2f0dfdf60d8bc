package app.data.continuation

import holders.MessageApiHolder
suspend fun imTokenSuspend(
    userId: Int,
    dataSource: MessageApiHolder
): Any? {
    // The user id goes in the query under the key user_id.
    val queryMap = hashMapOf("user_id" to userId)
    return dataSource.clubChatApi.getImToken(queryMap)
}
