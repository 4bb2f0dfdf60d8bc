/*
 * Requests club recommendations with a fixed query of "p" 0, "rn" 6 and "type" 1.
 */
package app.data.continuation

internal suspend fun getClubRecommendListCall(services: ServiceLocator) =
    services.qianyanService.getClubRecommendList(hashMapOf("p" to 0, "rn" to 6, "type" to 1))
