/*
 * Requests one page of getClubMyList, sending page as "p" and pageSize as "rn".
 */
package app.data.continuation

internal suspend fun getClubMyListCall(page: Int, pageSize: Int, services: ServiceLocator) =
    services.qianyanService.getClubMyList(hashMapOf("p" to page, "rn" to pageSize))
