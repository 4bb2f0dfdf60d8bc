package app.data.continuation

import com.zhy.qianyan.core.data.datasource.QianyanDataSource

/**
 * Takes no parameters, so the call carries no caller data.
 */
suspend inline fun QianyanDataSource.reportUserStay() = qianyanService.reportUserStay()
