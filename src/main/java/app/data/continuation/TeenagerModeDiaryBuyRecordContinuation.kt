/*
 * Fetches a page of teenager-mode diary purchase records.
 */
package app.data.continuation

import app.dns.PageParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryBuyRecordListData

class TeenagerModeDiaryBuyRecordContinuation(
    private val page: Int,
    private val size: Int,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<QianyanV2Response<TeenagerModeDiaryBuyRecordListData>> {
        val param = PageParam(page, size)
        // The page parameters are not sent directly; the shared util wraps them into the V2
        // request form that the V2 service takes.
        val request = serviceHolder.util.getQianyanV2Request(param)
        return serviceHolder.qianyanV2Service.getTeenagerModeDiaryBuyRecord(request)
    }
}
