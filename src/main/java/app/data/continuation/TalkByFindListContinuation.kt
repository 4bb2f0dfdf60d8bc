package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

/**
 * Calls getTalksByTag with no tag argument, through the holder's host.
 */
suspend fun TalkByFindListContinuation(host: TalkDataSource) = host.host.getTalksByTag()
