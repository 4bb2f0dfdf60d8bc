/*
 * Pages through the question list from the store for the Paging library, with zero-based page keys
 * and loading only forward. Each call goes through WithContextHelper.safeApiCall, and its Result2
 * becomes a LoadResult. Questions become a Page, while an empty first page, an error result or a
 * thrown exception become LoadResult.Error.
 */
package app.paging

import com.zhy.qianyan.core.data.model.Question
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.questionList
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class QuestionsPagingSource(
    private val qianyanRepository: QianyanRepository
) : PagingSource<Int, Question>() {

    override fun getRefreshKey(state: PagingState<Int, Question>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Question> {
        return try {
            val page = params.key ?: 0

            val response = WithContextHelper.safeApiCall { qianyanRepository.store.questionList(page, params.loadSize) }

            when (response) {
                is Result2.Success -> {
                    // A null list is treated as empty. A null on page 0 gives LoadException, and a
                    // null on a later page gives an empty last page.
                    val data = response.data.list.orEmpty()
                    if (data.isNullOrEmpty() && page == 0) {
                        LoadResult.Error(LoadException())
                    } else
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = if (data.size < params.loadSize) null else page + 1
                        )
                }

                is Result2.Error -> LoadResult.Error(Exception(response.errorMessage))
            }
        } catch (e: Exception) {

            LoadResult.Error(e)
        }
    }
}
