/*
 * Requests one page of the club rank list, sending page as "p", pageSize as "rn" and mode as
 * "mode".
 */
package app.data.continuation

internal suspend fun getClubRankListCall(page: Int, pageSize: Int, mode: Int, services: ServiceLocator) =
    services.qianyanService.getClubRankList(hashMapOf("p" to page, "rn" to pageSize, "mode" to mode))
