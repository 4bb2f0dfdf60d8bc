/*
 * Deletes one article's collection entry through the article collection API and hands back the raw
 * Retrofit response.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.DeleteArticleCollectionRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun deleteArticleCollectionContinuation(articleId: Int, articleApiHolder: ArticleApiHolder): Response<QianyanResponse> {
    // The bare article id is wrapped in a DeleteArticleCollectionRequest, and the response is
    // returned without any status check.
    return articleApiHolder.collectionApi.deleteCollection(
        DeleteArticleCollectionRequest(
            articleId
        )
    )
}
