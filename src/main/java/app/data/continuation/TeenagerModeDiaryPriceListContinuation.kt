/*
 * Fetches the teenager-mode diary price list from the V2 service, needing only the service holder.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceListData

class TeenagerModeDiaryPriceListContinuation(
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<QianyanV2Response<TeenagerModeDiaryPriceListData>> {
        // Unit is passed as the payload since this call carries no parameters.
        val request = serviceHolder.util.getQianyanV2Request(Unit)
        return serviceHolder.qianyanV2Service.getTeenagerModeDiaryPriceList(request)
    }
}
