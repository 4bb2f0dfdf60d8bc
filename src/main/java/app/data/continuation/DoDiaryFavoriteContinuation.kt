package app.data.continuation

/**
 * Passes the diary id and value unchanged, as two separate arguments.
 */
suspend fun doDiaryFavoriteContinuation(diaryId: Int, value: Int, serviceLocator: ServiceLocator): Any {
    return serviceLocator.qianyanService.doDiaryFavorite(diaryId, value)
}
