package app.data.continuation

/**
 * Argument order matters: sheetId comes before scrapId, and both are plain Ints.
 */
suspend fun deleteScrapSheetFavorite(
  dataSource: ServiceLocator,
  sheetId: Int,
  scrapId: Int,
): Any? {
  return dataSource.qianyanService.deleteScrapSheetFavorite(sheetId, scrapId)
}
