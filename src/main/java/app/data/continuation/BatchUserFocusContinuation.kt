/*
 * Wraps the list of user ids in a BatchUserFocusRequest and sends it through
 * qianyanService.bathUserFocus, returning the Retrofit response unchanged.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.BatchUserFocusRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun batchUserFocusContinuation(userIds: ArrayList<Int>, dataSource: ServiceLocator): Response<QianyanResponse> {
    val request = BatchUserFocusRequest(userIds)
    return dataSource.qianyanService.bathUserFocus(request)
}
