package app.data.continuation

import holders.MessageApiHolder
suspend fun getMineTalk(page: Int, pageSize: Int, holder: MessageApiHolder): Any? {
  // Calls getFocusTalk with p and rn kept as Int values.
  return holder.clubChatApi.getFocusTalk(hashMapOf("p" to page, "rn" to pageSize))
}
