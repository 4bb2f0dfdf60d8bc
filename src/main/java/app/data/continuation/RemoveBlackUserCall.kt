package app.data.continuation

internal suspend fun ServiceLocator.removeBlackUserCall(blackUserId: Int): Any? {
    val map = HashMap<String, Any?>()
    // The id goes in a plain, unsigned map under the key blackUserId.
    map["blackUserId"] = blackUserId
    return qianyanService.removeBlackUser(map)
}
