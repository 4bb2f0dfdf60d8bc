package app.data.continuation

import com.zhy.qianyan.core.data.model.PiecesExchangeParam

suspend fun getPiecesExchange(
    fromPieceId: Int,
    toPieceId: Int,
    dataSource: ServiceLocator,
): Any? {
    // fromPieceId comes before toPieceId, and the request is signed before sending.
    val request = dataSource.util.getQianyanV2Request(
        PiecesExchangeParam(fromPieceId, toPieceId),
    )
    return dataSource.qianyanV2Service.getPiecesExchange(request)
}
