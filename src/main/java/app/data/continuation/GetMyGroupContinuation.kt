package app.data.continuation

import holders.MessageApiHolder
/**
 * Same paging keys as the emoticon list: p for page, rn for size.
 */
suspend fun getMyGroupContinuation(page: Int, pageSize: Int, messageApiHolder: MessageApiHolder): Any {
    return messageApiHolder.clubChatApi.getMyGroups(
        hashMapOf(
            "p" to page,
            "rn" to pageSize
        )
    )
}
