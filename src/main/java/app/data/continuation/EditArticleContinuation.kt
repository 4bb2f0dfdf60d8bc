/*
 * Packs an article's title, category, visibility, content, cover and summary into one request and
 * sends it to the chapter edit endpoint of the collection API.
 */
package app.data.continuation

import sources.ArticleApiHolder

import com.zhy.qianyan.core.data.model.CreateArticleRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

class EditArticleContinuation(
    private val title: String,
    private val categoryId: Int,
    private val visibility: Int,
    private val content: String,
    private val cover: String,
    private val summary: String,
    private val apiHolder: ArticleApiHolder,
) {
    suspend fun invokeSuspend(): Response<QianyanResponse> {
        // Every constructor value except the API holder is copied into the request unchanged.
        val param =
            CreateArticleRequest(
                title = title,
                categoryId = categoryId,
                visibility = visibility,
                content = content,
                cover = cover,
                summary = summary,
            )
        return apiHolder.collectionApi.editChapter(param)
    }
}
