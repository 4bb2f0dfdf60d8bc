package app.data.continuation

import holders.MessageApiHolder
internal suspend fun MessageApiHolder.getClubTitleListCall(clubId: String): Any? {
    val map = HashMap<String, Any?>()
    // The club id is sent under the key groupId, not club_id.
    map["groupId"] = clubId
    return miApiService.getMyClubTitles(map)
}
