/*
 * Asks the V2 service for refreshed account info and returns it as LoginData.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.UserIdParam
import retrofit2.Response

/**
 * A null ts goes unchanged into UserIdParam, which getQianyanV2Request then wraps.
 */
suspend fun RefreshAccountInfoContinuation(ts: Int?,client: ServiceLocator): Response<QianyanV2Response<LoginData>> {
    return client.qianyanV2Service.refreshAccountInfo(client.util.getQianyanV2Request(UserIdParam(ts)))
}
