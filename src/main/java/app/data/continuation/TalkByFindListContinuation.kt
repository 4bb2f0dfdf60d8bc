package app.data.continuation

import app.data.holder.TalkServiceHolder

/**
 * Calls getTalksByTag with no tag argument, through the holder's host.
 */
suspend fun TalkByFindListContinuation(host: TalkServiceHolder) = host.host.getTalksByTag()
