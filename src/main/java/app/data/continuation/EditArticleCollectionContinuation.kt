/*
 * Builds a collection edit request from the given fields and submits it through the article
 * collection API, returning the raw response.
 */
package app.data.continuation

import sources.ArticleApiHolder

import com.zhy.qianyan.core.data.model.CreateArticleCollectionRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

class EditArticleCollectionContinuation(
    private val collectionId: Int,
    private val name: String,
    private val description: String,
    private val cover: String,
    private val type: Int,
    private val status: Int,
    private val visibility: Int,
    private val apiHolder: ArticleApiHolder,
) {
    suspend fun invokeSuspend(): Response<QianyanResponse> {
        // The single cover string fills both cover and verticalCover, and categoryId is fixed at
        // 0, so callers cannot set either one independently.
        val param = CreateArticleCollectionRequest(
            id = collectionId,
            name = name,
            description = description,
            cover = cover,
            verticalCover = cover,
            type = type,
            categoryId = 0,
            status = status,
            visibility = visibility
        )
        return apiHolder.collectionApi.editCollection(param)
    }
}
