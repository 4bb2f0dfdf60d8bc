/*
 * Fetches one page of recommended users, wrapping page and pageSize in a PageRequest.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.PageRequest

suspend fun userRecommendListSuspend(page: Int, pageSize: Int, services: ServiceLocator) = (services.qianyanService as QianyanService).getUserRecommendList(PageRequest(page, pageSize))
