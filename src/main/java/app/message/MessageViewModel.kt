/*
 * Holds the message and group-chat screen state as a single LiveData value and launches repository
 * and remote calls in viewModelScope. Every outcome goes through updateState, which builds a fresh
 * MessageUiModel from named arguments. Each emission therefore carries only the event passed in:
 * all other fields reset to null, and showProgress is false unless it is requested. Many launchers
 * just hand the view model to package-level suspend functions such as deleteUserFocusCoroutine2 or
 * editGroupInfoCoroutine, and the getClubInfo extension reports back through updateState in the
 * same way. Observers should read one event per emission and should not expect earlier events to
 * persist in the current value.
 */
package app.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.signing.safeApiCall
import app.data.continuation.getChatRoomInfo
import app.data.continuation.getClubTitleListCall
import app.event.Event
import app.paging2.PagingDataWrapper
import app.user.ChatUser
import app.conversation.RecentContactItem
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import com.zhy.qianyan.core.data.model.ClubTitleListResponse
import com.zhy.qianyan.core.data.model.CreateGroupChatResponse
import com.zhy.qianyan.core.data.model.GetInitDataResponse
import com.zhy.qianyan.core.data.model.Group
import com.zhy.qianyan.core.data.model.IMId
import com.zhy.qianyan.core.data.model.NotifyMessage
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.model.UserDetailInfo
import com.zhy.qianyan.core.data.model.UserInfoByCustomResponse
import com.zhy.qianyan.core.data.model.UserTag
import java.util.Date
import converters.date.Result2
import kotlinx.coroutines.launch

/**
 * The three repositories are public constructor properties, so package-level and extension
 * functions such as getClubInfo can reach messageRepository through the view model.
 */
class MessageViewModel(
    val qianyanRepository: QianyanRepository,
    val messageRepository: MessageRepository,
    val userRepository: AccountRepository,
) : ViewModel() {

    /**
     * Written only through updateState. Setting value from viewModelScope works because that scope
     * runs on the main dispatcher by default, and LiveData requires setValue on the main thread.
     */
    private val _uiState = MutableLiveData<MessageUiModel>()
    /**
     * Exposes the state read-only, so views cannot push values back.
     */
    val uiState: LiveData<MessageUiModel>
        get() = _uiState

    /**
     * Starts null and is public and mutable, so any holder of the view model may replace it.
     */
    var notifyMessages: PagingDataWrapper<NotifyMessage>? = null

    /**
     * Emits a state with only showProgress set, which also clears any event left in the current
     * value because every other field becomes null.
     */
    fun resetState() {
        updateState(showProgress = true)
    }

    /**
     * Each parameter defaults to null and showProgress defaults to false. A call such as
     * updateState(getIMIdError = Event(msg)) therefore yields a state where only getIMIdError is
     * non-null and the progress flag is off. A new event has to be added both here and to
     * MessageUiModel, and passed through below.
     */
    fun updateState(showProgress: Boolean = false,
                    getBroadcast: Event<GetInitDataResponse>? = null,
                    getImTokenSuccess: Event<String>? = null,
                    getImTokenFail: Event<String>? = null,
                    getConversationSuccess: Event<Pair<List<RecentContactItem>, Boolean>>? = null,
                    doUserFocusSuccess: Event<UserFocusObject>? = null,
                    doUserFocusFail: Event<String>? = null,
                    deleteUserFocusSuccess: Event<UserFocusObject>? = null,
                    deleteUserFocusFail: Event<String>? = null,
                    joinClubSuccess: Event<NotifyMessage>? = null,
                    joinClubFail: Event<Result2.Error<QianyanResponse>>? = null,
                    acceptGuardSuccess: Event<NotifyMessage>? = null,
                    acceptGuardFail: Event<Result2.Error<QianyanResponse>>? = null,
                    createGroupChatSuccess: Event<CreateGroupChatResponse>? = null,
                    createGroupChatFail: Event<Result2.Error<QianyanResponse>>? = null,
                    checkFocusSuccess: Event<CheckFocusResult>? = null,
                    checkFocusFail: Event<CheckFocusFailObject>? = null,
                    getUserTag: Event<List<UserTag>>? = null,
                    getUserInfo: Event<UserDetailInfo>? = null,
                    getChatRoomInfo: Event<ChatRoomInfoResponse>? = null,
                    getGroupInfoSuccess: Event<Group>? = null,
                    getGroupInfoFail: Event<Result2.Error<QianyanResponse>>? = null,
                    getClubInfoSuccess: Event<Group>? = null,
                    getClubInfoFail: Event<Result2.Error<QianyanResponse>>? = null,
                    queryGroupInteractClickSuccess: Event<ChatGroupInteractClickEntity>? = null,
                    queryGroupInteractClickFail: Event<ChatGroupInteractClickEntity>? = null,
                    getUserInfoByCustomSuccess: Event<Pair<Int, UserInfoByCustomResponse>>? = null,
                    getUserInfoByCustomFail: Event<Pair<Int, String>>? = null,
                    editGroupInfoSuccess: Event<String>? = null,
                    editGroupInfoFail: Event<String>? = null,
                    setChatBackgroundSuccess: Event<Unit>? = null,
                    setChatBackgroundFail: Event<Result2.Error<QianyanResponse>>? = null,
                    removeGroupMemberSuccess: Event<Unit>? = null,
                    removeGroupMemberFail: Event<String>? = null,
                    disbandGroupChatSuccess: Event<Unit>? = null,
                    disbandGroupChatFail: Event<String>? = null,
                    quitGroupChatSuccess: Event<Unit>? = null,
                    quitGroupChatFail: Event<String>? = null,
                    queryGroupChatInfo: Event<ChatGroupInfoEntity>? = null,
                    getClubTitleListSuccess: Event<ClubTitleListResponse>? = null,
                    getClubTitleListFail: Event<String>? = null,
                    setClubTitleSuccess: Event<Unit>? = null,
                    setClubTitleFail: Event<String>? = null,
                    editClubTitleSuccess: Event<Unit>? = null,
                    editClubTitleFail: Event<String>? = null,
                    buyMCSuccess: Event<Unit>? = null,
                    buyMCFail: Event<Result2.Error<QianyanResponse>>? = null,
                    updateGroupChatInfoSuccess: Event<Unit>? = null,
                    queryChatRemoveMCSuccess: Event<Date>? = null,
                    queryGroupChatOverdueSuccess: Event<Unit>? = null,
                    queryGroupChatRemindJoinMCSuccess: Event<ChatGroupRemindJoinMCEntity>? = null,
                    getIMIdSuccess: Event<List<IMId>>? = null,
                    getIMIdError: Event<String>? = null,
                    updateChatRoomRecentContact: Event<RecentContactItem>? = null,
                    getUserInfoListByRemoteSuccess: Event<List<User>>? = null,
                    getUserInfoListByRemoteError: Event<String>? = null) {
        // Replaces the whole state instead of copying the previous one. After two quick calls,
        // only the second call's fields remain in the value, although an active observer sees both
        // in order because setting value dispatches synchronously.
        _uiState.value = MessageUiModel(
            showProgress = showProgress,
            getBroadcast = getBroadcast,
            getImTokenSuccess = getImTokenSuccess,
            getImTokenFail = getImTokenFail,
            getConversationSuccess = getConversationSuccess,
            doUserFocusSuccess = doUserFocusSuccess,
            doUserFocusFail = doUserFocusFail,
            deleteUserFocusSuccess = deleteUserFocusSuccess,
            deleteUserFocusFail = deleteUserFocusFail,
            joinClubSuccess = joinClubSuccess,
            joinClubFail = joinClubFail,
            acceptGuardSuccess = acceptGuardSuccess,
            acceptGuardFail = acceptGuardFail,
            createGroupChatSuccess = createGroupChatSuccess,
            createGroupChatFail = createGroupChatFail,
            checkFocusSuccess = checkFocusSuccess,
            checkFocusFail = checkFocusFail,
            getUserTag = getUserTag,
            getUserInfo = getUserInfo,
            getChatRoomInfo = getChatRoomInfo,
            getGroupInfoSuccess = getGroupInfoSuccess,
            getGroupInfoFail = getGroupInfoFail,
            getClubInfoSuccess = getClubInfoSuccess,
            getClubInfoFail = getClubInfoFail,
            queryGroupInteractClickSuccess = queryGroupInteractClickSuccess,
            queryGroupInteractClickFail = queryGroupInteractClickFail,
            getUserInfoByCustomSuccess = getUserInfoByCustomSuccess,
            getUserInfoByCustomFail = getUserInfoByCustomFail,
            editGroupInfoSuccess = editGroupInfoSuccess,
            editGroupInfoFail = editGroupInfoFail,
            setChatBackgroundSuccess = setChatBackgroundSuccess,
            setChatBackgroundFail = setChatBackgroundFail,
            removeGroupMemberSuccess = removeGroupMemberSuccess,
            removeGroupMemberFail = removeGroupMemberFail,
            disbandGroupChatSuccess = disbandGroupChatSuccess,
            disbandGroupChatFail = disbandGroupChatFail,
            quitGroupChatSuccess = quitGroupChatSuccess,
            quitGroupChatFail = quitGroupChatFail,
            queryGroupChatInfo = queryGroupChatInfo,
            getClubTitleListSuccess = getClubTitleListSuccess,
            getClubTitleListFail = getClubTitleListFail,
            setClubTitleSuccess = setClubTitleSuccess,
            setClubTitleFail = setClubTitleFail,
            editClubTitleSuccess = editClubTitleSuccess,
            editClubTitleFail = editClubTitleFail,
            buyMCSuccess = buyMCSuccess,
            buyMCFail = buyMCFail,
            updateGroupChatInfoSuccess = updateGroupChatInfoSuccess,
            queryChatRemoveMCSuccess = queryChatRemoveMCSuccess,
            queryGroupChatOverdueSuccess = queryGroupChatOverdueSuccess,
            queryGroupChatRemindJoinMCSuccess = queryGroupChatRemindJoinMCSuccess,
            getIMIdSuccess = getIMIdSuccess,
            getIMIdError = getIMIdError,
            updateChatRoomRecentContact = updateChatRoomRecentContact,
            getUserInfoListByRemoteSuccess = getUserInfoListByRemoteSuccess,
            getUserInfoListByRemoteError = getUserInfoListByRemoteError
        )
    }

    /**
     * Delegates to deleteUserFocusCoroutine2 with null as its third argument; launching in
     * viewModelScope means the work is cancelled if the view model is cleared.
     */
    fun deleteUserFocus(userId: Int, nextPage: NotifyMessage? = null) {
        viewModelScope.launch { deleteUserFocusCoroutine2(this@MessageViewModel, userId, null, nextPage) }
    }

    /**
     * The qualified name selects the package-level createGroupChat rather than this member of the
     * same name.
     */
    fun createGroupChat(members: List<User>, topic: Int) {
        viewModelScope.launch { app.message.createGroupChat(this@MessageViewModel, members, topic) }
    }

    /**
     * Runs SessionRefreshCoroutine with the group id; this method emits no state itself.
     */
    fun leaveChatGroup(groupId: String) {
        viewModelScope.launch { SessionRefreshCoroutine(this@MessageViewModel, groupId) }
    }

    /**
     * Forwards the optional message, focus-check response and chat user to doUserFocusCoroutine2,
     * with null as its third argument.
     */
    fun doUserFocus(userId: Int, message: NotifyMessage? = null, checkFocusResponse: CheckFocusResponse? = null, userInfo: ChatUser? = null) {
        viewModelScope.launch { doUserFocusCoroutine2(this@MessageViewModel, userId, null, message, checkFocusResponse, userInfo) }
    }

    /**
     * Unlike editClub, passes null in place of a group name and goes through
     * editClubChatInfoCoroutine; both methods pass null as the sixth argument.
     */
    fun editChat(groupId: String, avatarPath: String? = null, active: Int? = null, role: Int? = null) {
        viewModelScope.launch { editClubChatInfoCoroutine(this@MessageViewModel, groupId, null, avatarPath, active, null, role) }
    }

    /**
     * Passes the optional group name through to editGroupInfoCoroutine; any of the optional values
     * may stay null.
     */
    fun editClub(groupId: String, groupName: String? = null, avatarPath: String? = null, active: Int? = null, role: Int? = null) {
        viewModelScope.launch { editGroupInfoCoroutine(this@MessageViewModel, groupId, groupName, avatarPath, active, null, role) }
    }

    /**
     * Builds a MessageUserInfoByCustomCoroutine with a fixed 1 as its fourth argument and invokes
     * it at once, so the work runs inside the launched coroutine.
     */
    fun customUserInfo(userId: Int, nextPage: Int? = null) {
        viewModelScope.launch { MessageUserInfoByCustomCoroutine(this@MessageViewModel, userId, null, 1, nextPage)() }
    }

    /** Loads a club's titles and the user's own ones for the title page. */
    fun loadClubTitle(groupId: String) {
        viewModelScope.launch {
            // Turns progress on first; the result update that follows replaces it with
            // showProgress false. A failure, for example, emits two states: progress on, then only
            // getClubTitleListFail set.
            updateState(showProgress = true)
            // safeApiCall wraps the remote call in a Result2, and both branches end the progress
            // state. The Error branch forwards only errorMessage, not the whole Result2.Error as
            // getClubInfo does.
            when (val result = safeApiCall { messageRepository.remote.getClubTitleListCall(groupId) }) {
                is Result2.Success -> updateState(getClubTitleListSuccess = Event(result.data))
                is Result2.Error -> updateState(getClubTitleListFail = Event(result.errorMessage))
            }
        }
    }

    fun getChatRoomInfo(roomId: Int, type: Int) {
        viewModelScope.launch {
            val result = safeApiCall { messageRepository.remote.getChatRoomInfo(roomId, type) }
            // Only success is emitted; an Error result causes no state change, so the previous
            // value stays in place.
            if (result is Result2.Success) {
                updateState(getChatRoomInfo = Event(result.data))
            }
        }
    }

    fun getChatMember(timeStart: Int, groupId: String, tid: String) {
        // Runs messageGroup with the start time, group id and tid inside the scope; any state it
        // reports comes from there.
        viewModelScope.launch { messageGroup(timeStart, groupId, tid) }
    }

    fun updateGroupChatInfo(entity: ChatGroupInfoEntity) {
        viewModelScope.launch {
            // Waits for the repository update to finish before signalling success; if the update
            // throws, the coroutine ends without emitting updateGroupChatInfoSuccess.
            messageRepository.updateGroupChatInfo(entity)
            updateState(updateGroupChatInfoSuccess = Event(Unit))
        }
    }
}
