package app.data.continuation

class LogoutContinuation(dataSource: ServiceLocator) {
    suspend fun invoke(): Any {
        // Unit input: logout takes no fields of its own.
        val request = dataSource.util.getQianyanV2Request(input = Unit)
        return dataSource.qianyanV2Service.logout(queries = request)
    }

    private val dataSource = dataSource
}
