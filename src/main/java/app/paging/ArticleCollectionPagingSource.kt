/*
 * Loads the pages of one article collection for Paging 3, with keys starting at 0. Each load calls
 * the collection endpoint through WithContextHelper.safeApiCall, hands the full response to
 * onCollectionLoaded on page 0, and flattens the pages into ArticlePageBean items. For category 0,
 * lastInsertedPage carries a grouping state from one load to the next, so marker items bracket
 * runs of status 0 pages; loading page 0 resets it.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.DataSources
import app.data.continuation.ArticleCollectionDetailContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ArticlePageBean
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse
import com.zhy.qianyan.core.data.model.ArticlePage
import converters.date.LoadException
import converters.date.Result2
import java.util.Date

class ArticleCollectionPagingSource(
    private val articleRepository: DataSources,
    private val pageSize: Int,
    private val category: Int,
    private val onCollectionLoaded: (ArticleCollectionDetailResponse) -> Unit
) : PagingSource<Int, ArticlePageBean>() {
    /**
     * Status 0 page that opened the current run, or null when no run is open.
     */
    private var lastInsertedPage: ArticlePage? = null
    /**
     * Null makes a refresh call load with key null, which restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ArticlePageBean>): Int? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticlePageBean> {
        return try {
            val page = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall { ArticleCollectionDetailContinuation(pageSize, page, params.loadSize, category, articleRepository.remote) }) {
                is Result2.Success -> {
                    val data = result.data as ArticleCollectionDetailResponse
                    val dataList = data.collection.pages

                    if (page == 0) {
                        // 清除之前的缓存
                        lastInsertedPage = null
                        onCollectionLoaded(data)
                    }

                    // An empty first page becomes LoadException. On later pages a null list makes
                    // the !! below throw, and the catch returns that as an error result.
                    if (page == 0 && dataList.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }


                    val list = mutableListOf<ArticlePageBean>()

                    // Example with no run open and statuses 0, 0, 1: the items come out as types
                    // 0, 1, 1, 2, 3.
                    when (category) {
                        0 -> {
                            for (articlePage in dataList!!) {
                                if (articlePage.status == 0) {
                                    if (lastInsertedPage == null) {
                                        list.add(ArticlePageBean(type = 0))
                                        lastInsertedPage = articlePage
                                    }
                                    list.add(ArticlePageBean(type = 1, page = articlePage))
                                } else {
                                    if (lastInsertedPage != null && lastInsertedPage!!.status == 0) {
                                        list.add(ArticlePageBean(type = 2))
                                        lastInsertedPage = null
                                    }
                                    list.add(ArticlePageBean(type = 3, page = articlePage))
                                }
                            }
                        }
                        else -> {
                            for (articlePage in dataList!!) {
                                list.add(ArticlePageBean(type = 1, page = articlePage))
                            }
                            // This is the same test as the nextKey below, so this extra status 1
                            // item is added only once, after the last loaded page.
                            if (dataList.size < params.loadSize) {
                                list.add(
                                    ArticlePageBean(
                                        type = 1,
                                        page = ArticlePage("", 0, "", "", "", "", 0, Date(), Date(), "", "", 1)
                                    )
                                )
                            }
                        }
                    }

                    LoadResult.Page(
                        data = list,
                        prevKey = null,
                        nextKey = if (dataList.size < params.loadSize) null else page + 1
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
