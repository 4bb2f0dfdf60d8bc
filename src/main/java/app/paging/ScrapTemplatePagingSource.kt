/*
 * Pages scrap templates behind one extra leading item. The initial key -1 yields a single locally
 * built ScrapTemplateBean without any remote call, and remote pages follow from key 0. Those pages
 * are fetched through ScrapTemplateContinuation against the repository's scrapDao, and each entry
 * is wrapped as a ScrapTemplateBean whose first constructor argument is 1.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.ScrapTemplateContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ScrapTemplateBean
import converters.date.LoadException
import converters.date.Result2

class ScrapTemplatePagingSource(private val scrapRepository: ScrapRepository) : PagingSource<Int, ScrapTemplateBean>() {
    override fun getRefreshKey(state: PagingState<Int, ScrapTemplateBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScrapTemplateBean> {
        return try {
            // With no key, loading starts at -1, the leading local item, so keys run -1, 0, 1 and
            // so on.
            val page = params.key ?: -1
            if (page == -1) {
                // Its nextKey is 0, so the next append fetches the first remote page.
                LoadResult.Page(
                    data = listOf(ScrapTemplateBean()),
                    prevKey = null,
                    nextKey = page + 1
                )
            } else {
                when (val result = WithContextHelper.safeApiCall { ScrapTemplateContinuation(
                        page = page,
                        pageSize = params.loadSize,
                        dao = scrapRepository.scrapDao).invoke() }) {
                    is Result2.Success -> {
                        val res = result.data
                        val list = res.list.map { ScrapTemplateBean(1, it) }
                        // An empty page 0 is reported as an error even though the leading item has
                        // already been delivered.
                        if (list.isEmpty() && page == 0) {
                            LoadResult.Error(LoadException())
                        } else {
                            // With loadSize 20, 7 templates give nextKey null, which ends paging.
                            val nextKey = if (list.size < params.loadSize) null else page + 1
                            LoadResult.Page(list, null, nextKey)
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
