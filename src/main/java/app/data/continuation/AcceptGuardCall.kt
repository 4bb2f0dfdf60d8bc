/*
 * Sends a guard acceptance for the given guard id and type through qianyanService.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.AcceptGuardRequest

internal suspend fun acceptGuardCall(guardId: Int, type: Int, services: ServiceLocator) =
    services.qianyanService.acceptGuard(AcceptGuardRequest(guardId, type))
