package app.data.continuation

internal suspend fun ServiceLocator.getGoodsTagsCall(): Any? {
    // No parameters are sent, and the service result is returned untyped as Any?.
    return qianyanService.getGoodsTags()
}
