/*
 * Calls editDiaryAudioCheck after casting qianyanService to QianyanService, which throws if that
 * cast fails.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

suspend fun EditDiaryAudioCheckContinuation(dataSource: ServiceLocator) = (dataSource.qianyanService as QianyanService).editDiaryAudioCheck()
