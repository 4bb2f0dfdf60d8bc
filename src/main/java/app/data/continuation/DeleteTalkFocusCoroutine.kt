package app.data.continuation

import app.api.TalkApi

/**
 * 取消关注
 */
suspend fun TalkServiceHolder.deleteTalkFocus(
    talkId: Int
) = (host as TalkApi).deleteTalkFocus(talkId)
