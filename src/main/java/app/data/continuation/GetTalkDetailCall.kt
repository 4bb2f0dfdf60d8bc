/*
 * Fetches a single talk's detail by id through the data source's talkApi and returns the Retrofit
 * response untouched.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

import retrofit2.Response
import com.zhy.qianyan.core.data.model.TalkDetailResponse

internal suspend fun TalkDataSource.getTalkDetailCall(id: Int): Response<TalkDetailResponse> {
    val detail = talkApi.getTalkDetail(id)
    return detail
}
