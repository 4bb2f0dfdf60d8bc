/*
 * Serves the talk detail screen on top of BaseDiaryViewModel: talkInfo holds the talk shown, and
 * postResult reports delete outcomes to observers of resultState.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import talk.TalkResultState
import app.account2.QianyanRepository
import app.account2.ScrapDraftHolder as TalkRepository
import app.event.Event

class TalkDetailViewModel(
  qianyanRepository: QianyanRepository,
  private val talkRepository: TalkRepository
) : BaseDiaryViewModel(qianyanRepository) {

  /**
   * 结果状态
   */
  val resultState = MutableLiveData<TalkResultState>()

  /**
   * 说说数据
   */
  var talkInfo: TalkInfo? = null

  /**
   * 发布UI结果状态
   */
  fun postResult(
    deleteSuccess: Event<String>? = null,
    deleteError: Event<String>? = null
  ) {
    // showLoading is fixed to false here, so posting any delete result also clears a loading
    // indicator.
    val uiModel = TalkResultState(
      showLoading = false,
      deleteSuccess = deleteSuccess,
      deleteError = deleteError
    )
    // setValue is used, so callers must be on the main thread.
    resultState.value = uiModel
  }


}
