package com.zhy.qianyan.dialog.common

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ei.FocusThenChatState
import ph.MessageRepository
import ph.QianyanRepository
import ph.UserRepository
import xk.Event

class FocusThenChatViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val focusState = MutableLiveData<FocusThenChatState>()
    var pendingText = ""
    var chatOpened = false
    var focused = false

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
