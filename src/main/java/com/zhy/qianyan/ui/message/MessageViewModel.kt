/*
 * Holds the message screens' state. Each public action starts a coroutine in viewModelScope,
 * either inline or by handing a task object that receives this view model. Results reach observers
 * through the single uiState LiveData. That state is one MessageUiState rebuilt whole by
 * updateUiState, so each update keeps only the events it passes, and isLoading falls back to false
 * unless the caller passes true. All launched work is cancelled when the view model is cleared.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import com.zhy.qianyan.core.data.model.NotifyMessage

import common.DataList

import datasource.GetChatRoomInfoCall

import app.event.Event

import focus.FocusItem

import messaging.HandleFocusMessageTask
import messaging.LoadChatInfoTask
import messaging.LoadChatMessagesTask
import messaging.LoadNotifyMessagesTask
import messaging.MarkMessageReadTask
import messaging.MessageUiState
import messaging.UpdateGroupInfoTask
import messaging.UpdateGroupSettingsTask

import app.signing.safeApiCall

import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2

import kotlinx.coroutines.launch

import java.util.Date

class MessageViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Public and mutable, and it starts null, so any reader must handle the unset case.
     */
    var notifyMessages: DataList<NotifyMessage>? = null

    /**
     * Assigned through .value, which needs the main thread; viewModelScope's default dispatcher is
     * the main one, so updates made from its coroutines qualify.
     */
    private val _uiState = MutableLiveData<MessageUiState>()
    /**
     * Gives observers a read-only view, so only this class can post new states.
     */
    val uiState: LiveData<MessageUiState> get() = _uiState

    /**
     * The task is passed as the coroutine body, so it runs as a suspend block in viewModelScope;
     * the nulls fill constructor positions that callers cannot set.
     */
    fun loadNotifyMessages(type: Int, message: NotifyMessage? = null) {
        viewModelScope.launch(block = LoadNotifyMessagesTask(this, type, null, message, null))
    }

    fun handleFocusMessage(
        type: Int,
        message: NotifyMessage? = null,
        focusResponse: CheckFocusResponse? = null,
        focusItem: FocusItem? = null
    ) {
        // Every focus argument except type may be null, and the task gets all of them as given.
        viewModelScope.launch(block = HandleFocusMessageTask(this, type, null, message, focusResponse, focusItem, null))
    }

    /** Replaces the whole UI state; every event that is not passed is cleared. **/
    fun updateUiState(
        isLoading: Boolean = false,
        event1: Event<Any>? = null,
        event2: Event<Any>? = null,
        event3: Event<Any>? = null,
        event4: Event<Any>? = null,
        event5: Event<Any>? = null,
        event6: Event<Any>? = null,
        event7: Event<Any>? = null,
        event8: Event<Any>? = null,
        event9: Event<Any>? = null,
        event10: Event<Any>? = null,
        event11: Event<Any>? = null,
        event12: Event<Any>? = null,
        event13: Event<Any>? = null,
        event14: Event<Any>? = null,
        event15: Event<Any>? = null,
        event16: Event<Any>? = null,
        event17: Event<Any>? = null,
        event18: Event<Any>? = null,
        event19: Event<Any>? = null,
        event20: Event<Any>? = null,
        event21: Event<Any>? = null,
        event22: Event<Any>? = null,
        event23: Event<Any>? = null,
        event24: Event<Any>? = null,
        event25: Event<Any>? = null,
        event26: Event<Any>? = null,
        event27: Event<Any>? = null,
        event28: Event<Any>? = null,
        event29: Event<Any>? = null,
        event30: Event<Any>? = null,
        event31: Event<Any>? = null,
        event32: Event<Any>? = null,
        event33: Event<Any>? = null,
        event34: Event<Any>? = null,
        event35: Event<Any>? = null,
        event36: Event<Any>? = null,
        event37: Event<Any>? = null,
        event38: Event<Any>? = null,
        event39: Event<Any>? = null,
        event40: Event<Any>? = null,
        event41: Event<Any>? = null,
        event42: Event<Any>? = null,
        event43: Event<Any>? = null,
        event44: Event<Any>? = null,
        event45: Event<Any>? = null,
        event46: Event<Any>? = null,
        event47: Event<Any>? = null,
        event48: Event<Any>? = null,
        event49: Event<Any>? = null,
        event50: Event<Any>? = null,
        event51: Event<Any>? = null,
        event52: Event<Any>? = null,
        event53: Event<Any>? = null
    ) {
        // the two slots after event50 are always left empty
        _uiState.value = MessageUiState(
            isLoading, event1, event2, event3, event4, event5, event6, event7, event8, event9, event10,
            event11, event12, event13, event14, event15, event16, event17, event18, event19, event20,
            event21, event22, event23, event24, event25, event26, event27, event28, event29, event30,
            event31, event32, event33, event34, event35, event36, event37, event38, event39, event40,
            event41, event42, event43, event44, event45, event46, event47, event48, event49, event50,
            null, null, event51, event52, event53
        )
    }

    /**
     * Passing null for event1 and event2 matches their defaults, so this clears every event and
     * leaves only isLoading set to true.
     */
    fun resetUiState() {
        updateUiState(
            isLoading = true,
            event1 = null,
            event2 = null
        )
    }

    /** region  获取聊天室信息 **/
    fun getChatRoomInfo(momentId: Int, tid: Int) {
        viewModelScope.launch {
            // The failure path is not handled here, so a non-success result leaves uiState
            // untouched.
            val chatRoomResult = safeApiCall(GetChatRoomInfoCall(
                momentId,
                tid,
                messageRepository.remoteDataSource,
                null
            ))
            if (chatRoomResult is Result2.Success) {
                // Posting event19 also drops any other pending event and sets isLoading to false.
                updateUiState(event19 = Event(chatRoomResult.response))
            }
        }
    }
    /** endregion  获取聊天室信息 **/

    fun loadChatMessages(groupId: String) {
        // The fixed value 500 is always passed with the group id, and callers cannot change it.
        viewModelScope.launch(block = LoadChatMessagesTask(this, groupId, 500, null))
    }

    fun insertChatRemoveMC(uid: String, talkType: Int, date: Date) {
        // This is fire-and-forget: no UI state is posted, so observers get no signal when the
        // insert finishes.
        viewModelScope.launch {
            messageRepository.insertChatRemoveMC(uid, talkType, date)
        }
    }

    fun markMessageRead(messageType: Int, groupId: String, tid: String) {
        // Unlike the other task calls, messageType comes before this view model in the argument
        // order.
        viewModelScope.launch(block = MarkMessageReadTask(messageType, this, groupId, tid, null))
    }

    /** region 更新聊天室属性 **/
    fun updateGroupChatInfo(info: ChatGroupInfoEntity) {
        viewModelScope.launch {
            // This suspends until the repository update returns; if it throws, event47 is never
            // posted.
            messageRepository.updateGroupChatInfo(info)
            // event47 maps straight to the 47th event slot, because only event51 and above shift
            // past the two empty slots. For example, event51 lands in the constructor's 53rd event
            // position.
            updateUiState(event47 = Event<Any>(Unit))
        }
    }
    /** endregion 更新聊天室属性 **/

    fun updateGroupInfo(groupId: String, name: String? = null, cId: Int? = null, backgroundId: Int? = null) {
        // Unset name, cId and backgroundId arrive at the task as null.
        viewModelScope.launch(block = UpdateGroupInfoTask(this, groupId, null, name, cId, null, backgroundId, null))
    }

    fun updateGroupSettings(
        groupId: String,
        name: String? = null,
        avatar: String? = null,
        cId: Int? = null,
        backgroundId: Int? = null
    ) {
        // Callers supply only the values they want to change, and the rest reach the task as null.
        viewModelScope.launch(block = UpdateGroupSettingsTask(this, groupId, name, avatar, cId, null, backgroundId, null))
    }

    fun loadChatInfo(uid: Int, cId: Int? = null, backgroundId: Int? = null) {
        // cId and backgroundId are optional and reach the task as null when omitted.
        viewModelScope.launch(block = LoadChatInfoTask(this, uid, null, cId, backgroundId, null))
    }
}
