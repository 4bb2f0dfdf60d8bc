/*
 * Fetches diary configuration for a location. invoke sends latitude and longitude as the lat and
 * lng entries of a map to qianyanService.getDiaryConfig and returns its Response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.DiaryConfigResponse
import retrofit2.Response

class DiaryConfigContinuation(latitude: Float, longitude: Float, dataSource: ServiceLocator) {
    suspend fun invoke(): Response<DiaryConfigResponse> {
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
