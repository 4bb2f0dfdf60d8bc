package app.data.continuation

internal suspend fun ServiceLocator.removeClubBlackUserCall(clubId: Int, blackId: Int): Any? {
    val map = HashMap<String, Any?>()
    // Only blackId goes in the map, while clubId travels as a separate argument.
    map["blackId"] = blackId
    return qianyanService.removeClubBlackUser(clubId, map)
}
