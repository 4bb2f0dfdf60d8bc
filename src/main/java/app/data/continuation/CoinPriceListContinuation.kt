/*
 * Fetches the coin price list. invoke wraps Unit as the body with getQianyanV2Request, so no
 * parameters of its own are sent, and returns the V2 Response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CoinPriceData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class CoinPriceListContinuation(dataSource: ServiceLocator) {
    suspend fun invoke(): Response<QianyanV2Response<CoinPriceData>> {
        val reqParam = dataSource.util.getQianyanV2Request(Unit)
        return dataSource.qianyanV2Service.getCoinPriceList(reqParam)
    }

    private val dataSource = dataSource
}
