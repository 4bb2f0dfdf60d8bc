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
import app.event.Event
import converters.date.Result2
import java.util.Date

/**
 * UI state for the message screens: one progress flag plus one nullable Event slot per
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

    @JvmField val getBroadcast: Event<GetInitDataResponse>?,
    @JvmField val getImTokenSuccess: Event<String>?,
    @JvmField val getImTokenFail: Event<String>?,
    @JvmField val getConversationSuccess: Event<Pair<List<RecentContactItem>, Boolean>>?,
    @JvmField val doUserFocusSuccess: Event<UserFocusObject>?,
    @JvmField val doUserFocusFail: Event<String>?,
    @JvmField val deleteUserFocusSuccess: Event<UserFocusObject>?,
    @JvmField val deleteUserFocusFail: Event<String>?,
    @JvmField val joinClubSuccess: Event<NotifyMessage>?,
    @JvmField val joinClubFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val acceptGuardSuccess: Event<NotifyMessage>?,
    @JvmField val acceptGuardFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val createGroupChatSuccess: Event<CreateGroupChatResponse>?,
    @JvmField val createGroupChatFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val checkFocusSuccess: Event<CheckFocusResult>?,
    @JvmField val checkFocusFail: Event<CheckFocusFailObject>?,
    @JvmField val getUserTag: Event<List<UserTag>>?,
    @JvmField val getUserInfo: Event<UserDetailInfo>?,
    @JvmField val getChatRoomInfo: Event<ChatRoomInfoResponse>?,

    @JvmField val getGroupInfoSuccess: Event<Group>?,
    @JvmField val getGroupInfoFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val getClubInfoSuccess: Event<Group>?,
    @JvmField val getClubInfoFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val queryGroupInteractClickSuccess: Event<ChatGroupInteractClickEntity>?,
    @JvmField val queryGroupInteractClickFail: Event<ChatGroupInteractClickEntity>?,

    @JvmField val getUserInfoByCustomSuccess: Event<Pair<Int, UserInfoByCustomResponse>>?,
    @JvmField val getUserInfoByCustomFail: Event<Pair<Int, String>>?,
    @JvmField val editGroupInfoSuccess: Event<String>?,
    @JvmField val editGroupInfoFail: Event<String>?,
    @JvmField val setChatBackgroundSuccess: Event<Unit>?,
    @JvmField val setChatBackgroundFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val removeGroupMemberSuccess: Event<Unit>?,
    @JvmField val removeGroupMemberFail: Event<String>?,
    @JvmField val disbandGroupChatSuccess: Event<Unit>?,
    @JvmField val disbandGroupChatFail: Event<String>?,
    @JvmField val quitGroupChatSuccess: Event<Unit>?,
    @JvmField val quitGroupChatFail: Event<String>?,
    @JvmField val queryGroupChatInfo: Event<ChatGroupInfoEntity>?,

    @JvmField val getClubTitleListSuccess: Event<ClubTitleListResponse>?,
    @JvmField val getClubTitleListFail: Event<String>?,
    @JvmField val setClubTitleSuccess: Event<Unit>?,
    @JvmField val setClubTitleFail: Event<String>?,
    @JvmField val editClubTitleSuccess: Event<Unit>?,
    @JvmField val editClubTitleFail: Event<String>?,

    @JvmField val buyMCSuccess: Event<Unit>?,
    @JvmField val buyMCFail: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val updateGroupChatInfoSuccess: Event<Unit>?,
    @JvmField val queryChatRemoveMCSuccess: Event<Date>?,
    @JvmField val queryGroupChatOverdueSuccess: Event<Unit>?,
    @JvmField val queryGroupChatRemindJoinMCSuccess: Event<ChatGroupRemindJoinMCEntity>?,
    @JvmField val getIMIdSuccess: Event<List<IMId>>?,
    @JvmField val getIMIdError:Event<String>?,
    @JvmField val updateChatRoomRecentContact: Event<RecentContactItem>?,
    @JvmField val getUserInfoListByRemoteSuccess: Event<List<User>>?,
    @JvmField val getUserInfoListByRemoteError: Event<String>?,
)
