/*
 * Runs a team chat screen. It reads the session id, group id and title from the launching intent.
 * If the user is not logged in, it first connects to IM; otherwise initSession sets the page up at
 * once when the team is cached, or hands off to an init coroutine. Setup wires the title,
 * background, mic panel, gift barrage, click handlers and three view-model observers, and
 * registers team, member and message listeners that are removed on destroy or when leaving. As
 * MCPanelListener, the activity takes callbacks from the mic panel for seats, gifts, remind
 * records and the sound switch.
 */
package com.zhy.qianyan.ui.message

import app.AppViewModel
import app.toast.ToastUtils
import E9.TagPicker
import app.message.ChatRedPacketViewModel
import app.message.GroupLayoutListener
import app.message.MessageViewModel
import app.signing.RequestSigner
import app.barrage.BarrageContainer
import app.barrage.BarragePanel
import app.mc.MCPanel
import app.mc.MCPanelListener
import app.mc.McContainer
import app.message.ActivityEventHandler2
import app.message.BaseActivityClickListener
import app.message.GroupConversationInitCoroutine
import app.message.InsertChatRemoveMcCoroutine
import app.message.InsertGroupChatRemindJoinMcCoroutine
import app.message.ActivityResultHandler
import app.message.fetchGroupDetail
import app.message.MultiActivityResultHandler
import app.message.QueryChatRemoveMC
import app.message.RedPacketAndCityHandler
import app.message.queryGroupRemindJoinCoroutine
import app.message.requestBuyMc
import app.message.updateGroupChatRemindJoinMC
import app.ui.binding.GroupChatBinding
import app.ui.binding.GroupConversationBinding
import app.chat.sticker.ConnectImViewModel
import app.flags.ImageLoadHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.database.util.setStatusBarDarkMode
import app.dialog2.AlertDialogBuilder
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.core.data.model.GiftInfo
import app.chat.Login
import app.chat.MessageHelper
import app.chat.RtcManager
import dagger.hilt.android.AndroidEntryPoint
import rtc.AudioPolicy
import app.cache.ClubCache
import app.gift.GiftViewModel
import app.chat.attachment.ChatGiftMessage
import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import app.flags.KeyboardResizeHelper
import app.chat.manager.ServiceLocator
import app.chat.listener.ChatEventListener
import team.listener.TeamEventListener
import team.listener.TeamMemberEventListener
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@Router(host = "app", path = "/app/group_conversation", scheme = "qianyan")
@AndroidEntryPoint
class GroupConversationActivity : Hilt_GroupConversationActivity(), MCPanelListener {

    lateinit var mBinding: GroupConversationBinding
    @Inject
    lateinit var mAppViewModel: AppViewModel
    @JvmField
    var mcManager: MCPanel? = null
    @JvmField
    var giftPlayer: BarragePanel? = null
    val groupViewModel: MessageViewModel by viewModels()
    var isJoined = false
    @JvmField
    var groupInfo: ChatGroupInfoEntity? = null


    /**
     * Read once when the activity is constructed; it is 0 when RequestSigner has no current
     * account.
     */
    @JvmField
    val currentUserId = RequestSigner.currentAccount?.userId ?: 0
    /**
     * Lazy, so the intent is read only on first use after creation; a missing extra gives an empty
     * string.
     */
    val sessionId: String by lazy { intent.getStringExtra("session_id") ?: "" }
    /**
     * Expected to carry a "group_" prefix, which loadGroupData, showGiftPanel and sendGift strip
     * before toInt, e.g. "group_42" becomes 42.
     */
    val groupId: String by lazy { intent.getStringExtra("group_id") ?: "" }
    private val chatTitle: String by lazy { intent.getStringExtra("group_name") ?: "" }

    private val giftViewModel: GiftViewModel by viewModels()
    /**
     * Holds the gift of the last sendGift call until the gift view model reports giveGiftSuccess.
     */
    @JvmField
    var selectedGift: GiftInfo? = null
    @JvmField
    var groupName = ""
    /**
     * Recipients of the pending gift, filled by sendGift and cleared on success.
     */
    @JvmField
    val selectedUserIds = ArrayList<Int>()

    private val mcViewModel: ChatRedPacketViewModel by viewModels()
    private val guideViewModel: ConnectImViewModel by viewModels()


    /**
     * Both callbacks act only for teams whose id equals this screen's sessionId.
     */
    private val teamListener = object : TeamEventListener() {
        // Treats an update of this team as the end of the chat: it mutes local audio if the panel
        // asks, drops the recent contact, returns RESULT_OK and calls the overridden finish, so
        // the on-seat check still applies.
        override fun onTeamUpdated(team: Team) {
            if (team.id != sessionId) return
            if (mcManager?.shouldAutoClose() == true){
                RtcManager.enableLocalAudio2(false)
            }
            MessageHelper.deleteRecentContact(
                    sessionId,
                    SessionTypeEnum.Team
            )
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Refreshes the title and sound state only after isJoined is set, because before that the
        // views and panel may not be set up.
        override fun onTeamsUpdated(teams: List<Team>) {
            for (team in teams) {
                if (team.id == sessionId) {
                    if (isJoined) {
                        updateGroupTitle()
                        mcManager?.refreshSoundState()
                    }
                }
            }
        }
    }




    private val teamMemberListener = object : TeamMemberEventListener() {

        override fun onMembersRemoved(members: List<TeamMember>) {
            conversationFragment?.refreshMessageList()
        }
    }

    private val mFilterMsgObserver = object : ChatEventListener() {

        // Only custom ChatGift attachments of this session reach the barrage player; any other
        // message returns early.
        override fun onMessageRead(message: IMMessage) {
            if (message.sessionId != sessionId) return
            if (message.msgType != MsgTypeEnum.custom) return
            val attachment = message.attachment ?: return
            if (attachment is BaseAttachment) {
                if (attachment.type != AttachmentType.ChatGift) return
                if (attachment is ChatGiftMessage) {
                    giftPlayer?.addGiftAnimUrl(attachment.giftImg)
                }
            }
        }

        override fun onMessageUpdated(message: IMMessage) {
            // Only a notice of this session bans the user from this group's mic.
            if (message.sessionId != sessionId) return
            // 1000 * 60 * 30 = 1,800,000 ms, so the ban ends 30 minutes from now. The same date is
            // stored in the database and on the panel so the switch state matches it.
            val date = Date(System.currentTimeMillis() + 1000 * 60 * 30)
            lifecycleScope.launchWhenCreated {
                InsertChatRemoveMcCoroutine(groupViewModel, groupId, currentUserId, date)()
            }
            mcManager?.lastRemindDate = date
            mcManager?.refreshSwitchState()
            ToastUtils.showToast(this@GroupConversationActivity, "\u4f60\u5df2\u88ab\u4e0b\u9ea6\uff0c30\u5206\u949f\u540e\u624d\u53ef\u518d\u62a2\u9ea6~")
        }

    }

    /**
     * Calls super.finish() directly, which skips the on-seat dialog in the overridden finish.
     */
    fun finishAndCleanUp(activity: GroupConversationActivity) {
        AppViewModel.leaveNERtc()
        activity.registerTeamObservers(false)
        activity.mcManager?.registerListener(false)
        super.finish()
    }

    /**
     * Looked up by tag on each access. It is null until the add transaction from
     * addConversationFragment has run.
     */
    val conversationFragment: ConversationFragment?
        get() = supportFragmentManager.findFragmentByTag("ConversationFragment") as? ConversationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregisters the listeners on destroy too. This covers exits that don't go through
        // finish.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                registerTeamObservers(false)
            }
        })
        mBinding = GroupConversationBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarDarkMode(false, true)
        val statusBarPlaceholder = mBinding.statusBarPlaceholder
        val layoutParams = statusBarPlaceholder.layoutParams
        val resources = statusBarPlaceholder.context.resources
        // Sizes the placeholder to the system status bar height, looked up as the platform dimen
        // "status_bar_height".
        layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        statusBarPlaceholder.layoutParams = layoutParams
        KeyboardResizeHelper(this)
        val rect = Rect()
        // The background height is the visible frame's bottom minus top, measured once here.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rect.bottom - rect.top
        mBinding.ivBackground.layoutParams.height = screenHeight

        // When not logged in, ActivityEventHandler2 handles the connect state; otherwise the
        // session starts at once.
        if (!Login.isLoggedIn()){
            guideViewModel.getImTokenAndConnect()
            guideViewModel.state.observe(this, Observer(ActivityEventHandler2(this, 1)::invoke))
        }else{
            initSession()
        }
    }

    fun initSession() {
        // Leaves a joined RTC room only when it belongs to a different session.
        if (AudioPolicy.joined){
            if (AudioPolicy.roomId != sessionId){
                AppViewModel.leaveNERtc()
            }

        }
        // A cached team lets the page be set up at once; otherwise the coroutine below does the
        // work.
        if (ClubCache.getTeamInfo(sessionId)!=null){
            isJoined = true
            setupListeners()
            loadGroupData()
            registerTeamObservers(true)
            addConversationFragment()
        }
        if (!isJoined){
            // 群信息未缓存时先拉取，再初始化页面
            lifecycleScope.launchWhenCreated {
                GroupConversationInitCoroutine(this@GroupConversationActivity)
            }
        }
    }

    fun loadGroupData() {

        // Strips the prefix; if nothing is left, as with a missing extra or a bare "group_", the
        // screen closes.
        val id = groupId.replace("group_", "")

        if (id.isEmpty()){
            finish()
            return
        }
        groupViewModel.fetchGroupDetail(groupId)
        groupViewModel.getChatRoomInfo(id.toInt(),2)

        lifecycleScope.launchWhenCreated { groupViewModel.queryGroupRemindJoinCoroutine(groupId, currentUserId) }
        groupViewModel.getChatMember(currentUserId, groupId, sessionId)
        giftViewModel.loadGifts()
    }

    fun addConversationFragment() {
        // Skips adding when a fragment with this tag already exists, such as one restored after
        // recreation, so there are never two.
        if (conversationFragment == null) {
            val fragment = ConversationFragment.newInstance(
                    groupId = groupId,
                    sessionId = sessionId,
                    name = chatTitle,
                    sessionTypeEnum = SessionTypeEnum.Team
            )
            // The mic listener is set only on the new instance created here.
            fragment.chatMcListener = GroupLayoutListener(this)
            val fragmentInsert = supportFragmentManager
            fragmentInsert.commit {
                add(R.id.fragmentContainer, fragment, "ConversationFragment")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupListeners() {
        updateGroupTitle()
        loadGroupAvatar()
        val mcPanel = McContainer(this, sessionId, groupId,this)

        lifecycleScope.launchWhenCreated {
            initMcPanelInBackground(mcPanel)
        }
        giftPlayer = BarragePanel(BarrageContainer(this,sessionId,groupId), groupBinding = GroupChatBinding.bind(mBinding.root))
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivSetting.setOnClickListener(BaseActivityClickListener(this, 1))
        mBinding.ivAddTag.setOnClickListener {
            TagPicker().showTagDialog(this@GroupConversationActivity,currentUserId,1,sessionId, 0) { _, name, _ ->
                mBinding.tvTag.text = name
            }
        }
        // Each view model's state first goes to its handler object; the lambdas below then act
        // only on the success fields.
        groupViewModel.uiState.observe(this, Observer(ActivityResultHandler(this, 0)::invoke))
        giftViewModel.stateLiveData.observe(this) {
            MultiActivityResultHandler(this, 0).invoke(it)
            // Clears the pending selection only when the state reports giveGiftSuccess.
            if (it?.giveGiftSuccess == null) {
                return@observe
            }
            selectedUserIds.clear()
            selectedGift = null
        }
        mcViewModel.uiState.observe(this) {
            RedPacketAndCityHandler(this, 0).invoke(it)
            // A successful red packet reloads the message list so the new message shows.
            if (it?.sendGiftRedPacketSuccess == null) {
                return@observe
            }
            conversationFragment?.refreshMessageList()
        }



    }


    override fun joinSeat(index: Int) {
        mcManager?.updateSeat(index)
    }

    override fun clearSeats() {
        conversationFragment?.inputController?.scheduleScroll()
    }

    override fun changeSeatMode(money: Int,seatCount: Int) {
        // Runs in lifecycleScope, so the purchase call is cancelled if the activity is destroyed.
        lifecycleScope.launch { requestBuyMc(groupViewModel, money, seatCount) }
    }

    override fun finish() {
        // If AudioPolicy.joined is true, it unregisters and closes at once. Otherwise a user on a
        // seat must confirm first, and anyone else goes through finishAndCleanUp.
        if (AudioPolicy.joined){
            registerTeamObservers(false)
            mcManager?.registerListener(false)
            super.finish()
        }else{
            val manager = mcManager
            if (manager != null && manager.isOnSeat) {
                val dialog = AlertDialogBuilder(this).apply {
                    setTitle("提示")
                    setMessage("你正在麦上，是否要离开群？")
                    setPositiveText("是的")
                    // Confirming releases the fragment's resources here, because onBackPressed
                    // skips that step when this dialog will appear.
                    setPositiveButton {
                        conversationFragment?.releaseResources()
                        finishAndCleanUp(this@GroupConversationActivity)
                    }
                    setNegativeText("取消")
                    setNegativeButton {

                    }
                }
                dialog.show()
            } else {
                finishAndCleanUp(this@GroupConversationActivity)
            }
        }


    }


    fun registerTeamObservers(register: Boolean) {

        //团队监听
        ServiceLocator.getInstance().getBookStore().updateAListener(teamListener,register)
        //团队成员监听
        ServiceLocator.getInstance().getBookStore().updateBListener(teamMemberListener,register)
        //消息监听
        ServiceLocator.getInstance().getCacheStore().setMessageListener(mFilterMsgObserver,register)

    }
    fun loadGroupAvatar() {
        val club = ClubCache.getTeamInfo(sessionId)
        //群组信息
        club?.let {group->
            val imageView = mBinding.ivBackground as ImageView
            ImageLoadHelper.load(imageView, group.icon) {
                placeholder(R.drawable.placeholder_avatar)
                error(R.drawable.placeholder_avatar)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun updateGroupTitle() {
        val club = ClubCache.getTeamInfo(sessionId)
        //群组信息
        club?.let {
            // Names shorter than 6 characters are kept whole; longer ones keep 5 characters plus
            // "...". For example, "ABCDEFG" with 12 members shows "ABCDE...(12)".
            val title = if (it.name.length < 6) {
                it.name
            } else {
                it.name.subSequence(0, 5).toString() + "..."
            }
            mBinding.tvRoomName.text = "$title(${it.memberCount})"
        }

    }


    override fun onSeatClosed() {
        AppViewModel.leaveNERtc()
    }

    override fun saveRemindRecord(entity: ChatGroupRemindJoinMCEntity) {
        // A record with no id is inserted as new; one with an id is updated in place.
        if (entity.id == null) {
            lifecycleScope.launch { InsertGroupChatRemindJoinMcCoroutine(
                groupViewModel,
                entity.userId,
                entity.ownerDate,
                entity.vipDate
            )() }
        }else{
            lifecycleScope.launch { groupViewModel.updateGroupChatRemindJoinMC(entity) }
        }
    }

    override fun closeSeatSwitch() {

        val info = ClubCache.getTeamInfo(sessionId)
        // Flips the cached mute flag and maps the new value to 1 or 0. For example, mute false
        // becomes true, giving 1. With no cached team the value is 0 and the cache is left alone.
        val soundOff = if (info != null) {
            val mute = !info.mute
            info.mute = mute
            if (mute) 1 else 0
        } else {
            0
        }

        // The value is saved only if groupInfo has been loaded.
        groupInfo?.let {
            it.isSoundOff = soundOff
            groupViewModel.updateGroupChatInfo(it)
        }

    }

    override fun onPanelCreated() {
        lifecycleScope.launch { QueryChatRemoveMC(
            groupViewModel,
            groupId,
            currentUserId,
        )() }
    }

    override fun showGiftPanel(gift: GiftInfo) {
        val id = groupId.replace("group_","").toInt()
        mcViewModel.sendGiftRedPacket(id, 2, listOf(gift))
    }

    override fun sendGift(users: List<Int>, gift: GiftInfo) {
        selectedUserIds.clear()
        selectedUserIds.addAll(users)
        selectedGift = gift
        // Stores all recipients but passes only the first to giveGift; the list must not be empty,
        // since first() throws on an empty list.
        giftViewModel.giveGift(gift.id, gift.num, groupId.replace("group_","").toInt(), users.first())
    }

    override fun onBackPressed() {
        // The fragment's resources are released before default back handling, which ends in
        // finish(), unless an on-seat confirmation will be shown first.
        val manager = mcManager
        // Uses the same test as finish, so resources are released here only when finish will not
        // show the confirmation dialog.
        if (AudioPolicy.joined || manager == null || !manager.isOnSeat) {
            conversationFragment?.releaseResources()
        }
        super.onBackPressed()
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
