package app.data.continuation

import sources.ArticleApiHolder
suspend fun checkCreateArticleCollectionSuspend(
    dataSource: ArticleApiHolder
): Any? {
    // Takes no input and returns getCreateCheck's result as it is.
    return dataSource.collectionApi.getCreateCheck()
}
