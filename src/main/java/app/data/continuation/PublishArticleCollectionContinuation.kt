/*
 * Publishes an article into a collection through the collection API, with both IDs in one request
 * body.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.PublishArticleCollectionRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun ArticleApiHolder.publishArticleCollection(collectionId: Int, articleId: Int): Response<QianyanResponse> {
   return this.collectionApi.publishCollection(PublishArticleCollectionRequest(collectionId, articleId));
}
