package app.data.continuation

import article.ArticleDataSource
import com.zhy.qianyan.core.data.model.PublishArticleCollectionRequest

internal suspend fun ArticleDataSource.publishArticleCollection(collectionId: Int, articleId: Int): Any? {
   // Both ids are wrapped in one request body, with no checks here.
   return this.collectionApi.publishCollection(PublishArticleCollectionRequest(collectionId, articleId));
}
