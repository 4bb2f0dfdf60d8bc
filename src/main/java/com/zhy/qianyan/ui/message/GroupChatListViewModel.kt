/*
 * Holds the group chat list's UI state in one LiveData; postGroupList replaces the whole state
 * each time, so omitted fields reset to false or null.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.account2.MessageRepository
class GroupChatListViewModel(
    private val messageRepository: MessageRepository
) : ViewModel() {
    val groupListState = MutableLiveData<GroupListState>()

    private fun postGroupList(
        loading: Boolean = false,
        eCancelGroup: Event<ECancelGroup>? = null,
        msg: Event<String>? = null
    ) {
        groupListState.value = GroupListState(loading, eCancelGroup, msg)
    }
}
