/*
 * Asks the QianyanService-cast service for getTodaySigned and returns its result unchanged.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun TodaySignedContinuation(dataSource: ServiceLocator) = (dataSource.qianyanService as QianyanService).getTodaySigned()
