package app.data.continuation

import app.data.holder.TalkServiceHolder

/**
 * No arguments are sent; only the holder's host service is used.
 */
suspend fun FocusUserListContinuation(talkService: TalkServiceHolder) = talkService.host.getFocusUsers()
