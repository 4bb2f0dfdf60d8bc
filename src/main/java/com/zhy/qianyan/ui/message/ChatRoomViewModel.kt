/*
 * Holds the chat room's UI state in one LiveData; each postState call replaces the whole state, so
 * any argument left out becomes null.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.account2.QianyanRepository
class ChatRoomViewModel(private val qianyanRepository: QianyanRepository) : ViewModel() {
    val chatRoomState = MutableLiveData<ChatRoomState>()

    fun postState(
        toast: Event<String>? = null,
        loserPayLover: Event<IVoiceGameResponse>? = null
    ) {
        chatRoomState.value = ChatRoomState(toast, loserPayLover)
    }
}
