/*
 * Fetches the task list for one club: the club id goes into a ClubTaskRequest, toMap turns it into
 * a map, and getClubTaskList receives that map.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubTaskRequest
import app.signing.toMap
import com.zhy.qianyan.core.data.model.ClubTaskListResponse
import retrofit2.Response

suspend fun clubTaskListContinuation(clubId: Int, dataSource: ServiceLocator): Response<ClubTaskListResponse> {
    val request = ClubTaskRequest(clubId)
    val map = request.toMap()
    return dataSource.qianyanService.getClubTaskList(map)
}
