package app.data.continuation

import holders.MessageApiHolder
internal suspend fun MessageApiHolder.getClubTalkCall(clubId: String, p: Int, rn: Int): Any? {
    val map = HashMap<String, Any?>()
    map["club_id"] = clubId
    // Page and row count are sent as strings, unlike the raw Ints in getCommentListCall.
    map["p"] = p.toString()
    map["rn"] = rn.toString()
    return miApiService.getClubTalk(map)
}
