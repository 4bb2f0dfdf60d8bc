package app.data.continuation

/**
 * Takes no inputs and passes the service result through unchanged as Any?.
 */
suspend fun getNewGift(dataSource: ServiceLocator): Any? {
  return dataSource.qianyanService.getNewGift()
}
