/*
 * Pages a user's diaries from the repository's store, then drops entries whose diaryId is in
 * DeviceInfo.notInterestIds or whose author is in the current account's blackUserIdList. Page 0
 * stamps lastFetchTime, and later pages reuse that stamp, so every request in one paging pass
 * carries the same time. Paging moves forward only, and an empty first page, a Result2.Error or a
 * thrown exception becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getDiaryList
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Diary
import converters.date.DeviceInfo
import converters.date.LoadException
import converters.date.NotInterestListCoroutine
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiaryPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val userId: Int,
    private val cursorId: Int?,
    private val sinceId: Int?,
    private val initialPage: Int
) : PagingSource<Int, Diary>() {

    /**
     * Held per source instance; if a page other than 0 were loaded first, this would still be 0
     * when sent.
     */
    private var lastFetchTime: Long = 0

    override fun getRefreshKey(state: PagingState<Int, Diary>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Diary> {
        return try {
            val pageNumber = params.key ?: 0
            if (pageNumber == 0) {
                lastFetchTime = System.currentTimeMillis()
            }
            when (val result =
                WithContextHelper.safeApiCall {
                    qianyanRepository.store.getDiaryList(
                        pageNumber,
                        params.loadSize,
                        userId,
                        sinceId,
                        cursorId,
                        lastFetchTime,
                        initialPage
                    )
                }
            ) {
                is Result2.Success -> {
                    // NotInterestListCoroutine runs to completion on the IO dispatcher before the
                    // not-interested ids are read below.
                    withContext(Dispatchers.IO) {
                        NotInterestListCoroutine(false, qianyanRepository)
                    }
                    // Hide diaries marked as not interesting and diaries of blocked users
                    val notInterestDiarys = DeviceInfo.notInterestIds ?: emptyList()
                    val blackListDiarys = RequestSigner.currentAccount?.blackUserIdList ?: emptyList()
                    val response = result.data
                    val list = response.diaryList.filter {
                        !notInterestDiarys.contains(it.diaryId) && !blackListDiarys.contains(
                            it.userId
                        )
                    }
                    // The empty check and nextKey use the unfiltered diaryList: with loadSize 20
                    // and 20 diaries returned, 5 filtered away, the page holds 15 items yet
                    // nextKey is still pageNumber + 1, and a page filtered down to nothing is
                    // returned empty rather than as an error.
                    if (pageNumber == 0 && response.diaryList.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = if (response.diaryList.size >= params.loadSize) pageNumber + 1 else null
                        )
                    }
                }

                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
