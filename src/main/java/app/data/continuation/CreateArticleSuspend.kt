/*
 * Builds a chapter-creation request from the caller's fields and posts it through the collection
 * API, returning the Retrofit response as it is.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.CreateArticleRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun createArticleSuspend(
    userId: Int,
    categoryId: Int,
    title: String,
    content: String,
    otherId: String,
    dataSource: ArticleApiHolder,
): Response<QianyanResponse> {
    // The first field is passed as null and the rest are positional, so their order must match the
    // constructor.
    val request = CreateArticleRequest(
        null,
        userId,
        categoryId,
        title,
        content,
        otherId,
    )
    return dataSource.collectionApi.createChapter(request)
}
