/*
 * Suspending call that quits the group chat with the given groupId through clubChatApi.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun MessageApiHolder.quitGroupChatCoroutine(groupId: String) = clubChatApi.quitGroup(groupId)
