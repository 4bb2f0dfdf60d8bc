/*
 * Builds a query map from the page, page size and user id, then sends it to getScrapBookList.
 */
package app.data.continuation


suspend fun getScrapBookList(page: Int, pageSize: Int, userId: Int, status: Int?, dataSource: ScrapEditActions) =
    dataSource.scrapService.getScrapBookList(
        hashMapOf<String, Int>(
            "p" to page,
            "rn" to pageSize,
            "user_id" to userId
        ).apply {
            // A null status leaves the "status" key out of the map entirely.
            if (status != null) {
                this["status"] = status
            }
        }
    )
