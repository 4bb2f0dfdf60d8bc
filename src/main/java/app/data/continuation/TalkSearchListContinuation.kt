package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.datasource.TalkDataSource
import com.zhy.qianyan.core.data.model.TalkSearchListRequest

/**
 * The search goes through getClubTalks, not getTalks, with the request flattened to a map.
 */
suspend inline fun TalkDataSource.getTalkListBySearch(
    standard: Int,
    page: Int,
    keyword: String
) = host.getClubTalks(
    TalkSearchListRequest(
        standard = standard,
        page = page,
        keyword = keyword
    ).toMap()
)
