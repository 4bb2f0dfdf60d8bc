/*
 * Fetches the talk tag list from the talk API and returns that result directly.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

suspend fun talkTagListSuspend(
    dataSource: TalkDataSource
) = dataSource.talkApi.getTalkTags()
