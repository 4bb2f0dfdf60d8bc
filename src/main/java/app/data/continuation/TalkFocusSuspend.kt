/*
 * Adds a focus on the given talk through the talk API and returns the Retrofit response as it is.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun talkFocusSuspend(
    talkId: Int,
    dataSource: TalkDataSource
): Response<QianyanResponse> {
    return dataSource.talkApi.addTalkFocus(talkId)
}
