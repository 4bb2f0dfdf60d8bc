/*
 * Suspending shortcut that asks collectionApi for the create configuration and returns its result.
 */
package app.data.continuation

import sources.ArticleApiHolder
suspend fun ArticleApiHolder.createArticleCollectionConfigCoroutine() =
        collectionApi.getCreateConfig()
