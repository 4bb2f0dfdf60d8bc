package app.data.continuation

suspend fun ClearRedDotContinuation(redDotCode:String,dataSource: ServiceLocator): RedDotList{
    val request  = HashMap<String,String>()
    // The request map carries a single key, redDotCode, with the value as given.
    request["redDotCode"] = redDotCode
    return dataSource.qianyanService.clearRedDot(request)
}
