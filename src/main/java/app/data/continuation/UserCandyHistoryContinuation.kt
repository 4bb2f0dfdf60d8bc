/*
 * Requests candy history by passing p and rn in a map to getUserCandyHistory on QianyanService.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun UserCandyHistoryContinuation(p: Int, rn: Int, dataSource: ServiceLocator) = (dataSource.qianyanService as QianyanService).getUserCandyHistory(
hashMapOf("p" to p,"rn" to rn)
)
