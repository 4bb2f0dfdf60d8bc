/*
 * Passes a diary id and a value straight to qianyanService.doDiaryFavorite and returns its raw
 * response unchanged.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun doDiaryFavoriteContinuation(diaryId: Int, value: Int, serviceLocator: ServiceLocator): Response<QianyanResponse> {
    return serviceLocator.qianyanService.doDiaryFavorite(diaryId, value)
}
