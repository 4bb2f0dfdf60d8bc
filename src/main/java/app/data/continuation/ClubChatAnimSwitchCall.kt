/*
 * Switches the entry effect by sending a map: id goes under "groupId", status under "type" and
 * entryEffectId under "flag".
 */
package app.data.continuation

import holders.MessageApiHolder
internal suspend fun clubChatAnimSwitchCall(id: Int, status: Int, entryEffectId: Int, serviceSupplier: MessageApiHolder) =
    serviceSupplier.clubChatApi.switchEntryEffectToIm(hashMapOf("groupId" to id, "type" to status, "flag" to entryEffectId))
