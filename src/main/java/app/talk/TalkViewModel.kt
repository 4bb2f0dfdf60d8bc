/*
 * Builds paged talk lists as LiveData: loadTalkPages pages by type and topic, and searchTalks
 * pages by keyword, both through talkRepository with 20 items per page. Each call creates a new
 * Pager whose flow is cached in viewModelScope. Each call also replaces talkPagingSource with a
 * wrapper over the LiveData it returns, so that field only reaches the latest list.
 */
package app.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.bean.TalkBean
import app.paging2.PagingDataWrapper
import app.account2.ScrapDraftHolder as TalkRepository
import app.paging.TalkListPagingSource
import app.paging.TalkPagingSource

/**
 * 广播ViewModel类，管理与广播相关的数据和分页逻辑。
 *
 * @param talkRepository Repository 用于获取广播数据。
 */
class TalkViewModel(val talkRepository: TalkRepository) : ViewModel() {
    // 当前搜索关键字
    var currentKeyword: String? = null

    // 广播分页数据源
    var talkPagingSource: PagingDataWrapper<TalkBean>? = null

    /**
     * 加载广播分页数据。
     *
     * @param type 广播类型。
     * @param topicId 主题ID。
     * @return LiveData 分页数据。
     */
    fun loadTalkPages(type: Int, topicId: Int?): LiveData<PagingData<TalkBean>> {
        val config = PagingConfig(
            pageSize = 20,
        )
        // The factory passes null as the third argument, and Pager calls it for a fresh paging
        // source on each new generation, for example after invalidation.
        val pager = Pager(config = config, initialKey = null) { TalkListPagingSource(talkRepository, type, null, topicId) }
        val liveData = pager.flow.cachedIn(viewModelScope).asLiveData()
        // The wrapper treats two beans as the same item when their talkInfo ids match; two beans
        // that both lack talkInfo also count as equal, since null equals null.
        talkPagingSource = PagingDataWrapper(liveData as MutableLiveData) { a, b -> a.talkInfo?.talkId == b.talkInfo?.talkId }
        return liveData
    }

    /**
     * 搜索广播分页数据。
     *
     * @param keyword 搜索关键字。
     * @return LiveData 分页数据。
     */
    fun searchTalks(keyword: String): LiveData<PagingData<TalkBean>> {
        val config = PagingConfig(
            pageSize = 20,
        )

        // Search lists the talks matching the keyword, whatever type loadTalkPages was given.
        val pager = Pager(config = config, initialKey = null) { TalkPagingSource(talkRepository, keyword) }
        val liveData =
            pager.flow.cachedIn(viewModelScope).asLiveData()
        talkPagingSource = PagingDataWrapper(liveData as MutableLiveData) { a, b -> a.talkInfo?.talkId == b.talkInfo?.talkId }
        return liveData
    }
}
