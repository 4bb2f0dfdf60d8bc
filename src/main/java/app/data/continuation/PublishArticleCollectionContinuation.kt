package app.data.continuation

import article.ArticleDataSource
import com.zhy.qianyan.core.data.model.PublishArticleCollectionRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun ArticleDataSource.publishArticleCollection(collectionId: Int, articleId: Int): Response<QianyanResponse> {
   // Both ids are wrapped in one request body, with no checks here.
   return this.collectionApi.publishCollection(PublishArticleCollectionRequest(collectionId, articleId));
}
