package app.data.continuation

import holders.MessageApiHolder
internal suspend fun MessageApiHolder.getCommentListCall(page: Int, rows: Int): Any? {
    // Page and rows are put as Ints, not stringified as in getClubTalkCall.
    val map = HashMap<String, Any>()
    map["p"] = page
    map["rn"] = rows
    return miApiService.getCommentMessages(map)
}
