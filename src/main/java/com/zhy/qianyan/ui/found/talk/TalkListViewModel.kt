/*
 * Builds paged talk streams, either filtered by tag or by search keyword, using Paging 3. Each
 * load method creates a Pager whose source is given this view model, caches the flow in
 * viewModelScope, and records it with a matching diff in talkPager so the screen can reach the
 * current list.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.bean.TalkBean
import talk.TalkByTagSource
import talk.TalkSearchSource
import talk.TalkPagingDiff
import talk.TalkSearchPagingDiff
import app.account2.ScrapDraftHolder as TalkRepository
import paging.PagingDataHolder

class TalkListViewModel(private val talkRepository: TalkRepository) : ViewModel() {

  /**
   * 搜索关键词
   */
  var searchKeyword: String? = null

  /**
   * 说说数据
   */
  var talkPager: PagingDataHolder<TalkBean>? = null

  /**
   * 根据标签加载说说
   * tagId 标签ID
   * tagType 标签类型
   */
  fun loadTalksByTag(tagId: Int, tagType: Int?)
      : LiveData<PagingData<TalkBean>> {
    // Pages request 20 items and placeholders are disabled, so the list only contains loaded
    // items.
    Pager(
      config = PagingConfig(
        pageSize = 20,
        enablePlaceholders = false
      ),
      pagingSourceFactory = TalkByTagSource(this, tagId, tagType)
    ).apply {
      // cachedIn keeps loaded pages in viewModelScope, so a re-collection such as after a
      // configuration change reuses them until the view model is cleared.
      val result = flow.cachedIn(viewModelScope).asLiveData()
      // talkPager is overwritten on each call, so it always refers to the most recently created
      // stream.
      talkPager = PagingDataHolder(result,TalkPagingDiff())
      return result
    }
  }

  /**
   * 搜索
   */
  fun searchTalks(keyword: String): LiveData<PagingData<TalkBean>> {
    Pager(
      config = PagingConfig(
        pageSize = 20,
        enablePlaceholders = false
      ),
      pagingSourceFactory = TalkSearchSource(this, keyword)
    ).apply {
      // Same caching as the tag stream; a new search replaces the previous cached flow.
      val result = flow.cachedIn(viewModelScope).asLiveData()
      // Search results use their own diff, TalkSearchPagingDiff, rather than TalkPagingDiff.
      talkPager = PagingDataHolder(result,TalkSearchPagingDiff())
      return result
    }
  }

}
