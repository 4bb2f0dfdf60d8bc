/*
 * Holds the repository and a LiveData of one-shot UI events that package extension functions
 * publish through postUiState.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.chat.attachment.DiaryAtUserMessage
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import app.event.Event

class HomeViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {

    val uiState = MutableLiveData<MessageUiModel>()

    fun postUiState(
        atUserMessages: Event<MutableList<DiaryAtUserMessage>>? = null, //草稿有被@的用户
        postDiary: Event<DiaryDraftEntity>? = null, //发送草稿日记
        toEditDiary: Event<Unit>? = null //编辑草稿日记
    ) {
        // Each call replaces the whole model, leaving unpassed events null; assigning value
        // requires the main thread.
        uiState.value = MessageUiModel(atUserMessages, postDiary, toEditDiary)
    }
}
