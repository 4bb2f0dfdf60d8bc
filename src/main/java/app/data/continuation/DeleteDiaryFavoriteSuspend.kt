package app.data.continuation

import com.zhy.qianyan.core.data.datasource.QianyanDataSource

/**
 * Both ids pass straight through, and no request object is built.
 */
suspend fun deleteDiaryFavoriteSuspend(
    userId: Int,
    diaryId: Int,
    dataSource: QianyanDataSource
) = dataSource.qianyanService.deleteDiaryFavorite(userId, diaryId)
