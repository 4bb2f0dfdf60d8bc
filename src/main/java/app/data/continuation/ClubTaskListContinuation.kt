package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubTaskRequest
import app.signing.toMap

suspend fun clubTaskListContinuation(clubId: Int, dataSource: ServiceLocator): Any? {
    // Only clubId is set here; toMap turns it into the query map.
    val request = ClubTaskRequest(clubId)
    val map = request.toMap()
    return dataSource.qianyanService.getClubTaskList(map)
}
