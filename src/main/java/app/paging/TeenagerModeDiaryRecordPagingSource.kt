/*
 * Loads pages of records from TeenagerModeDiaryBuyRecordContinuation, numbered from 0, by running
 * it against repository.api inside WithContextHelper.safeApiCall. The list nested in the
 * response's data field becomes the page data, exposed as Any, and a Result2.Error or a thrown
 * exception becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.account2.TeenagerModeRepository
import app.data.continuation.TeenagerModeDiaryBuyRecordContinuation
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class TeenagerModeDiaryRecordPagingSource(
    private val repository: TeenagerModeRepository,
): PagingSource<Int, Any>() {
    /**
     * No refresh key is derived, so a refresh reloads from the initial key, and a null key is read
     * as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            // The V2 response wraps the list in a nullable data field.
            val result =
                WithContextHelper.safeApiCall { TeenagerModeDiaryBuyRecordContinuation(page,pageSize, repository.api).invokeSuspend() }

            when (result) {
                is Result2.Success -> {
                    val response = result.data

                    // A missing data field and a missing list both collapse to an empty list, so
                    // the checks below never see null.
                    val list = response.data?.list ?: emptyList()

                    // On page 0 an empty list becomes a LoadException error; on later pages it
                    // becomes a final empty page.
                    if (page == 0 && list.isEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    // With loadSize 30, 30 records give nextKey page + 1, while 12 give null and
                    // paging stops.
                    LoadResult.Page(
                        data = list,
                        prevKey = null,
                        nextKey = if (list.size >= pageSize) page + 1 else null
                    )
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
