/*
 * Logs the user out by sending a V2 request with Unit as its body to qianyanV2Service.logout and
 * returning the Response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class LogoutContinuation(dataSource: ServiceLocator) {
    suspend fun invoke(): Response<QianyanV2Response<Unit>> {
        val request = dataSource.util.getQianyanV2Request(Unit)
        return dataSource.qianyanV2Service.logout(request)
    }

    private val dataSource = dataSource
}
