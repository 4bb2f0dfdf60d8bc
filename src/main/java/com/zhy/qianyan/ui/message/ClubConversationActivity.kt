package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.AppViewModel
import app.account2.QianyanRepository
import app.barrage.BarrageContainer
import app.barrage.BarragePanel
import app.barrage.addClubRankListNormalBarrage
import app.cache.ClubCache
import app.cache.UserCache
import app.chat.attachment.QYClubGiftSendMessage
import app.chat.listener.ChatEventListener
import app.chat.manager.ServiceLocator
import app.di.AppContext
import app.gift.GiftViewModel
import app.mc.MCPanel
import app.mc.MCPanelListener
import app.mc.McContainer
import app.message.ActivityEventHandler
import app.message.ChatMcLayoutCallback
import app.message.ChatRedPacketViewModel
import app.message.ClubChatViewModel
import app.message.ClubClickListener
import app.message.ClubStateCallback
import app.message.ClubSupplier
import app.message.ClubTaskClickListener
import app.message.ConversationFragmentInitCoroutine
import app.message.ConversationResultHandler
import app.message.GetClubChatGiftBarrage
import app.message.ClubConversationInitViewCoroutine
import app.message.MessageViewModel
import app.message.ScreenEventHandler
import app.message.clubConversationInitCoroutine
import app.message.getClubInfo
import app.message.requestBuyMc
import app.message.updateGroupChatRemindJoinMC
import app.signing.RequestSigner
import app.ui.binding.ChatBinding
import app.ui.listener.ActionClickListener
import app.user.ChatUser
import rtc.AudioPolicy
import coil.load
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.core.data.model.GiftInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The club's team chat (/app/club_conversation): the conversation list and input, the MC seats, the
 * gift and entrance barrages and the club tasks. The team is looked up first; a team the user is
 * not in closes the screen.
 */
@Router(host = "app", path = "/app/club_conversation", scheme = "qianyan")
@AndroidEntryPoint
class ClubConversationActivity : Hilt_ClubConversationActivity(), MCPanelListener {
    @Inject
    lateinit var appViewModel: AppViewModel
    @Inject
    lateinit var qianyanRepository: QianyanRepository
    lateinit var mBinding: ChatBinding
    val viewModel: MessageViewModel by viewModels()
    private val clubChatViewModel: ClubChatViewModel by viewModels()
    private val giftViewModel: GiftViewModel by viewModels()
    private val redPacketViewModel: ChatRedPacketViewModel by viewModels()

    @Suppress("UNCHECKED_CAST")
    val sessionId: String by lazy(ClubSupplier(0, this) as () -> String)
    /** The club's IM team is the session itself. */
    val teamId: String get() = sessionId
    val groupId: String by lazy { intent.getStringExtra("group_id") ?: "" }
    /** The remove-from-MC records are kept per user, so this is the signed-in user's id. */
    @JvmField
    val chatType = RequestSigner.currentAccount?.userId ?: 0
    @JvmField
    var mcPanel: MCPanel? = null
    @JvmField
    var barragePanel: BarragePanel? = null
    @JvmField
    var groupInfo: ChatGroupInfoEntity? = null
    @JvmField
    var selectedGift: GiftInfo? = null
    @JvmField
    val selectedUserIds = ArrayList<Int>()
    var teamJoined = false

    val conversationFragment: ConversationFragment?
        get() = supportFragmentManager.findFragmentByTag("ConversationFragment") as? ConversationFragment

    /** A gift sent for this club's rank (its team is the notice's target) rises over the chat. */
    private val clubGiftListener = object : ChatEventListener() {
        override fun onClubGiftSendMessage(attachment: QYClubGiftSendMessage?) {
            if (attachment == null || ClubCache.toClubId(attachment.targetId) != ClubCache.toClubId(sessionId)) return
            lifecycleScope.launch { barragePanel?.addClubRankListNormalBarrage(attachment) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                ServiceLocator.getInstance().getCacheStore().setMessageListener(clubGiftListener, false)
            }
        })
        mBinding = ChatBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setInputVisible(false)
        mBinding.ivBack.setOnClickListener(ActionClickListener(1, this))
        mBinding.ivSetting.setOnClickListener(ClubClickListener(0, this))
        mBinding.ivTask.setOnClickListener(ClubTaskClickListener(0, this))
        viewModel.uiState.observe(this, Observer(ClubStateCallback(0, this)::invoke))
        clubChatViewModel.uiState.observe(this, Observer(ScreenEventHandler(0, this)::invoke))
        giftViewModel.stateLiveData.observe(this, Observer(ConversationResultHandler(0, this)::invoke))
        redPacketViewModel.uiState.observe(this, Observer(ActivityEventHandler(0, this)::invoke))
        barragePanel = BarragePanel(BarrageContainer(this, sessionId, groupId), chatBinding = mBinding)
        ServiceLocator.getInstance().getCacheStore().setMessageListener(clubGiftListener, true)
        // The MC panel reads the cached team (its owner, its group id) when it is made.
        lifecycleScope.launch {
            clubConversationInitCoroutine(this@ClubConversationActivity)
            if (teamJoined) with(ClubConversationInitViewCoroutine(this@ClubConversationActivity, McContainer(this@ClubConversationActivity, sessionId, groupId, this@ClubConversationActivity))) { invoke() }
        }
    }

    /** As the group chat's: a minimised room (AudioPolicy.joined) keeps its call; otherwise the room is left with the screen. */
    override fun finish() {
        mcPanel?.registerListener(false)
        ServiceLocator.getInstance().getCacheStore().setMessageListener(clubGiftListener, false)
        if (!AudioPolicy.joined) AppViewModel.leaveNERtc()
        super.finish()
    }

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    fun dismissProgress() = hideLoading()

    /**
     * The cached team gives the title; the club's own info (stars, titles, entrance) is fetched.
     */
    fun bindTeamInfo() {
        val teamInfo = ClubCache.getTeamInfo(teamId) ?: return
        mBinding.tvTitle.text = teamInfo.name
        applyChatBackground()
        lifecycleScope.launch { viewModel.getClubInfo(teamInfo.id, teamInfo.clubId) }
    }

    /**
     * The chat's stored settings, and the team's members: those not yet in UserCache are looked up
     * (MessageRepository.getUserInfoList) and kept there, where the rows' names and avatars and the
     * user card read them.
     */
    fun bindTeamMembers() {
        viewModel.getChatMember(0, groupId, teamId)
        NIMClient.getService(TeamService::class.java).queryMemberList(teamId).setCallback(object : RequestCallback<List<TeamMember>> {
            override fun onSuccess(members: List<TeamMember>) {
                val userIds = ArrayList(members.mapNotNull { it.account.toIntOrNull() }.filter { UserCache.get(it) == null })
                lifecycleScope.launch {
                    for (user in viewModel.messageRepository.getUserInfoList(userIds)) {
                        UserCache.put(ChatUser(user.userId, user.nickname, user.avatar, user.sex, user.level, user.sLevel, user.suffixLevel, user.vip))
                    }
                    conversationFragment?.refreshMessageList()
                }
            }

            override fun onFailed(code: Int) {}

            override fun onException(exception: Throwable) {}
        })
    }

    fun setInputVisible(visible: Boolean) {
        mBinding.chatContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Adds the conversation once; one restored after recreation is kept. */
    fun loadChatHistory() {
        if (conversationFragment != null) return
        val fragment = ConversationFragment.newInstance(
            groupId = groupId,
            sessionId = sessionId,
            name = ClubCache.getTeamInfo(teamId)?.name ?: "",
            sessionTypeEnum = SessionTypeEnum.Team,
            showGift = true
        )
        fragment.chatMcListener = ChatMcLayoutCallback(this)
        lifecycleScope.launch { with(ConversationFragmentInitCoroutine(this@ClubConversationActivity, fragment)) { invoke() } }
    }

    /** After the club's settings screen: the team and the club's info are read again (which refreshes the club's state). */
    fun reloadData() {
        bindTeamInfo()
    }

    fun refreshClubState() {
        mBinding.tvTitle.text = ClubCache.getTeamInfo(teamId)?.name ?: ""
        mcPanel?.refreshSwitchState()
        // The gift barrages sent since the last one shown, once the club's info has given its id.
        val clubId = ClubCache.getTeamInfo(teamId)?.clubId ?: return
        lifecycleScope.launch { GetClubChatGiftBarrage(clubChatViewModel, clubId, AppContext.lastRequestTime)() }
    }

    fun applyChatBackground() {
        val url = ClubCache.getTeamInfo(teamId)?.backgroundUrl ?: return
        if (url.isNotEmpty()) mBinding.ivBackground.load(url)
    }

    // MCPanel calls these back on its container's moduleProxy, which is this screen.
    override fun closeSeatSwitch() {
        // The club's sound switch flips the cached mute flag that the MC panel plays by, as the
        // group chat's does; it is kept on the group's stored info once that is read.
        val info = ClubCache.getTeamInfo(teamId) ?: return
        info.mute = !info.mute
        groupInfo?.let {
            it.isSoundOff = if (info.mute) 1 else 0
            viewModel.updateGroupChatInfo(it)
        }
    }

    override fun joinSeat(seat: Int) {
        mcPanel?.updateSeat(seat)
    }

    override fun clearSeats() {
        conversationFragment?.inputController?.scheduleScroll()
    }

    override fun changeSeatMode(seat: Int, mode: Int) {
        lifecycleScope.launch { requestBuyMc(viewModel, seat, mode) }
    }

    override fun onPanelCreated() {
    }

    override fun onSeatClosed() {
        AppViewModel.leaveNERtc()
    }

    override fun showGiftPanel(target: GiftInfo) {
        mcPanel?.bottomGiftView?.visibility = View.VISIBLE
    }

    override fun sendGift(ids: List<Int>, gift: GiftInfo) {
        // The selection is kept until the gift result reports back (ConversationResultHandler).
        selectedUserIds.clear()
        selectedUserIds.addAll(ids)
        selectedGift = gift
        // The club is the gift's room; the first selected user receives it.
        val clubId = ClubCache.getTeamInfo(teamId)?.clubId ?: 0
        giftViewModel.giveGift(gift.id, gift.num, clubId, ids.first())
    }

    override fun saveRemindRecord(entity: ChatGroupRemindJoinMCEntity) {
        lifecycleScope.launch { viewModel.updateGroupChatRemindJoinMC(entity) }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_VALUE = 0
    }
}
