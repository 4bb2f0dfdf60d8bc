/*
 * Wraps transferId and the userIds list in a TransferGuardRequest and sends it through
 * transferGuard on the QianyanService-cast service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.TransferGuardRequest

suspend fun TransferGuardContinuation(transferId: Int, userIds: List<Int>, dataSource: ServiceLocator) = (dataSource.qianyanService as QianyanService).transferGuard(
TransferGuardRequest(transferId, userIds)
)
