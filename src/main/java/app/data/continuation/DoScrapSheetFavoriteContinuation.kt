/*
 * Sends the scrap-sheet favorite request for one sheet and page number through the shared service
 * and returns the raw response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

class DoScrapSheetFavoriteContinuation(
    private val sheetId: Int,
    private val pageNum: Int,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<QianyanResponse> {
        return serviceHolder.qianyanService.doScrapSheetFavorite(sheetId, pageNum)
    }
}
