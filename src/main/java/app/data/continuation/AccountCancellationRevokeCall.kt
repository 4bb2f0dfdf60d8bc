package app.data.continuation

/**
 * Withdraws the account cancellation application; the call sends no request body.
 */
suspend fun AccountCancellationRevokeCall(services: ServiceLocator) =
    services.qianyanService.accountCancellationRevoke()
