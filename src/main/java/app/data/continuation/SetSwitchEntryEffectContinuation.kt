package app.data.continuation

suspend fun setSwitchEntryEffectToIm(
  dataSource: ServiceLocator,
  groupId: Int,
  type: Int,
  flag: Int,
): Any? {
  // Sends groupId, type and flag in a map under those exact key names.
  return dataSource.qianyanService.setSwitchEntryEffectToIm(hashMapOf<String?, Int?>("groupId" to groupId, "type" to type, "flag" to flag))
}
