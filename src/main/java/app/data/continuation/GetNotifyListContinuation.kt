package app.data.continuation

import holders.MessageApiHolder
suspend fun getNotifyListContinuation(page: Int, pageSize: Int, messageApiHolder: MessageApiHolder): Any {
    // Calls getUpdatingMessages, with the page under p and the page size under rn.
    return messageApiHolder.clubChatApi.getUpdatingMessages(
        hashMapOf(
            "p" to page,
            "rn" to pageSize
        )
    )
}
