/*
 * Calls qianyanService.reportUserStay with no arguments and returns its result.
 */
package app.data.continuation


suspend inline fun ServiceLocator.reportUserStay() = qianyanService.reportUserStay()
