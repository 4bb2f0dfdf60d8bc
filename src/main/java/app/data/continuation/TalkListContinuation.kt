/*
 * Sends a positional TalkListRequest, converted with toMap, to talkApi.getTalks; the fifth
 * argument is always null, and startTid and endTid may be null.
 */
package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.datasource.TalkDataSource
import com.zhy.qianyan.core.data.model.TalkListRequest

suspend inline fun TalkDataSource.getTalkList(
    currentPage: Int,
    pageSize: Int,
    type: Int,
    startTid: Int?,
    endTid: Int?
) = talkApi.getTalks(
    TalkListRequest(
        currentPage,
        pageSize,
        type,
        startTid,
        null,
        endTid
    ).toMap()
)
