/*
 * Casts a vote for one competition option through the talk API.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun talkCompetitionVoteSuspend(
    optionId: Int,
    dataSource: TalkDataSource
): Response<QianyanResponse> {
    // The number entry is fixed at 1, so each call sends exactly one vote.
    val map = hashMapOf(
        "optionId" to optionId,
        "number" to 1,
    )
    return dataSource.talkApi.joinTalkCompetition(map)
}
