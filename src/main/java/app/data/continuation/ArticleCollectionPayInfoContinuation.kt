/*
 * Requests pay info from collectionApi, sending collId under the map key coll_id.
 */
package app.data.continuation

import sources.ArticleApiHolder
suspend fun ArticleCollectionPayInfoContinuation(collId: Int, repository: ArticleApiHolder) = repository.collectionApi.getPayInfo(
hashMapOf("coll_id" to collId)
)
