/*
 * Fetches the list from getUserRecommendByNewList on the main service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun userRecommendByNewSuspend(services: ServiceLocator) = (services.qianyanService as QianyanService).getUserRecommendByNewList()
