package app.data.continuation

import app.signing.toMap
import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.ArticleIdRequest

/**
 * Converts the request to a map, matching the cancelFavorite call.
 */
suspend fun doArticleFavoriteContinuation(articleId: Int, articleApiHolder: ArticleApiHolder): Any {
    return articleApiHolder.collectionApi.addFavorite(
        (ArticleIdRequest(
            articleId
        )).toMap()
    )
}
