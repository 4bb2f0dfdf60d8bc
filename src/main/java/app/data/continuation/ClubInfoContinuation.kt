/*
 * Requests the club group named by clubId, passing page, rn and upd_iminfo as a map of integers.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun ClubInfoContinuation(page: Int, rn: Int, updImInfo : Int, messageService: MessageApiHolder, clubId: String) = messageService.clubChatApi.getClubGroup(
    groupId = clubId,
    request = hashMapOf(
        "p" to page,
        "rn" to rn,
        "upd_iminfo" to updImInfo
    )
)
