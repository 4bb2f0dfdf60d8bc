/*
 * Bridges events from the NetEase IM SDK to the app's local databases, in-memory caches, RxBus and
 * the React conversation module. registerObservers attaches or detaches SDK callbacks for login,
 * messages, user profiles, teams and chat rooms, and each callback sends its payload to one of the
 * sync or remove helpers below. Team callbacks first map the SDK team id (tid) to the app's group
 * id before they touch cached or stored group data. logout tears down the same caches and stored
 * state, then asks the user to confirm on the main thread.
 */
package com.zhy.qianyan.im.manager

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.RevokeType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.UserServiceObserve
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.im.bean.ConversationModel
import com.zhy.qianyan.im.bean.TagBean
import com.zhy.qianyan.im.conversation.NIMConversation
import com.zhy.qianyan.im.helper.CashRedPacketInfoCache
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.MicSeatCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.helper.NIMClientTeamEx
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.im.repository.local.TagDBManager
import com.zhy.qianyan.im.repository.remote.RemoteRepository
import com.zhy.qianyan.manager.ActivityManager
import com.zhy.qianyan.module.IMConversationModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.UserRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog
import java.util.HashMap
import java.util.concurrent.Executors

object NIMObserve {

    /**
     * Log tag for every message in this object, taken from the class's simple name.
     */
    private val TAG by lazy {
        NIMObserve::class.java.simpleName
    }

    /**
     * One worker thread, so the delayed member refreshes queued by syncMember run one at a time in
     * submission order.
     */
    private val singleService by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * The register flag is passed to the login, message, user and team observers, so calling with
     * false detaches them. The SDK lifecycle and chat-room observers are always given true,
     * whatever the argument.
     */
    fun registerObservers(register: Boolean) {
        // 主进程SDK初始化完成通知
        NIMClient.getService(SdkLifecycleObserver::class.java)
            .observeMainProcessInitCompleteResult({
                LogUtil.d(TAG, "[registerObservers] observeMainProcessInitCompleteResult:$it")
            }, true)
        // 登录
        val loginService = NIMClient.getService(AuthServiceObserver::class.java)
        // LOGINED pushes the local profile to NIM and pulls tags from the server. FORBIDDEN and
        // KICKOUT both end in logout, which shows the given text in a dialog. Other statuses are
        // only logged.
        loginService.observeOnlineStatus({ statusCode ->
            LogUtil.d(TAG, "[registerObservers] observeOnlineStatus:" + JSONObject.toJSON(statusCode))
            statusCode?.let {
                when (it) {
                    StatusCode.LOGINED -> {
                        syncUserInfo()
                        syncTags()
                    }
                    StatusCode.FORBIDDEN -> {
                        logout(it.desc)
                    }
                    StatusCode.KICKOUT -> {
                        logout("账号已在另一台手机登录")
                    }
                    else -> {}
                }
            }
        }, register)
        // Once the post-login sync completes, the conversation list is loaded, but only if the
        // React context already exists.
        loginService.observeLoginSyncDataStatus({ status ->
            LogUtil.d(TAG, "[registerObservers] observeLoginSyncDataStatus:" + JSONObject.toJSON(status))
            status?.let {
                when (it) {
                    LoginSyncStatus.SYNC_COMPLETED -> {
                        IMConversationModule.reactContext?.let { ctx ->
                            NIMConversation.instance.getConversationList(ctx)
                        }
                    }
                    else -> {}
                }
            }
        }, register)
        // 消息
        val messageService = NIMClient.getService(MsgServiceObserve::class.java)
        // Each message is forwarded with the batch size, and batches of more than one are also
        // forwarded as a whole list. For a batch of 3 there are three single calls carrying size 3
        // plus one list call. For a batch of 1 there is only the single call.
        messageService.observeReceiveMessage({ imMessages ->
            LogUtil.d(TAG, "[registerObservers] observeReceiveMessage:" + JSONObject.toJSON(imMessages))
            imMessages.forEach {
                NIMReceiveMessage.onReceive(it, imMessages.size)
            }
            if (imMessages.size > 1) {
                NIMReceiveMessage.onReceive(imMessages)
            }
        }, register)
        // 消息状态
        messageService.observeMsgStatus({ status ->
            LogUtil.d(TAG, "[registerObservers] observeMsgStatus:" + JSONObject.toJSON(status))
            // Only status changes of outgoing messages are forwarded. Incoming message statuses
            // are only logged.
            when (status.direct) {
                MsgDirectionEnum.Out -> {       // 发送消息
                    NIMSendMessage.onSent(status)
                } else -> {}
            }
        }, register)
        // 消息撤回
        messageService.observeRevokeMessage({
            // One-way deletions, for P2P or team, return early, so only real revokes reach
            // revokeMessage. The callback does nothing when the revoke carries no message.
            it.message?.let { message ->
                if (it.revokeType == RevokeType.P2P_ONE_WAY_DELETE_MSG ||
                    it.revokeType == RevokeType.TEAM_ONE_WAY_DELETE_MSG) return@observeRevokeMessage
                NIMClientMsgEx.revokeMessage(it.message, it.revokeAccount)
            }
        }, register)
        // 最近联系人
        messageService.observeRecentContactDeleted({
            LogUtil.d(TAG, "[registerObservers] observeRecentContactDeleted")
        }, register)
        // 用户信息
        val userService = NIMClient.getService(UserServiceObserve::class.java)
        userService.observeUserInfoUpdate({
            LogUtil.d(TAG, "[registerObservers] observeUserInfoUpdate:" + JSONObject.toJSON(it))
            syncUserInfo(it)
        }, register)
        // 群
        val teamService = NIMClient.getService(TeamServiceObserver::class.java)
        teamService.observeMemberUpdate({
            LogUtil.d(TAG, "[registerObservers] observeMemberUpdate:" + JSONObject.toJSON(it))
            syncMember(it)
        }, register)
        teamService.observeMemberRemove({
            LogUtil.d(TAG, "[registerObservers] observeMemberRemove:" + JSONObject.toJSON(it))
            removeMember(it)
        }, register)
        teamService.observeTeamRemove({
            LogUtil.d(TAG, "[registerObservers] observeTeamRemove:" + JSONObject.toJSON(it))
            removeTeam(it)
        }, register)
        // 聊天室
        val chatRoomService = NIMClient.getService(ChatRoomServiceObserver::class.java)
        chatRoomService.observeOnlineStatus({
            LogUtil.d(TAG, "[registerObservers] observeOnlineStatus ChatRoom:" + JSONObject.toJSON(it))
        }, true)
    }

    /**
     * Copies the app account's avatar and nickname into the NIM profile. Success or failure is
     * only logged and nothing is retried.
     */
    internal fun syncUserInfo() {
        val fields = HashMap<UserInfoFieldEnum, Any?>()
        fields[UserInfoFieldEnum.AVATAR] = UserInfo.getUserInfo().avatar
        fields[UserInfoFieldEnum.Name] = UserInfo.getUserInfo().nickname
        NIMClient.getService(UserService::class.java)
            .updateUserInfo(fields)
            .setCallback(object : RequestCallback<Void?>{
            override fun onSuccess(param: Void?) {
                LogUtil.d(TAG, "[syncUserInfo] updateUserInfo onSuccess")
            }

            override fun onFailed(code: Int) {
                LogUtil.d(TAG, "[syncUserInfo] updateUserInfo onFailed:$code")
            }

            override fun onException(exception: Throwable?) {
                LogUtil.d(TAG, "[syncUserInfo] updateUserInfo onException:$exception")
            }

        })
    }

    /**
     * Fetches the tag list from the server and upserts each tag by id into the local tag table.
     * Failures are ignored, so the table keeps its previous contents.
     */
    internal fun syncTags() {
        UserRepository.getTags(object : OnRepositoryCallback<TagBean>{
            override fun onSuccess(response: TagBean) {
                LogUtil.d(TAG, "[syncTags]:" + JSONObject.toJSON(response))
                response.tags.forEach {
                    TagDBManager.insertOrUpdate(
                        it.tag_id, it.tag_name,
                        it.bg, it.font
                    )
                }
            }

            override fun onFailure(throwable: Throwable?) {

            }

        })
    }

    /**
     * Mirrors NIM profile changes into the local user table keyed by account, storing name and
     * avatar only.
     */
    internal fun syncUserInfo(users: List<NimUserInfo>) {
        users.forEach {
            NIMUserInfoDBManager.insertOrUpdateUserInfo(it.account, it.name, it.avatar)
        }
    }

    /**
     * The team id comes from the first member, so the whole list is treated as one team. Work
     * happens only inside the async tid-to-group lookup, and only for a single-member update.
     * Larger lists resolve the group id and then do nothing.
     */
    internal fun syncMember(members: List<TeamMember>) {
        if(members.isEmpty()) return
        val tid = members.first().tid
        NIMClientTeamEx.queryTargetIdByTid(tid, { targetId ->
            if(members.size == 1) {
                val member = members.first()
                // The cached group nickname is overwritten and saved back only when NIM's team
                // nickname is non-null and differs. Members missing from the cache are skipped.
                IMUserAndTeamCache.getGroupMember(targetId, member.account)?.let { imMember ->
                    member.teamNick?.let {
                        if(imMember.groupNickname != it) {
                            imMember.groupNickname = it
                            IMUserAndTeamCache.addOrUpdateGroupMember(targetId, imMember)
                        }
                    }
                }
                // The member extension is parsed as JSON to read titleId. Invalid JSON, a missing
                // key or a non-numeric value leaves the cached title unchanged. For example,
                // {"titleId":"3"} stores title 3, and the literal string "null" becomes 0.
                member.extension?.let { ex ->
                    runCatching {
                        org.json.JSONObject(ex)
                    }.onSuccess {
                        if(it.has("titleId")) {
                            var titleId = it.getString("titleId")
                            if(titleId == "null") {
                                titleId = "0"
                            }
                            runCatching {
                                titleId.toInt()
                            }.onSuccess { title ->
                                IMUserAndTeamCache.addOrUpdateClubMemberTitle(targetId, member.account!!, title)
                            }
                        }
                    }
                }
                // 延迟后拉取成员资料并通知成员更新
                singleService.execute {
                    // The one-second sleep holds the single worker, so several updates queued
                    // together are fetched one after another, each at least a second apart.
                    Thread.sleep(1000)
                    RemoteRepository.getInstance().getNIMGroupUserInfo(targetId, member.account)
                    // Event code 2022 is posted only after the remote fetch call returns, carrying
                    // the group id and the member account.
                    RxBus.getDefault().post(RxBusEvent(2022, targetId, member.account))
                }
            }
        })
    }

    /**
     * Removing one member deletes that row locally and posts event 2023 with the group id.
     * Removing several reloads the whole group from the server instead of deleting row by row.
     */
    internal fun removeMember(members: List<TeamMember>) {
        if(members.isEmpty()) return
        val tid = members.first().tid
        NIMClientTeamEx.queryTargetIdByTid(tid, { targetId ->
            if(members.size == 1) {
                NIMGroupInfoDBManager.deleteGroupMemberByGroupIdAndUserId(targetId, members.first().account)
                RxBus.getDefault().post(RxBusEvent(2023, targetId))
            }else {
                RemoteRepository.getInstance().getNIMGroupInfo(targetId)
            }
        })
    }

    /**
     * When the cached lookup returns something other than the tid, it is used as the group id
     * directly. When it equals the tid, the group id is resolved asynchronously from the Team
     * object before cleanup.
     */
    internal fun removeTeam(team: Team) {
        val tid = team.id
        val groupId = IMUserAndTeamCache.getGroupIdByTid(tid)
        LogUtil.d(TAG, "[removeTeam] groupId:$groupId tid:$tid")
        if(groupId != team.id) {
            removeTeam(tid, groupId)
        }else {
            NIMClientTeamEx.queryTargetIdByTeam(team, { groupId1 ->
                removeTeam(tid, groupId1)
            })
        }
    }

    /**
     * Cleanup order: the team's recent contact is dropped, React receives a conversation model of
     * type 2 holding only the group id, event 2021 is posted, and the stored group rows are
     * deleted.
     */
    internal fun removeTeam(tid: String, groupId: String) {
        NIMClientMsgEx.deleteRecentContact(tid, SessionTypeEnum.Team)
        val model = ConversationModel()
        val detail = GroupDetailBean()
        detail.group_id = groupId
        model.groupModel = detail
        model.conversationType = 2
        IMConversationModule.nativeToReactUpdateConversation(model)
        RxBus.getDefault().post(RxBusEvent(2021))
        NIMGroupInfoDBManager.deleteGroupByGroupId(groupId)
    }

    /**
     * Clears local user data, the NIM session, the group, member and title caches, the per-user
     * chat-room keys, the mic-seat and red-packet caches, and the React login state. It then shows
     * desc in a dialog over the most recent activity.
     */
    fun logout(desc : String) {
        UserInfo.clearUserInfo()
        NIMClient.getService(AuthService::class.java).logout()
        IMUserAndTeamCache.apply {
            clearGroupMembers()
            clearGroup()
            clearClubMemberTitle()
        }
        val uid = UserInfo.getUserInfo().userId
        MainApplication.getContext().apply {
            // Keys are suffixed with the user id, so this resets only the entries for the id read
            // just above.
            SPUtils.put(this, "chat_room_last_id_$uid", "")
            SPUtils.put(this, "chat_room_quit_time_$uid", 0L)
        }
        MicSeatCache.clear()
        CashRedPacketInfoCache.clear()
        IMConversationModule.reactLoginOut()
        // No dialog is shown when there is no tracked activity or the last one is finishing. The
        // cleanup above has already run in either case.
        ActivityManager.getInstance().lastActivity?.let { activity ->
            if(activity.isFinishing) return

            // Posting at the front of the main looper's queue lets the dialog appear before other
            // pending UI work, even when logout is called from an SDK callback thread.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                CustomDialog.showDialog(activity, SpannableString(desc), false ,true ,object : CustomDialog.DialogListener{
                    // Confirming marks the RTC client as logged out and not minimized, finishes
                    // every activity and posts event 3014. Dismissing does nothing.
                    override fun onPositiveListener() {
                        NIMRtcClient.isMinimize = false
                        NIMRtcClient.isLogout = true
                        ActivityManager.getInstance().finishAllActivity()
                        RxBus.getDefault().post(RxBusEvent(3014))
                    }

                    override fun onNegativeListener() {

                    }
                })
            }
        }
    }
}
