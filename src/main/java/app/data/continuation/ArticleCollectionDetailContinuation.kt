/*
 * Requests one collection's detail from collectionApi, passing p, rn and type in a map beside
 * collectionId.
 */
package app.data.continuation

import sources.ArticleApiHolder
suspend fun ArticleCollectionDetailContinuation(collectionId: Int, p: Int, rn: Int, type: Int, repository: ArticleApiHolder) = repository.collectionApi.getCollectionDetail(collectionId,
hashMapOf("p" to p,"rn" to rn,"type" to type)
)
