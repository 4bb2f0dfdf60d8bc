/*
 * Restores scrapbooks by id. invoke wraps each id in a BookId and sends them all in one
 * RecoverScrapBookRequest through scrapService, returning the Response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.BookId
import com.zhy.qianyan.core.data.model.RecoverScrapBookRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

class RecoverScrapBookContinuation(bookIds: List<Int>, dataSource: ScrapEditActions) {
    suspend fun invoke(): Response<QianyanResponse> {
        // List order and duplicates are kept, and an empty bookIds list still sends a request.
        var entities = bookIds.map { BookId(id = it) }
        val request = RecoverScrapBookRequest(bookIds = entities)
        return dataSource.scrapService.recoverScrapBook(request = request)
    }

    private val bookIds = bookIds
    private val dataSource = dataSource
}
