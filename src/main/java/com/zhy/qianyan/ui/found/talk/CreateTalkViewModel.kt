/*
 * Holds the UI state for creating a talk. postUiModel builds a fresh TalkEditUiModel and sets it
 * on uiModelState for observers to read, while tagsState carries the tag list. pendingRequest and
 * talkId are mutable slots kept across calls.
 */
package com.zhy.qianyan.ui.found.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.TalkTag
import app.event.Event
import app.account2.AccountRepository
import app.account2.ScrapDraftHolder
import app.flags.AttachmentUploader

/**
 * 创建说说的ViewModel
 */
class CreateTalkViewModel(val talkRepository: ScrapDraftHolder, val userRepository: AccountRepository) :
    ViewModel() {

    /**
     * Success carries a pair of strings and error carries an Int and a String, each wrapped in
     * Event. Null means that outcome is absent from this state.
     */
    data class TalkEditUiModel(
        val showLoading: Boolean,
        val createTalkSuccess: Event<Pair<String, String>>?,
        val createTalkError: Event<Pair<Int, String>>?
    )

    val uiModelState = MutableLiveData<TalkEditUiModel>()

    val tagsState = MutableLiveData<List<TalkTag>>()

    var pendingRequest: AttachmentUploader? = null

    var talkId: Int? = null

    fun postUiModel(
        showLoading: Boolean = false,
        createTalkSuccess: Event<Pair<String, String>>? = null,
        createTalkError: Event<Pair<Int, String>>? = null
    ) {
        // Each call replaces the whole model, so an omitted argument falls back to false or null.
        // LiveData.setValue must be called on the main thread.
        uiModelState.value = TalkEditUiModel(showLoading, createTalkSuccess, createTalkError)
    }
}
