/*
 * Passes a user id and a diary id straight to the service's favorite-removal call.
 */
package app.data.continuation


suspend fun deleteDiaryFavoriteSuspend(
    userId: Int,
    diaryId: Int,
    dataSource: ServiceLocator
) = dataSource.qianyanService.deleteDiaryFavorite(userId, diaryId)
