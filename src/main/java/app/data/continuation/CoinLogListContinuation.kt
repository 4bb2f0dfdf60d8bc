/*
 * Loads one page of coin log entries of one change type from the V2 service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CoinListData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.CoinListParam

suspend fun CoinLogListContinuation(
    pageIndex: Int,
    pageSize: Int,
    dataSource: ServiceLocator,
    changeType: String,
): Response<QianyanV2Response<CoinListData>> {
    // CoinListParam is wrapped by util.getQianyanV2Request before the call, with changeType first
    // and the paging values after it.
    return dataSource.qianyanV2Service.coinLogList(
        dataSource.util.getQianyanV2Request(
            CoinListParam(changeType, pageIndex, pageSize)
        )
    )
}
