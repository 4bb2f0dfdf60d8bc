/*
 * Requests the draft list from collectionApi; no parameters are needed beyond the holder.
 */
package app.data.continuation

import sources.ArticleApiHolder
suspend fun ArticleDraftListContinuation(repository: ArticleApiHolder) = repository.collectionApi.getDraftList()
