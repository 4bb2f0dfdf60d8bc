/*
 * Loads one page of diaries for a talk, sending page, rows and talkId as Int entries keyed p, rn
 * and talkId.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

import com.zhy.qianyan.core.data.model.DiaryListResponse
import retrofit2.Response

internal suspend fun TalkDataSource.getTalkDiaryListCall(page: Int, rows: Int, talkId: Int): Response<DiaryListResponse> {
    val map = HashMap<String, Int>()
    map["p"] = page
    map["rn"] = rows
    map["talkId"] = talkId
    return talkApi.getTalkDiaries(map)
}
