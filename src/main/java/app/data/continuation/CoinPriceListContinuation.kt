package app.data.continuation

class CoinPriceListContinuation(dataSource: ServiceLocator) {
    suspend fun invoke(): Any {
        // Unit input: this endpoint takes no fields of its own.
        val reqParam = dataSource.util.getQianyanV2Request(input = Unit)
        return dataSource.qianyanV2Service.getCoinPriceList(queries = reqParam)
    }

    private val dataSource = dataSource
}
