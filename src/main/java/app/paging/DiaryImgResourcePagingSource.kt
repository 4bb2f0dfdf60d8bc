/*
 * Pages diary image resources for the Paging library: the load with key -1 yields three bundled
 * images, and keys from 0 upward fetch server pages through the repository's store. Each page keys
 * the next as its key plus one, so -1 leads into 0, and no previous keys are produced, so paging
 * only moves forward. An empty first server page becomes a LoadException error, and any thrown
 * exception becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getDiaryImgResource
import app.signing.WithContextHelper
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.DiaryImgRes
import converters.date.LoadException
import converters.date.Result2

class DiaryImgResourcePagingSource(
    private val qianyanRepository: QianyanRepository,
) : PagingSource<Int, DiaryImgRes>() {

    /**
     * Returning null means a refresh starts again from the initial key rather than near the
     * current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, DiaryImgRes>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiaryImgRes> {
        return try {
            // A null key, as on the first load, maps to -1 so the local images come before any
            // server page.
            val pageNumber = params.key ?: -1
            // Key -1 is the built-in local images; server pages start at 0
            if (pageNumber == -1) {
                val temp = listOf(
                    DiaryImgRes(
                        R.mipmap.diary_res_21,
                        "https://cdn.example/resource/1.0Res/diary_res_21.jpg",
                        "爱心漂流瓶"
                    ),
                    DiaryImgRes(
                        R.mipmap.diary_res_22,
                        "https://cdn.example/resource/1.0Res/diary_res_22.jpg",
                        "青春万岁"
                    ),
                    DiaryImgRes(
                        R.mipmap.diary_res_23,
                        "https://cdn.example/resource/1.0Res/diary_res_23.jpg",
                        "阳光秘密"
                    )
                )

                LoadResult.Page(
                    data = temp, prevKey = null, nextKey = pageNumber + 1
                )
            } else {
                // A short page ends paging: with loadSize 20, a page of 20 items gives nextKey
                // pageNumber + 1, while a page of 12 gives null.
                when (
                    val result = WithContextHelper.safeApiCall {
                        qianyanRepository.store.getDiaryImgResource(pageNumber, params.loadSize)
                    }
                ) {
                    is Result2.Success -> {
                        val response = result.data
                        val list = response.list
                        if (pageNumber == 0 && (list == null || list.isEmpty())) {
                            LoadResult.Error(LoadException())
                        } else {
                            LoadResult.Page(
                                data = list!!,
                                prevKey = null,
                                nextKey = if (list.size >= params.loadSize) pageNumber + 1 else null
                            )
                        }
                    }

                    is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
