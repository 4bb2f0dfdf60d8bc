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
    @JvmField val showProgress: Boolean,

    @JvmField val getBroadcast: OneShotEvent<GetInitDataResponse>?,
    @JvmField val getImTokenSuccess: OneShotEvent<String>?,
    @JvmField val getImTokenFail: OneShotEvent<String>?,
    @JvmField val getConversationSuccess: OneShotEvent<Pair<List<RecentContactItem>, Boolean>>?,
    @JvmField val doUserFocusSuccess: OneShotEvent<UserFocusObject>?,
    @JvmField val doUserFocusFail: OneShotEvent<String>?,
    @JvmField val deleteUserFocusSuccess: OneShotEvent<UserFocusObject>?,
    @JvmField val deleteUserFocusFail: OneShotEvent<String>?,
    @JvmField val joinClubSuccess: OneShotEvent<NotifyMessage>?,
    @JvmField val joinClubFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val acceptGuardSuccess: OneShotEvent<NotifyMessage>?,
    @JvmField val acceptGuardFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val createGroupChatSuccess: OneShotEvent<CreateGroupChatResponse>?,
    @JvmField val createGroupChatFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val checkFocusSuccess: OneShotEvent<CheckFocusResult>?,
    @JvmField val checkFocusFail: OneShotEvent<CheckFocusFailObject>?,
    @JvmField val getUserTag: OneShotEvent<List<UserTag>>?,
    @JvmField val getUserInfo: OneShotEvent<UserDetailInfo>?,
    @JvmField val getChatRoomInfo: OneShotEvent<ChatRoomInfoResponse>?,

    @JvmField val getGroupInfoSuccess: OneShotEvent<Group>?,
    @JvmField val getGroupInfoFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val getClubInfoSuccess: OneShotEvent<Group>?,
    @JvmField val getClubInfoFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val queryGroupInteractClickSuccess: OneShotEvent<ChatGroupInteractClickEntity>?,
    @JvmField val queryGroupInteractClickFail: OneShotEvent<ChatGroupInteractClickEntity>?,

    @JvmField val getUserInfoByCustomSuccess: OneShotEvent<Pair<Int, UserInfoByCustomResponse>>?,
    @JvmField val getUserInfoByCustomFail: OneShotEvent<Pair<Int, String>>?,
    @JvmField val editGroupInfoSuccess: OneShotEvent<String>?,
    @JvmField val editGroupInfoFail: OneShotEvent<String>?,
    @JvmField val setChatBackgroundSuccess: OneShotEvent<Unit>?,
    @JvmField val setChatBackgroundFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val removeGroupMemberSuccess: OneShotEvent<Unit>?,
    @JvmField val removeGroupMemberFail: OneShotEvent<String>?,
    @JvmField val disbandGroupChatSuccess: OneShotEvent<Unit>?,
    @JvmField val disbandGroupChatFail: OneShotEvent<String>?,
    @JvmField val quitGroupChatSuccess: OneShotEvent<Unit>?,
    @JvmField val quitGroupChatFail: OneShotEvent<String>?,
    @JvmField val queryGroupChatInfo: OneShotEvent<ChatGroupInfoEntity>?,

    @JvmField val getClubTitleListSuccess: OneShotEvent<ClubTitleListResponse>?,
    @JvmField val getClubTitleListFail: OneShotEvent<String>?,
    @JvmField val setClubTitleSuccess: OneShotEvent<Unit>?,
    @JvmField val setClubTitleFail: OneShotEvent<String>?,
    @JvmField val editClubTitleSuccess: OneShotEvent<Unit>?,
    @JvmField val editClubTitleFail: OneShotEvent<String>?,

    @JvmField val buyMCSuccess: OneShotEvent<Unit>?,
    @JvmField val buyMCFail: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val updateGroupChatInfoSuccess: OneShotEvent<Unit>?,
    @JvmField val queryChatRemoveMCSuccess: OneShotEvent<Date>?,
    @JvmField val queryGroupChatOverdueSuccess: OneShotEvent<Unit>?,
    @JvmField val queryGroupChatRemindJoinMCSuccess: OneShotEvent<ChatGroupRemindJoinMCEntity>?,
    @JvmField val getIMIdSuccess: OneShotEvent<List<IMId>>?,
    @JvmField val getIMIdError:OneShotEvent<String>?,
    @JvmField val updateChatRoomRecentContact: OneShotEvent<RecentContactItem>?,
    @JvmField val getUserInfoListByRemoteSuccess: OneShotEvent<List<User>>?,
    @JvmField val getUserInfoListByRemoteError: OneShotEvent<String>?,
)
