package app.data.continuation

/** 获取金币列表 */
suspend fun UserCoinHistoryCall(
    page: Int,
    rowCount: Int,
    source: ServiceLocator,
) =
    source.qianyanService.getUserCoinHistory(hashMapOf("p" to page, "rn" to rowCount))
