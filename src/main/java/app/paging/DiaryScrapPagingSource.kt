/*
 * Loads a forward-only mixed feed for Paging 3, where each entry holds a diary or a scrap, through
 * WithContextHelper.safeApiCall. On success it calls NotInterestListCoroutine on the IO
 * dispatcher. It then filters the page using hidden diary and topic ids from DeviceInfo and
 * blocked user ids from the current account. The loadTime field carries state from one load call
 * to the next.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.DiaryScrapContinuation
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.DiaryScrapData
import com.zhy.qianyan.core.data.model.DiaryScrapResponse
import converters.date.DeviceInfo
import converters.date.LoadException
import converters.date.NotInterestListCoroutine
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiaryScrapPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val type: Int,
    private val query: String?
) : PagingSource<Int, DiaryScrapData>() {

    /**
     * Set only when page 0 loads and sent unchanged with every later page, so all pages that
     * follow one first page carry that first page's time.
     */
    private var loadTime: Long = 0

    /**
     * With a null refresh key, a refresh restarts from the Pager's initial key, or page 0 when
     * that is null, so it also resets loadTime.
     */
    override fun getRefreshKey(state: PagingState<Int, DiaryScrapData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiaryScrapData> {
        return try {
            val pageNumber = params.key ?: 0
            if (pageNumber == 0) loadTime = System.currentTimeMillis()

            when (val result = WithContextHelper.safeApiCall {
                DiaryScrapContinuation(pageNumber, params.loadSize, type, 1, query ?: "", loadTime, qianyanRepository.store)
            }) {
                is Result2.Success -> {
                    withContext(Dispatchers.IO) { NotInterestListCoroutine(false, qianyanRepository) }
                    val data = (result.data as DiaryScrapResponse).data

                    // A missing id list counts as empty, so nothing is hidden for that reason.
                    val notInterestDiaries = DeviceInfo.notInterestIds ?: emptyList()
                    val notInterestTopics = DeviceInfo.notInterestTopicIds ?: emptyList()
                    val blackUsers = RequestSigner.currentAccount?.blackUserIdList ?: emptyList()

                    // Drop entries marked not interesting, from blacklisted users, or failing the privacy/status checks
                    val filtered = data.filter { item ->
                        if (item.diary != null) {
                            !notInterestDiaries.contains(item.diary.diaryId)
                                && !blackUsers.contains(item.diary.userId)
                                && item.diary.isPrivate != 0
                                && item.diary.status == 1
                        } else if (item.scrap != null) {
                            !notInterestTopics.contains(item.scrap.sheetId)
                                && !blackUsers.contains(item.scrap.userId)
                                && item.scrap.book.isPrivate != 0
                                && item.scrap.status == 1
                        } else {
                            // Entries with neither a diary nor a scrap always pass.
                            true
                        }
                    }

                    // The empty check and nextKey use the unfiltered size. A first page whose
                    // entries are all removed still returns an empty Page. With loadSize 20, a
                    // full reply with 5 removed gives 15 items and nextKey 1.
                    if (pageNumber == 0 && data.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        LoadResult.Page(
                            data = filtered,
                            prevKey = null,
                            nextKey = if (data.size < params.loadSize) null else pageNumber + 1
                        )
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // A failed cast of result.data or any thrown exception becomes a load error instead of
            // leaving load.
            LoadResult.Error(e)
        }
    }
}
