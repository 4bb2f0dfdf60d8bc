package app.data.continuation

class DiaryConfigContinuation(latitude: Float, longitude: Float, dataSource: ServiceLocator) {
    suspend fun invoke(): Any {
        // Coordinates go as Float under the keys "lat" and "lng".
        val params = hashMapOf(
            "lat" to latitude,
            "lng" to longitude
        )
        return dataSource.qianyanService.getDiaryConfig(params = params)
    }

    private val dataSource = dataSource
    private val latitude = latitude
    private val longitude = longitude
}
