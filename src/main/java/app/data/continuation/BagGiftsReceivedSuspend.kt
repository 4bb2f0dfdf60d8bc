/*
 * Fetches a page of received bag gifts; page is sent as p, pageSize as rn.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun bagGiftsReceivedSuspend(userId: Int, page: Int, pageSize: Int, services: ServiceLocator) = (services.qianyanService as QianyanService).getBagGiftsReceivedPagingData(hashMapOf("user_id" to userId, "p" to page, "rn" to pageSize))
