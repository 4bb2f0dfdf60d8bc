/*
 * Wraps each id in a DiaryId, collects them into a java.util.ArrayList and sends one recoverDiary
 * request.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.DiaryId
import com.zhy.qianyan.core.data.model.RecoverDiaryRequest

suspend fun RecoverDiaryContinuation(diaryIdList: List<Int>,dataSource: ServiceLocator) =
    dataSource.qianyanService.recoverDiary(RecoverDiaryRequest(diaryIds = java.util.ArrayList(diaryIdList.map { DiaryId(it) })))
