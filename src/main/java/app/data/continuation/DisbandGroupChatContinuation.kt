/*
 * Disbands a group chat by passing its id to clubChatApi.deleteGroup.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun disbandGroupChatContinuation(clubChatDataSource: MessageApiHolder, groupId: String) =
    clubChatDataSource.clubChatApi.deleteGroup(groupId)
