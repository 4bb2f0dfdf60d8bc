package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

/**
 * Accepts the club manager invitation that a notify message carries: its club id and main id.
 */
suspend fun AgreeToBeClubManagerCall(clubId: Int, mainId: Int, services: ServiceLocator): Response<QianyanResponse> =
    services.qianyanService.agreeToBeClubManager(hashMapOf("clubId" to clubId, "mainId" to mainId))
