/*
 * Calls clubChatApi.getVipRedPacketRecords with a one-entry map whose key is vipRedPackedId.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun VipRedPacketReceiverListContinuation(vipRedPackedId: Int, repository: MessageApiHolder) = repository.clubChatApi.getVipRedPacketRecords(hashMapOf(
"vipRedPackedId" to vipRedPackedId
))
