package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.ArticleIdRequest
import app.signing.DensityUtils

/**
 * Converts the request to a map, matching the cancelFavorite call.
 */
suspend fun doArticleFavoriteContinuation(articleId: Int, articleApiHolder: ArticleApiHolder): Any {
    return articleApiHolder.collectionApi.addFavorite(
        DensityUtils.toMap(
            ArticleIdRequest(
            articleId
        )
        )
    )
}
