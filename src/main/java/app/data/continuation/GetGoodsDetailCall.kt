package app.data.continuation

internal suspend fun ServiceLocator.getGoodsDetailCall(id: Int): Any? {
    // The id is not validated here before getGoodsDetail is called.
    return qianyanService.getGoodsDetail(id)
}
