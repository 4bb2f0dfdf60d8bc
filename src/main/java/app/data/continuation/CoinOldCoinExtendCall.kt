/*
 * Sends an old-coin extend request for one payment id through the V2 service, after util wraps the
 * parameter as a V2 request.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.OldCoinExtendParam
import com.zhy.qianyan.core.data.model.OldCoinExtendData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

internal suspend fun ServiceLocator.coinOldCoinExtendCall(payId: Int): Response<QianyanV2Response<OldCoinExtendData>> {
    return qianyanV2Service.oldCoinExtend(util.getQianyanV2Request(OldCoinExtendParam(payId)))
}
