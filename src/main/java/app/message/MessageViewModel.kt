package app.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.signing.safeApiCall
import app.data.continuation.ChatRoomInfoCoroutine
import app.event.Event
import app.paging2.PagingDataWrapper
import app.user.UserInfo3
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import com.zhy.qianyan.core.data.model.NotifyMessage
import converters.date.Result2
import kotlinx.coroutines.launch

/**
 * Every result reaches the UI through one LiveData of MessageUiModel. Each publish replaces the
 * whole model, so an observer only ever sees the events of the latest call.
 */
class MessageViewModel(
    private val qianyanRepository: QianyanRepository,
    val messageRepository: MessageRepository,
    private val userRepository: AccountRepository,
) : ViewModel() {

    /**
     * Only this class writes the model, and only through updateState; observers get the read-only
     * uiState.
     */
    private val _uiState = MutableLiveData<MessageUiModel>()
    val uiState: LiveData<MessageUiModel>
        get() = _uiState

    /**
     * Stays null until something outside this class assigns it.
     */
    var notifyMessages: PagingDataWrapper<NotifyMessage>? = null

    /**
     * Shows the progress indicator and clears every pending event, since all event fields default
     * to null.
     */
    fun resetState() {
        updateState(showProgress = true)
    }

    /**
     * Builds a fresh model on every call. Any event not passed becomes null, so two events meant
     * to be seen together must go in the same call. showProgress defaults to false, so publishing
     * any result also hides progress. The model is written with LiveData.value, which must run on
     * the main thread. Blocks launched in viewModelScope satisfy this; a call from a background
     * thread would throw.
     */
    fun updateState(showProgress: Boolean = false,
                    broadcastEvent: Event<String>? = null,
                    imTokenSuccesEvent: Event<IMToken>? = null,
                    imTokenFailEvent: Event<Result2.Error>? = null,
                    conversationResultEvent: Event<ConversationResult>? = null,
                    doUserFocusSuccessEvent: Event<NotifyMessage>? = null,
                    doUserFocusFailEvent: Event<Result2.Error>? = null,
                    deleteUserFocusSuccessEvent: Event<NotifyMessage>? = null,
                    deleteUserFocusFailEvent: Event<Result2.Error>? = null,
                    joinClubTokenSuccessEvent: Event<Int>? = null,
                    joinClubTokenFailEvent: Event<Result2.Error>? = null,
                    acceptGuardSuccessEvent: Event<NotifyMessage>? = null,
                    acceptGuardFailEvent: Event<Result2.Error>? = null,
                    createGroupChatSuccessEvent: Event<String>? = null,
                    createGroupChatFailEvent: Event<Result2.Error>? = null,
                    showThumbnailBadgesEvent: Event<Int>? = null,
                    editChatSuccess: Event<Int>? = null,
                    editChatFail: Event<Result2.Error>? = null,
                    editChatSetSuccess: Event<Int>? = null,
                    chatRoomInfoSuccess: Event<ChatRoomInfo>? = null,
                    editChatSetFail: Event<Result2.Error>? = null,
                    leaveChatSuccess: Event<Boolean>? = null,
                    clubInfoSuccess: Event<ClubInfo>? = null,
                    clubInfoFail: Event<Result2.Error>? = null,
                    leaveChatFail: Event<Result2.Error>? = null,
                    clearMessageSuccess: Event<Boolean>? = null,
                    clearMessageFail: Event<Result2.Error>? = null,
                    editUserInfoSuccess: Event<Int>? = null,
                    editUserInfoFail: Event<Result2.Error>? = null,
                    deleteMessageSuccess: Event<Long>? = null,
                    deleteMessageFail: Event<Result2.Error>? = null,
                    resendMessageSuccess: Event<Pair<Long, ResendMessageInfo>>? = null,
                    resendMessageFail: Event<Result2.Error>? = null,
                    getUnreadMessageSuccess: Event<SingleChatMessage?>? = null,
                    getUnreadMessageFail: Event<Result2.Error>? = null,
                    unreadCountSuccess: Event<SingleNotifyMessage>? = null,
                    unreadCountFail: Event<Result2.Error>? = null,
                    markMessageReadSuccess: Event<Unit>? = null,
                    markMessageReadFail: Event<Result2.Error>? = null,
                    inviteFriendSuccess: Event<String>? = null,
                    inviteFriendFail: Event<Result2.Error>? = null,
                    groupChatUnreadCountSuccess: Event<MultiPersonChatRespond>? = null,
                    groupChatUnreadCountFail: Event<Result2.Error>? = null,
                    unreadChatSuccess: Event<SingleChatMessage?>? = null,
                    unreadChatFail: Event<Result2.Error>? = null,
                    initConversationSuccess: Event<ConversationResult>? = null,
                    initConversationFail: Event<Result2.Error>? = null,
                    updateGroupChatInfoSuccess: Event<Unit>? = null,
                    messageCacheSuccess: Event<SingleNotifyMessage?>? = null,
                    messageCacheFail: Event<Result2.Error>? = null,
                    joinGroupChatSuccess: Event<String>? = null,
                    recommentFriendSuccess: Event<List<Follow?>>? = null,
                    recommentFriendFail: Event<Result2.Error>? = null,
                    joinGroupChatFail: Event<Result2.Error>? = null) {
        // The model is built with named arguments, so the order here does not need to match the
        // parameter list. Several parameters are renamed with an Event suffix on the way in.
        _uiState.value = MessageUiModel(
            showProgress = showProgress,
            broadcastEvent = broadcastEvent,
            imTokenSuccesEvent = imTokenSuccesEvent,
            imTokenFailEvent = imTokenFailEvent,
            doUserFocusSuccessEvent =  doUserFocusSuccessEvent,
            doUserFocusFailEvent =  doUserFocusFailEvent,
            deleteUserFocusSuccessEvent =  deleteUserFocusSuccessEvent,
            deleteUserFocusFailEvent =  deleteUserFocusFailEvent,
            conversationResultEvent =  conversationResultEvent,
            joinClubTokenSuccessEvent =  joinClubTokenSuccessEvent,
            joinClubTokenFailEvent =  joinClubTokenFailEvent,
            acceptGuardSuccessEvent = acceptGuardSuccessEvent,
            acceptGuardFailEvent = acceptGuardFailEvent,
            createGroupChatSuccessEvent = createGroupChatSuccessEvent,
            createGroupChatFailEvent = createGroupChatFailEvent,
            showThumbnailBadgesEvent = showThumbnailBadgesEvent,
            editChatSuccessEvent = editChatSuccess,
            editChatFailEvent = editChatFail,
            editChatSetSuccessEvent = editChatSetSuccess,
            chatRoomInfoSuccessEvent = chatRoomInfoSuccess,
            editChatSetFailEvent = editChatSetFail,
            leaveChatSuccessEvent = leaveChatSuccess,
            clubInfoSuccessEvent = clubInfoSuccess,
            clubInfoFailEvent = clubInfoFail,
            leaveChatFailEvent = leaveChatFail,
            clearMessageSuccessEvent = clearMessageSuccess,
            clearMessageFailEvent = clearMessageFail,
            editUserInfoSuccessEvent = editUserInfoSuccess,
            editUserInfoFailEvent = editUserInfoFail,
            deleteMessageSuccessEvent = deleteMessageSuccess,
            deleteMessageFailEvent = deleteMessageFail,
            resendMessageSuccessEvent = resendMessageSuccess,
            resendMessageFailEvent = resendMessageFail,
            getUnreadMessageSuccessEvent = getUnreadMessageSuccess,
            getUnreadMessageFailEvent = getUnreadMessageFail,
            unreadCountSuccessEvent = unreadCountSuccess,
            unreadCountFailEvent = unreadCountFail,
            markMessageReadSuccessEvent = markMessageReadSuccess,
            markMessageReadFailEvent = markMessageReadFail,
            inviteFriendSuccessEvent = inviteFriendSuccess,
            inviteFriendFailEvent = inviteFriendFail,
            groupChatUnreadCountSuccessEvent = groupChatUnreadCountSuccess,
            groupChatUnreadCountFailEvent = groupChatUnreadCountFail,
            unreadChatSuccessEvent = unreadChatSuccess,
            unreadChatFailEvent = unreadChatFail,
            initConversationSuccessEvent = initConversationSuccess,
            initConversationFailEvent = initConversationFail,
            updateGroupChatInfoSuccessEvent = updateGroupChatInfoSuccess,
            messageCacheSuccessEvent = messageCacheSuccess,
            messageCacheFailEvent = messageCacheFail,
            joinGroupChatSuccessEvent = joinGroupChatSuccess,
            // welcome recommendations are never published from this view model
            welcomeRecommendSuccessEvent = null,
            welcomeRecommendFailEvent = null,
            recommentFriendSuccessEvent = recommentFriendSuccess,
            recommentFriendFailEvent = recommentFriendFail,
            joinGroupChatFailEvent = joinGroupChatFail
        )
    }

    /**
     * The work runs in viewModelScope, so it is cancelled when this view model is cleared, and a
     * result arriving after that is never published.
     */
    fun deleteUserFocus(userId: Int, nextPage: NotifyMessage? = null) {
        viewModelScope.launch(block = DeleteUserFocusCoroutine(this, userId, null, nextPage))
    }

    fun leaveChatGroup(groupId: String) {
        viewModelScope.launch(block = MessageLeaveGroupCoroutine(this, groupId))
    }

    fun doUserFocus(userId: Int, message: NotifyMessage? = null, checkFocusResponse: CheckFocusResponse? = null, userInfo: UserInfo3? = null) {
        viewModelScope.launch(block = DoUserFocusCoroutine2(this, userId, null, message, checkFocusResponse, userInfo))
    }

    /**
     * Unlike editClub, this passes null as the third argument and has no groupName parameter.
     */
    fun editChat(groupId: String, avatarPath: String? = null, active: Int? = null, role: Int? = null) {
        viewModelScope.launch(block = EditClubChatInfoCoroutine(this, groupId, null, avatarPath, active, null, role))
    }

    fun editClub(groupId: String, groupName: String? = null, avatarPath: String? = null, active: Int? = null, role: Int? = null) {
        viewModelScope.launch(block = EditGroupInfoCoroutine(this, groupId, groupName, avatarPath, active, null, role))
    }

    /**
     * The fourth argument is always the literal 1; callers can only choose userId and nextPage.
     */
    fun customUserInfo(userId: Int, nextPage: Int? = null) {
        viewModelScope.launch(block = MessageUserInfoByCustomCoroutine(this, userId, null, 1, nextPage))
    }

    /**
     * Only a success is published. An error result leaves the state untouched and sends no fail
     * event.
     */
    fun getChatRoomInfo(roomId: Int, type: Int) {
        viewModelScope.launch {
            val result = safeApiCall(ChatRoomInfoCoroutine(roomId, type, messageRepository.api))
            if (result is Result2.Success) {
                updateState(chatRoomInfoSuccess = Event(result.data))
            }
        }
    }

    /**
     * timeStart comes before the view model in this constructor, unlike the other coroutines
     * launched here.
     */
    fun getChatMember(timeStart: Int, groupId: String, tid: String) {
        viewModelScope.launch(block = MessageGroupCoroutine(timeStart, this, groupId, tid))
    }

    /**
     * The event is sent only after the repository update returns. If the update throws, no event
     * is published and the launched coroutine fails.
     */
    fun updateGroupChatInfo(entity: ChatGroupInfoEntity) {
        viewModelScope.launch {
            messageRepository.updateGroupChatInfo(entity)
            updateState(updateGroupChatInfoSuccess = Event(Unit))
        }
    }
}
