/*
 * Cancels the favorite mark on one article through collectionApi.cancelFavorite and returns the
 * raw Retrofit response.
 */
package app.data.continuation

import app.signing.toMap
import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.ArticleIdRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun deleteArticleFavoriteContinuation(articleId: Int, articleApiHolder: ArticleApiHolder): Response<QianyanResponse> {
    // The ArticleIdRequest goes through app.signing's toMap before cancelFavorite receives it; the
    // call does no status check.
    return articleApiHolder.collectionApi.cancelFavorite(
        (ArticleIdRequest(
            articleId
        )).toMap()
    )
}
