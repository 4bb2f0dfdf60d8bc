/*
 * Sends a scrap book's new name, cover, type and visibility to the scrap service and returns the
 * raw Retrofit response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.EditScrapBookRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

/**
 * Example: isPublic = true goes out as 0, and isPublic = false goes out as 1.
 */
internal suspend fun ScrapEditActions.editScrapBook(bookId: Int, name: String, coverId: Int, type: Int, isPublic: Boolean): Response<QianyanResponse> {
   // the request takes the flag inverted, as 0 or 1
   return this.scrapService.editScrapBook(EditScrapBookRequest(bookId, name, coverId, type, if (isPublic) 0 else 1));
}
