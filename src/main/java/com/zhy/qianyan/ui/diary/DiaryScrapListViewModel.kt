package com.zhy.qianyan.ui.diary

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.core.data.model.DiaryScrapData
import diarystate.DiaryScrapListState
import pagination.PagedResult
import app.account2.QianyanRepository
import app.account2.ScrapDraftHolder as TalkRepository
/**
 * Holds scrap list UI state; scrapPager and scrapKeyword stay null until set from outside this
 * class.
 */
class DiaryScrapListViewModel(qianyanRepository: QianyanRepository, val talkRepository: TalkRepository) :
    BaseViewModel(qianyanRepository) {

    // UI状态
    val scrapState: MutableLiveData<DiaryScrapListState> = MutableLiveData()

    // Pager
    var scrapPager: PagedResult<DiaryScrapData, Int>? = null

    var scrapKeyword: String? = null

}
