package app.data.continuation

internal suspend fun ServiceLocator.reportShareCall(talkId: Int, shareType: Int): Any? {
    // Both ids are passed as direct arguments rather than through a map.
    val resp = qianyanService.reportShare(talkId, shareType)
    return resp
}
