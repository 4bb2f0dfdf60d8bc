package app.data.continuation

import holders.MessageApiHolder
/**
 * The page number goes under key p and the page size under rn.
 */
suspend fun getMyEmoticonListContinuation(page: Int, pageSize: Int, messageApiHolder: MessageApiHolder): Any {
    return messageApiHolder.clubChatApi.getMyEmoticons(
        hashMapOf(
            "p" to page,
            "rn" to pageSize
        )
    )
}
