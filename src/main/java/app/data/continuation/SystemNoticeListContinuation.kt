/*
 * Loads one page of system notices: the page and size go into a PageRequest, which is turned into
 * a map and passed to the shared service.
 */
package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.PageRequest
import retrofit2.Response
import com.zhy.qianyan.core.data.model.SystemNoticeListResponse

class SystemNoticeListContinuation(
    private val page: Int,
    private val size: Int,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<SystemNoticeListResponse> {
        val param = PageRequest(page = page, size = size)
        val paramMap = param.toMap()
        return serviceHolder.qianyanService.getSystemNoticeList(paramMap)
    }
}
