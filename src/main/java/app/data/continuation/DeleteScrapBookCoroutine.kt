/*
 * Suspending call that deletes scrap books through scrapService, sending all given ids in one
 * DeleteScrapBookRequest with mode passed through unchanged.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.BookId
import com.zhy.qianyan.core.data.model.DeleteScrapBookRequest

suspend fun ScrapEditActions.deleteScrapBookCoroutine(
    mode: Int,
    scrapBooksIds: List<Int>
) = scrapService.deleteScrapBook(
    request = DeleteScrapBookRequest(
        mode = mode,
        list = scrapBooksIds.map {
            // Each id becomes one BookId and list order is kept; an empty list still sends a
            // request.
            BookId(
                id = it
            )
        }
    )
)
