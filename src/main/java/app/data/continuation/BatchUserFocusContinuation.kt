package app.data.continuation

import com.zhy.qianyan.core.data.model.BatchUserFocusRequest

suspend fun batchUserFocusContinuation(userIds: ArrayList<Int>, dataSource: ServiceLocator): Any? {
    // All ids go in one batch request; duplicates and an empty list pass through.
    val request = BatchUserFocusRequest(userIds)
    return dataSource.qianyanService.bathUserFocus(request)
}
