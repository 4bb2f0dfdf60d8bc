package app.data.continuation

/**
 * userId comes before dataSource, and the service result is returned unchanged as Any?.
 */
suspend fun deleteUserFocus(userId: Int, dataSource: ServiceLocator): Any? {
  return dataSource.qianyanService.deleteUserFocus(userId)
}
