/*
 * Holds the UI state for editing a talk. It has the same shape as the create model, but errors are
 * a single String event and there is only one repository. postUiModel replaces the whole state on
 * uiModelState.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.TalkTag
import app.event.Event
import app.account2.ScrapDraftHolder
import app.flags.AttachmentUploader

/**
 * 编辑说说的ViewModel
 */
class EditTalkViewModel(val talkRepository: ScrapDraftHolder) :
    ViewModel() {

    data class TalkEditUiModel(
        val showLoading: Boolean,
        val editTalkSuccess: Event<Pair<String, String>>?,
        val editTalkError: Event<String>?
    )

    val uiModelState = MutableLiveData<TalkEditUiModel>()

    val tagsState = MutableLiveData<List<TalkTag>>()

    var pendingRequest: AttachmentUploader? = null

    var talkId: Int? = null

    fun postUiModel(
        showLoading: Boolean = false,
        editTalkSuccess: Event<Pair<String, String>>? = null,
        editTalkError: Event<String>? = null
    ) {
        // Omitted arguments reset to false or null, since the state is replaced as a whole.
        // setValue must run on the main thread.
        uiModelState.value = TalkEditUiModel(showLoading, editTalkSuccess, editTalkError)
    }
}
