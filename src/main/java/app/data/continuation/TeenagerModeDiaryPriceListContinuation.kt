package app.data.continuation

class TeenagerModeDiaryPriceListContinuation(
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Any? {
        // This call has no parameters, so Unit is wrapped as the payload.
        val request = serviceHolder.util.getQianyanV2Request(Unit)
        return serviceHolder.qianyanV2Service.getTeenagerModeDiaryPriceList(request)
    }
}
