/*
 * Backs the talk creation screen: it keeps the form in progress, the available tags and the chosen
 * tag id, and reports progress and outcome through createResult. Callers set talkForm and
 * selectedTagId as the user works, then call postUiState to push one immutable TalkEditUiModel to
 * observers.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.TalkTag
import app.account2.ScrapDraftHolder as TalkRepository
import app.account2.AccountRepository as UserRepository
import app.flags.AttachmentUploader
import app.flags.AttachmentUploader as ScrapPager
import app.event.Event

class TalkCreateViewModel(
  private val talkRepository: TalkRepository,
  private val userRepository: UserRepository
) : ViewModel() {

  var talkForm: AttachmentUploader? = null

  /**
   * 创建结果
   */
  val createResult = MutableLiveData<TalkEditUiModel>()

  val tagList = MutableLiveData<List<TalkTag>>()

  /**
   * 选中的标签id
   */
  var selectedTagId: Int? = null

  /**
   * 发布UI结果状态
   */
  fun postUiState(
    showLoading: Boolean = false,
    createTalkSuccess: Event<Pair<String, String>>? = null,
    createTalkError: Event<Pair<Int, String>>? = null
  ) {
    // Every call builds a complete new model, so any argument left out resets to its default;
    // postUiState(showLoading = true) posts a model whose success and error events are both null.
    val uiModel = TalkEditUiModel(
      showLoading = showLoading,
      createTalkSuccess = createTalkSuccess,
      createTalkError = createTalkError
    )
    // Assigning value is LiveData.setValue, which must run on the main thread and notifies active
    // observers at once.
    createResult.value = uiModel
  }


  data class TalkEditUiModel(
    /**
     * 显示加载动画
     */
    val showLoading: Boolean,
    /**
     * 发表说说成功
     */
    val createTalkSuccess: Event<Pair<String, String>>?,
    /**
     * 发表失败
     */
    val createTalkError: Event<Pair<Int, String>>?
  )


}
