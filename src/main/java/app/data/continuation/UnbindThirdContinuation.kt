/*
 * Wraps uid in UnbindThirdParam, builds the request with getQianyanV2Request, then sends it
 * through unbindThird on QianyanV2Service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanV2Service
import com.zhy.qianyan.core.data.model.UnbindThirdParam

suspend fun UnbindThirdContinuation(uid: Int, dataSource: ServiceLocator) = (dataSource.qianyanV2Service as QianyanV2Service).unbindThird(
dataSource.util.getQianyanV2Request(UnbindThirdParam(uid))
)
