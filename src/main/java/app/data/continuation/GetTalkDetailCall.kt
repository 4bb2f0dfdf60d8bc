package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.TalkDetailResponse

internal suspend fun TalkDataSource.getTalkDetailCall(id: Int): Response<TalkDetailResponse> {
    // The id is passed straight through, and any exception from talkService reaches the caller.
    val detail = talkService.getTalkDetail(id)
    return detail
}
