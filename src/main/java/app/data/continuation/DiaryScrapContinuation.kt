/*
 * Builds a DiaryScrapRequest from the paging, keyword and timestamp arguments for one user's diary
 * and sends it to getDiaryScrap.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.DiaryScrapRequest

suspend fun DiaryScrapContinuation(
    userId: Int,
    diaryId: Int,
    page: Int,
    pageSize: Int,
    keyword: String,
    timestamp: Long,
    dataSource: ServiceLocator,
) = dataSource.qianyanService.getDiaryScrap(DiaryScrapRequest(userId,diaryId, page, pageSize, keyword, timestamp))
