package app.data.continuation

import com.zhy.qianyan.core.data.model.UserIdParam

suspend fun RefreshAccountInfoContinuation(ts: Int?,client: ServiceLocator): RefreshAccountInfo {
    // ts is UserIdParam's only argument and may be null.
    return client.qianyanV2Service.refreshAccountInfo(client.util.getQianyanV2Request(UserIdParam(ts)))
}
