/*
 * Fetches account cancellation info from qianyanService; the call takes no arguments.
 */
package app.data.continuation

internal suspend fun accountCancellationInfoCall(services: ServiceLocator) =
    services.qianyanService.accountCancellationInfo()
