package app.data.continuation

import com.zhy.qianyan.core.data.datasource.ScrapDataSource

suspend fun getScrapBookList(page: Int, pageSize: Int, userId: Int, status: Int?, dataSource: ScrapDataSource) =
    dataSource.owner.getScrapBookList(
        hashMapOf<String, Any?>(
            "p" to page,
            "rn" to pageSize,
            "user_id" to userId
        ).apply {
            // A null status is left out of the map rather than sent as null. The other values stay
            // Int.
            if (status != null) {
                this["status"] = status
            }
        }
    )
