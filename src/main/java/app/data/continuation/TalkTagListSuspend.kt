package app.data.continuation

import app.data.holder.TalkServiceHolder

/**
 * Builds no parameters and returns getTalkTags' result as it is.
 */
suspend fun talkTagListSuspend(
    dataSource: TalkServiceHolder
) = dataSource.talkApi.getTalkTags()
