package app.data.continuation

suspend fun CheckVipOrderContinuation(deviceType:Int,dataSource: ServiceLocator,orderId:String):BaseResponse<String>{
    // Argument order is orderId then deviceType, the reverse of this function's parameters.
    return dataSource.qianyanService.checkVipOrder(orderId,deviceType)
}
