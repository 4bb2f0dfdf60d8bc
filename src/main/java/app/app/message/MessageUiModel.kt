package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse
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
import app.conversation.RecentContactItem
import app.event.OneShotEvent
import converters.date.Result2
import java.util.Date

/**
 * UI state for the message screens: one progress flag plus one nullable OneShotEvent slot per
 * outcome, and null means that slot has nothing to deliver. Because this is a data class, equals
 * and hashCode compare every slot, so a state that differs only by a newly wrapped event is not
 * equal to the previous one. Changing one slot through copy() keeps all the others. Success and
 * failure of an operation are separate slots, and failures carry either a plain String or a
 * Result2.Error of QianyanResponse, so the caller must check which type each one uses. Both
 * queryGroupInteractClick slots carry the same entity type. The getUserInfoByCustom slots pair an
 * Int with the result or the error text. Every property has no default, so adding one breaks each
 * constructor call.
 */
data class MessageUiModel(
    val showProgress: Boolean,

    val getBroadcast: OneShotEvent<GetInitDataResponse>?,
    val getImTokenSuccess: OneShotEvent<String>?,
    val getImTokenFail: OneShotEvent<String>?,
    val getConversationSuccess: OneShotEvent<Pair<List<RecentContactItem>, Boolean>>?,
    val doUserFocusSuccess: OneShotEvent<UserFocusObject>?,
    val doUserFocusFail: OneShotEvent<String>?,
    val deleteUserFocusSuccess: OneShotEvent<UserFocusObject>?,
    val deleteUserFocusFail: OneShotEvent<String>?,
    val joinClubSuccess: OneShotEvent<NotifyMessage>?,
    val joinClubFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val acceptGuardSuccess: OneShotEvent<NotifyMessage>?,
    val acceptGuardFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val createGroupChatSuccess: OneShotEvent<CreateGroupChatResponse>?,
    val createGroupChatFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val checkFocusSuccess: OneShotEvent<CheckFocusResult>?,
    val checkFocusFail: OneShotEvent<CheckFocusFailObject>?,
    val getUserTag: OneShotEvent<List<UserTag>>?,
    val getUserInfo: OneShotEvent<UserDetailInfo>?,
    val getChatRoomInfo: OneShotEvent<ChatRoomInfoResponse>?,

    val getGroupInfoSuccess: OneShotEvent<Group>?,
    val getGroupInfoFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val getClubInfoSuccess: OneShotEvent<Group>?,
    val getClubInfoFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val queryGroupInteractClickSuccess: OneShotEvent<ChatGroupInteractClickEntity>?,
    val queryGroupInteractClickFail: OneShotEvent<ChatGroupInteractClickEntity>?,

    val getUserInfoByCustomSuccess: OneShotEvent<Pair<Int, UserInfoByCustomResponse>>?,
    val getUserInfoByCustomFail: OneShotEvent<Pair<Int, String>>?,
    val editGroupInfoSuccess: OneShotEvent<String>?,
    val editGroupInfoFail: OneShotEvent<String>?,
    val setChatBackgroundSuccess: OneShotEvent<Unit>?,
    val setChatBackgroundFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val removeGroupMemberSuccess: OneShotEvent<Unit>?,
    val removeGroupMemberFail: OneShotEvent<String>?,
    val disbandGroupChatSuccess: OneShotEvent<Unit>?,
    val disbandGroupChatFail: OneShotEvent<String>?,
    val quitGroupChatSuccess: OneShotEvent<Unit>?,
    val quitGroupChatFail: OneShotEvent<String>?,
    val queryGroupChatInfo: OneShotEvent<ChatGroupInfoEntity>?,

    val getClubTitleListSuccess: OneShotEvent<ClubTitleListResponse>?,
    val getClubTitleListFail: OneShotEvent<String>?,
    val setClubTitleSuccess: OneShotEvent<Unit>?,
    val setClubTitleFail: OneShotEvent<String>?,
    val editClubTitleSuccess: OneShotEvent<Unit>?,
    val editClubTitleFail: OneShotEvent<String>?,

    val buyMCSuccess: OneShotEvent<Unit>?,
    val buyMCFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    val updateGroupChatInfoSuccess: OneShotEvent<Unit>?,
    val queryChatRemoveMCSuccess: OneShotEvent<Date>?,
    val queryGroupChatOverdueSuccess: OneShotEvent<Unit>?,
    val queryGroupChatRemindJoinMCSuccess: OneShotEvent<ChatGroupRemindJoinMCEntity>?,
    val getIMIdSuccess: OneShotEvent<List<IMId>>?,
    val getIMIdError:OneShotEvent<String>?,
    val updateChatRoomRecentContact: OneShotEvent<RecentContactItem>?,
    val getUserInfoListByRemoteSuccess: OneShotEvent<List<User>>?,
    val getUserInfoListByRemoteError: OneShotEvent<String>?,
)
