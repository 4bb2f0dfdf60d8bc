/*
 * Fetches the user's privacy state from the main service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun userPrivacyStateSuspend(services: ServiceLocator) = (services.qianyanService as QianyanService).getUserPrivacyState()
