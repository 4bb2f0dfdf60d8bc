package app.data.continuation

class DoScrapSheetFavoriteContinuation(
    private val sheetId: Int,
    private val pageNum: Int,
    private val serviceHolder: ServiceLocator,
) {
    /**
     * Sheet and page pass straight through; the result returns unchanged.
     */
    suspend fun invokeSuspend(): Any? {
        return serviceHolder.qianyanService.doScrapSheetFavorite(sheetId, pageNum)
    }
}
