/*
 * Exposes the talk tab state as LiveData tabsState for the screen to observe; it keeps the talk
 * repository privately.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import talk.TalkTabState
import app.account2.ScrapDraftHolder as TalkRepository
class TalkTabViewModel(private val talkRepository: TalkRepository) : ViewModel() {

  val tabsState = MutableLiveData<TalkTabState>()

}
