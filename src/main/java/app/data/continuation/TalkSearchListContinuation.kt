/*
 * Searches talks: keyword is stored as key in a TalkSearchListRequest, whose toMap form goes to
 * talkApi.getClubTalks rather than getTalks.
 */
package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.datasource.TalkDataSource
import com.zhy.qianyan.core.data.model.TalkSearchListRequest

suspend inline fun TalkDataSource.getTalkListBySearch(
    page: Int,
    pageSize: Int,
    keyword: String
) = talkApi.getClubTalks(
    TalkSearchListRequest(
        page = page,
        pageSize = pageSize,
        key = keyword
    ).toMap()
)
