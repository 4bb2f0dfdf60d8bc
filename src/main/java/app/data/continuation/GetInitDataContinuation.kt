package app.data.continuation

import holders.MessageApiHolder
/**
 * The result is untyped Any?, so callers must cast it themselves.
 */
suspend fun getInitData(holder: MessageApiHolder): Any? {
    return holder.clubChatApi.getInitData()
}
