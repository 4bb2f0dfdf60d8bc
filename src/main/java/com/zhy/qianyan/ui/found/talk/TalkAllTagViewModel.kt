/*
 * Publishes the tag overview for talks through tagState, a LiveData of TalkAllUiModel that the
 * screen observes; the talk repository is kept privately.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talk.TalkAllUiModel
import app.account2.ScrapDraftHolder as TalkRepository
class TalkAllTagViewModel(private val talkRepository: TalkRepository) : ViewModel() {

  val tagState = MutableLiveData<TalkAllUiModel>()

}
