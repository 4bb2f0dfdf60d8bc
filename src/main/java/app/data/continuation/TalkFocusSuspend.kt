package app.data.continuation

import app.data.holder.TalkServiceHolder

suspend fun talkFocusSuspend(
    talkId: Int,
    dataSource: TalkServiceHolder
): Any? {
    // Passes talkId straight to addTalkFocus and returns its result unchanged.
    return dataSource.talkApi.addTalkFocus(talkId)
}
