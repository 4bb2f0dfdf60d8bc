/*
 * Requests an exchange from one piece id to another: the two ids form a PiecesExchangeParam,
 * util.getQianyanV2Request wraps it, and qianyanV2Service sends the result.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.PiecesExchangeParam
import com.zhy.qianyan.core.data.model.PiecesExchangeData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun getPiecesExchange(
    fromPieceId: Int,
    toPieceId: Int,
    dataSource: ServiceLocator,
): Response<QianyanV2Response<PiecesExchangeData>> {
    val request = dataSource.util.getQianyanV2Request(
        PiecesExchangeParam(fromPieceId, toPieceId),
    )
    return dataSource.qianyanV2Service.getPiecesExchange(request)
}
