/*
 * Calls invitationUsers with a map of string values; the three Int arguments are converted with
 * toString.
 */
package app.data.continuation


suspend fun invitationUsers(page: Int, pageSize: Int, clubId: Int, nickname: String, dataSource: ServiceLocator) =
    dataSource.qianyanService.invitationUsers(
        hashMapOf(
            "p" to page.toString() ,
            "rn" to pageSize.toString(),
            "club_id" to clubId.toString(),
            "nickname" to nickname
        )
    )
