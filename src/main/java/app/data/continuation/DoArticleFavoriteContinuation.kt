/*
 * Adds a favorite mark to one article through collectionApi.addFavorite and returns the raw
 * Retrofit response.
 */
package app.data.continuation

import app.signing.toMap
import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.ArticleIdRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun doArticleFavoriteContinuation(articleId: Int, articleApiHolder: ArticleApiHolder): Response<QianyanResponse> {
    // This sends the same ArticleIdRequest and toMap form as the cancel call, so only the endpoint
    // differs between them.
    return articleApiHolder.collectionApi.addFavorite(
        (ArticleIdRequest(
            articleId
        )).toMap()
    )
}
