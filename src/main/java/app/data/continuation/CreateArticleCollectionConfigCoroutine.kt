package app.data.continuation

import app.data.article.ArticleApiHolder

/**
 * Takes no arguments; the caller receives whatever getCreateConfig returns.
 */
suspend fun ArticleApiHolder.createArticleCollectionConfigCoroutine() =
        collectionApi.getCreateConfig()
