package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.DeleteArticleCollectionRequest

/**
 * The id is sent as a request object, unlike favorites, which send a map.
 */
suspend fun deleteArticleCollectionContinuation(articleId: Int, articleApiHolder: ArticleApiHolder): Any {
    return articleApiHolder.collectionApi.deleteCollection(
        DeleteArticleCollectionRequest(
            articleId
        )
    )
}
