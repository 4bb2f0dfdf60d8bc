/*
 * Backs the talk editing screen: it keeps the form, the tag list and the selected tag id, and
 * reports edit progress and outcome through editResult via postUiState. Its model mirrors the
 * creation screen's, but the error event carries only a message string.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.TalkTag
import app.account2.ScrapDraftHolder as TalkRepository
import app.flags.AttachmentUploader
import app.flags.AttachmentUploader as ScrapPager
import app.event.Event

class TalkEditViewModel(
  private val talkRepository: TalkRepository
) : ViewModel() {

  /**
   * 编辑结果
   */
  val editResult = MutableLiveData<TalkEditUiModel>()

  var talkForm: AttachmentUploader? = null

  val tagList = MutableLiveData<List<TalkTag>>()

  var selectedTagId: Int? = null

  /**
   * 发布UI结果状态
   */
  fun postUiState(
    showLoading: Boolean = false,
    editTalkSuccess: Event<Pair<String, String>>? = null,
    editTalkError: Event<String>? = null
  ) {
    // The model is replaced whole on each call, so arguments not passed revert to false or null.
    val uiModel = TalkEditUiModel(
      showLoading = showLoading,
      editTalkSuccess = editTalkSuccess,
      editTalkError = editTalkError
    )
    // Must be called on the main thread because this is LiveData.setValue.
    editResult.value = uiModel
  }


  data class TalkEditUiModel(
    /**
     * 显示加载动画
     */
    val showLoading: Boolean,
    /**
     * 编辑说说成功
     */
    val editTalkSuccess: Event<Pair<String, String>>?,
    /**
     * 编辑失败后的提示信息
     */
    val editTalkError: Event<String>?
  )


}
