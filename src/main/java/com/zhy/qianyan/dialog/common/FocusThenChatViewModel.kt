/*
 * Holds focus-then-chat dialog state: updateState posts a FocusThenChatState to focusState, while
 * pendingText, chatOpened and focused are plain mutable fields that callers read and set directly.
 * None of these fields is tied to focusState.
 */
package com.zhy.qianyan.dialog.common

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ei.FocusThenChatState
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import app.event.Event

class FocusThenChatViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val focusState = MutableLiveData<FocusThenChatState>()
    var pendingText = ""
    var chatOpened = false
    var focused = false

    /**
     * Public, so callers post state themselves; each call builds the whole FocusThenChatState, so
     * any field not passed falls back to not loading and a null event.
     */
    fun updateState(
        isLoading: Boolean = false,
        errorMessage: Event<String>? = null,
        closeDialog: Event<Nothing>? = null,
        pickImage: Event<ActivityResultLauncher<String>>? = null,
        uploadSuccess: Event<String>? = null
    ) =
        focusState.postValue(
            FocusThenChatState(
                isLoading,
                errorMessage,
                closeDialog,
                pickImage,
                uploadSuccess
            )
        )
}
