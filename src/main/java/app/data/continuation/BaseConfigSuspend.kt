/*
 * Loads the base configuration from the main service in one call.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun baseConfigSuspend(services: ServiceLocator) = (services.qianyanService as QianyanService).getBaseConfig()
