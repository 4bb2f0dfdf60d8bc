package app.data.continuation

suspend fun RemarkNickNameContinuation(
    userId: Int,
    dataSource: ServiceLocator,
    remarkName: String
): BaseResponse<Any>{
    val request = HashMap<String,String>()
    // Keys use snake_case, and userId is sent as its decimal string.
    request["user_id"] = userId.toString()
    request["remark_name"] = remarkName
    return dataSource.qianyanService.remarkNickName(request)
}
