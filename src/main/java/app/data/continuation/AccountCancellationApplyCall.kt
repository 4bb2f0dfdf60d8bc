/*
 * Submits an account cancellation application, wrapping the reason, image ids and scene into one
 * request object for qianyanService.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.AccountCancellationApplyRequest

internal suspend fun accountCancellationApplyCall(reason: String, imgs: List<Int>, scene: String, services: ServiceLocator) =
    services.qianyanService.accountCancellationApply(AccountCancellationApplyRequest(reason, imgs, scene))
