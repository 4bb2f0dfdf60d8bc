/*
 * Wraps each diary id in a DiaryId and deletes them all in one request for the user.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteDiaryRequest
import com.zhy.qianyan.core.data.model.DiaryId

suspend fun deleteDiarySuspend(
    userId: Int,
    diaryIds: List<Int>,
    dataSource: ServiceLocator
) = run {
    // An empty list still sends a request.
    val data = diaryIds.map { DiaryId(it) }
    dataSource.qianyanService.deleteDiary(DeleteDiaryRequest(userId, data))
}
