package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

/**
 * Calls getTalksByTag with no tag argument, through the data source's talk API.
 */
suspend fun TalkByFindListContinuation(host: TalkDataSource) = host.talkApi.getTalksByTag()
