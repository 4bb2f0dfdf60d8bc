/*
 * Loads one page of gifts of a given type from the V2 service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GiftListData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.GetGiftListParam

suspend fun GiftListContinuation(
    type: Int,
    pageIndex: Int,
    pageSize: Int,
    dataSource: ServiceLocator,
): Response<QianyanV2Response<GiftListData>> {
    // GetGiftListParam is wrapped by util.getQianyanV2Request, as the coin log and account refresh
    // calls here do.
    return dataSource.qianyanV2Service.getGiftList(dataSource.util.getQianyanV2Request(GetGiftListParam(type,pageIndex,pageSize)))
}
