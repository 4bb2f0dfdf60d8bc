/*
 * Fetches a page of article collections by turning paging, sort and search inputs into a request
 * object, flattening it to a map and passing that map to the collection API.
 */
package app.data.continuation

import sources.ArticleApiHolder

import app.signing.toMap
import com.zhy.qianyan.core.data.model.ArticleListRequest
import com.zhy.qianyan.core.data.model.ArticleListResponse
import retrofit2.Response

class GetArticleContinuation(
    private val page: Int,
    private val pageSize: Int,
    private val type: Int,
    private val order: Int,
    private val keyword: String,
    private val cursor: Long?,
    private val apiHolder: ArticleApiHolder,
) {
    suspend fun invokeSuspend(): Response<ArticleListResponse> {
        // Filters pass through unchanged; cursor is the only nullable one and stays null when
        // the caller gives none.
        val param = ArticleListRequest(
            page = page,
            pageSize = pageSize,
            orderType = type,
            order = order,
            key = keyword,
            currentTime = cursor
        )
        val paramMap = param.toMap()
        return apiHolder.collectionApi.getCollections(paramMap)
    }
}
