/*
 * Fetches a page of sent bag gifts, using the same user_id, p and rn map.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun bagGiftsSendSuspend(userId: Int, page: Int, pageSize: Int, services: ServiceLocator) = (services.qianyanService as QianyanService).getBagGiftsSendPagingData(hashMapOf("user_id" to userId, "p" to page, "rn" to pageSize))
