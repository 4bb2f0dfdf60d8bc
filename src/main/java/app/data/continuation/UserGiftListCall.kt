package app.data.continuation

/** 获取用户下收到的礼物 */
suspend fun UserGiftListCall(
    page: Int,
    rowCount: Int,
    userId: Int,
    source: ServiceLocator,
) =
    source.qianyanService.getUserGiftList(
        hashMapOf("p" to page, "rn" to rowCount, "user_id" to userId)
    )
