package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.ArticleListRequest
import com.zhy.qianyan.core.data.model.ArticleListResponse
import retrofit2.Response

class GetArticleContinuation(
    private val page: Int,
    private val size: Int,
    private val status: Int,
    private val order: Int,
    private val keyword: String,
    private val categoryId: Long?,
    private val apiHolder: ArticleApiHolder,
) {
    suspend fun invokeSuspend(): Response<ArticleListResponse> {
        // Filters pass through unchanged; categoryId is the only nullable one and stays null when
        // the caller gives none.
        val param = ArticleListRequest(
            page = page,
            size = size,
            status = status,
            order = order,
            keyword = keyword,
            categoryId = categoryId
        )
        val paramMap = param.toMap()
        return apiHolder.api.getCollections(paramMap)
    }
}
