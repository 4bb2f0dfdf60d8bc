/*
 * Suspending call that wraps the user id in UserIdParam, builds the request through
 * util.getQianyanV2Request, then queries qianyanV2Service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.UserIdParam

suspend fun ServiceLocator.getUserSettingStateCoroutine(id: Int) =
    qianyanV2Service.getUserSettingState(
        util.getQianyanV2Request(
            UserIdParam(id)
        )
    )
