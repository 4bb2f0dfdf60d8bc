/*
 * Loads one user's diaries forward by page index and passes the optional start and end ids through
 * to UserDiaryListCall. It reports each reply's count to an optional callback. When the reply
 * names a user, that user is set on every diary before the page is returned.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.UserDiaryListCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.DiaryListResponse
import converters.date.LoadException
import converters.date.Result2

class DiaryUserPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val userId: Int,
    private val startId: Int?,
    private val onTotalCount: ((Int) -> Unit)? = null,
    private val endId: Int? = null
) : PagingSource<Int, Diary>() {

    override fun getRefreshKey(state: PagingState<Int, Diary>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Diary> {
        return try {
            val pageNumber = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                UserDiaryListCall(pageNumber, params.loadSize, userId, startId, endId, qianyanRepository.store)
            }) {
                is Result2.Success -> {
                    val response = result.data as DiaryListResponse
                    val raw = response.diaryList
                    // Runs on every successful reply, including an empty first page that then ends
                    // as an error.
                    onTotalCount?.invoke(response.count)
                    if (pageNumber == 0 && raw.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // map keeps the same diary objects and sets their user field in place.
                        // With no user in the reply, the list passes through as is.
                        val data = response.user?.let { user -> raw.map { diary -> diary.user = user; diary } } ?: raw
                        // A reply shorter than loadSize is the last page: with loadSize 20 and 12
                        // diaries, nextKey is null.
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = if (raw.size < params.loadSize) null else pageNumber + 1
                        )
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
