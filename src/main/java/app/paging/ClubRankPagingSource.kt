/*
 * Loads club ranking pages for one rank type and, on the first page, reshapes the ranks into
 * display items with different type codes. Page 0 merges the top ranks into one item, puts the
 * user's own club right after it, and for rank type 1 adds an end-time item in front. Later pages
 * add each rank as a plain item.
 */
package app.paging

import app.account2.QianyanRepository
import app.data.continuation.getClubRankListCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.RankItemBean
import converters.date.Result2
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class ClubRankPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val rankType: Int
) : PagingSource<Int, RankItemBean>() {

    override fun getRefreshKey(state: PagingState<Int, RankItemBean>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RankItemBean> {
        try {
            val page = params.key ?: 0
            return when (
                val result = WithContextHelper.safeApiCall { getClubRankListCall(
                        page,
                        params.loadSize,
                        rankType,
                        qianyanRepository.store) }
            ) {
                is Result2.Success -> {
                    // Items are built in display order, and the later inserts at index 0 or 1
                    // shift what is already there.
                    val list = mutableListOf<RankItemBean>()
                    if (page == 0) {
                        if (result.data.ranks.isNotEmpty()) {
                            if (result.data.ranks.size > 3) {
                                // 前三名合并为一项
                                result.data.ranks.take(3).run {
                                    list.add(
                                        RankItemBean(
                                            this[0].clubId,
                                            null,
                                            this,
                                            2
                                        )
                                    )
                                }

                                // Every rank after the first three becomes its own item with type
                                // code 1; the filter lambda runs only for its add calls. For
                                // example, 10 ranks give one merged item for ranks 1 to 3, then
                                // seven single items.
                                result.data.ranks.takeLast(result.data.ranks.size - 3).filter {
                                    list.add(RankItemBean(it.clubId, it, null, 1))
                                }
                            } else {
                                // With one to three ranks, all of them go into the single merged
                                // item, keyed by the first rank's club id.
                                list.add(
                                    RankItemBean(
                                        result.data.ranks[0].clubId,
                                        null,
                                        result.data.ranks,
                                        2
                                    )
                                )
                            }
                            result.data.myClub?.run {
                                // Index 1 puts the own-club item right after the merged top-ranks
                                // item.
                                list.add(1, RankItemBean(this.clubId, this, null, 3))
                            }
                        } else {
                            result.data.myClub?.run {
                                // With no ranks, the own-club item, if there is one, becomes the
                                // first entry.
                                list.add(0, RankItemBean(this.clubId, this, null, 3))
                            }
                        }
                        // 周榜在最前面插入结束时间
                        if (rankType == 1) {
                            // Inserted last at index 0, so the result reads: end time, top ranks,
                            // own club, rank 4, and so on.
                            list.add(
                                0,
                                RankItemBean(
                                    0,
                                    null,
                                    null,
                                    4,
                                    result.data.weekRankEndTime
                                )
                            )
                        }
                    } else {
                        result.data.ranks.filter {
                            list.add(RankItemBean(it.clubId, it, null, 1))
                        }
                    }
                    // On page 0 the extra items can keep the list non-empty even with no ranks, so
                    // loading goes on to page 1. On later pages, an empty ranks list gives a null
                    // next key and ends paging.
                    LoadResult.Page(
                        list,
                        null,
                        if (list.isNotEmpty()) page + 1 else null
                    )
                }

                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
