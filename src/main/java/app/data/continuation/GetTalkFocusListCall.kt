/*
 * Loads one page of focused talks: page and rows go into a PageRequest, which toMap turns into the
 * map passed to getFocusedTalks.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

import app.signing.toMap
import com.zhy.qianyan.core.data.model.PageRequest
import retrofit2.Response
import com.zhy.qianyan.core.data.model.TalkListResponse

internal suspend fun TalkDataSource.getTalkFocusListCall(page: Int, rows: Int): Response<TalkListResponse> {
    val param = PageRequest(page, rows)
    return talkApi.getFocusedTalks(param.toMap())
}
