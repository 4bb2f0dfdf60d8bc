package app.data.continuation

import com.zhy.qianyan.core.data.model.BookId
import com.zhy.qianyan.core.data.model.DeleteScrapBookRequest

suspend fun ScrapDataSource.deleteScrapBookCoroutine(
    myWxUserId: Int,
    scrapBooksIds: List<Int>
) = scrapService.deleteScrapBook(
    deleteScrapBookRequest = DeleteScrapBookRequest(
        myWxUserId = myWxUserId,
        scrapBooksIds = scrapBooksIds.map {
            // One BookId per id, same order; duplicates are kept, so [3, 3] sends two entries.
            BookId(
                bookId = it
            )
        }
    )
)
