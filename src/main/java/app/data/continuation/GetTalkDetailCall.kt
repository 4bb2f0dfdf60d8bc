package app.data.continuation

internal suspend fun TalkDataSource.getTalkDetailCall(id: Int): Any? {
    // The id is passed straight through, and any exception from talkService reaches the caller.
    val detail = talkService.getTalkDetail(id)
    return detail
}
