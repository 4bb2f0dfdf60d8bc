/*
 * Suspending call that reports a user as active in a club chat group through clubChatApi.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.ReportClubChatUserSpeakRequest

/**
 * groupId arrives as an Int but the request carries it as a String, so 42 becomes "42".
 */
suspend fun MessageApiHolder.reportClubChatUserSpeakCoroutine(groupId: Int) =
        clubChatApi.reportUserActive(
                ReportClubChatUserSpeakRequest(
                        groupId = groupId.toString()
                )
        )
