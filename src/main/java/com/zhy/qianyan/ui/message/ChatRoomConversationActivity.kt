/*
 * Shows a team chat room conversation screen and keeps it in step with team events. onCreate sizes
 * the status bar spacer and background, then either starts an IM connection and lets MultiHandler
 * react to its state, or calls initConversation straight away. initConversation leaves any joined
 * audio session and reads the member count. If the team is in ClubCache, it binds views, fetches
 * group info, registers the team listeners and adds the ConversationFragment; otherwise
 * ChatRoomInitLoader runs once the screen starts. A Timer runs ChatRoomPollTask repeatedly, and
 * onDestroy unregisters the listeners and cancels that timer.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import app.chat.sticker.ConnectImViewModel
import app.chat.sticker.ConnectImViewModel as ImConnectViewModel
import app.ui.adapter2.ImageLoadHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import rtc.AudioPolicy
import app.cache.ClubCache
import app.chat.Login
import app.chat.MessageHelper
import coil.Coil
import coil.request.ImageRequest
import app.article.collection.MultiHandler
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import common.AvatarUrlProvider
import common.ChatRoomExtraProvider
import common.MemberCountProvider
import app.ui.binding.ChatRoomBinding
import java.util.Timer
import javax.inject.Inject
import team.listener.TeamEventListener
import team.listener.TeamMemberEventListener
import app.message.ChatRoomBackgroundCallback
import app.message.ChatRoomClickListener
import app.message.ChatRoomGroupProvider
import app.message.ChatRoomInitDataCoroutine
import app.message.ChatRoomInitLoader
import app.message.ChatRoomMemberCountCallback
import app.message.ChatRoomMultiSupplier
import app.message.ChatRoomNoticeCoroutine
import app.message.ChatRoomNoticeHideClickListener
import app.message.ChatRoomPollTask
import app.message.ChatRoomSessionIdProvider
import app.message.ChatRoomViewModel
import app.message.CurrentUserIdProvider
import app.message.MessageViewModel
import app.database.util.setStatusBarDarkMode
import app.account2.AccountRepository as ChatRepository
import app.chat.manager.ServiceLocator
import app.flags.KeyboardResizeHelper
import app.signing.resolveImageUrl
import app.AppViewModel
import androidx.lifecycle.lifecycleScope

@Router(scheme = "qianyan", host = "app", path = "/app/chat_room")
class ChatRoomConversationActivity : Hilt_ChatRoomConversationActivity() {
    /**
     * Assigned in onCreate before any other method reads it; bindViews, loadTeamAvatar and
     * updateTitle all depend on that.
     */
    lateinit var mBinding: ChatRoomBinding

    @Inject
    lateinit var mAppViewModel: AppViewModel

    @Inject
    lateinit var mChatRepository: ChatRepository

    val messageViewModel: MessageViewModel by viewModels()
    val chatRoomViewModel: ChatRoomViewModel by viewModels()
    val loginViewModel: ConnectImViewModel by viewModels()
    /**
     * Each provider is a Kotlin lazy, so its supplier runs once on first access and later reads
     * return the cached value.
     */
    val sessionIdProvider = lazy(ChatRoomSessionIdProvider(this))
    val groupIdProvider = lazy(ChatRoomGroupProvider(0, this))
    val groupNameProvider = lazy(ChatRoomMultiSupplier(0, this))
    val avatarUrlProvider = lazy(AvatarUrlProvider(this, 1))
    /**
     * Filled in initConversation before bindViews calls updateTitle, so the title shows this
     * count.
     */
    var memberCount = 0
    val memberCountProvider = lazy(MemberCountProvider(this, 1))
    val sessionTypeProvider = lazy(ChatRoomExtraProvider(1, this))
    val currentUserIdProvider = lazy(CurrentUserIdProvider())
    /**
     * True only when ClubCache had the team at init; it decides whether the fallback loader runs
     * and whether batch team updates reload the list.
     */
    var hasGroupInfo = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val teamListener = object : TeamEventListener() {
        // Any update to the team of this session removes its recent contact, sets result 1001 and
        // closes the screen.
        override fun onTeamUpdated(team: Team) {
            val sessionId = sessionId()
            if (team.id != sessionId) return
            val sessionType = SessionTypeEnum.Team
            MessageHelper.deleteRecentContact(sessionId, sessionType)
            setResult(1001)
            finish()
        }

        // Each matching entry triggers its own reload, so a batch naming this team twice reloads
        // twice; nothing happens before group info was found.
        override fun onTeamsUpdated(teams: List<Team>) {
            teams.forEach { team ->
                if (team.id == sessionId() && hasGroupInfo) {
                    mAppViewModel.getChatRoomList(currentUserIdProvider.value as Int)
                }
            }
        }
    }

    val memberListener = object : TeamMemberEventListener() {
        // Refreshes on every removal event without checking the team; if the fragment is not
        // attached yet the safe call skips it.
        override fun onMembersRemoved(members: List<TeamMember>) {
            findConversationFragment()?.refreshMessageList()
        }
    }

    /**
     * Uses the same tag that addConversationFragment commits with, so it returns null until that
     * commit has run.
     */
    fun findConversationFragment(): ConversationFragment? {
        return supportFragmentManager.findFragmentByTag("ConversationFragment") as? ConversationFragment
    }

    fun sessionId(): String {
        return sessionIdProvider.value as String
    }

    /**
     * Kept so onDestroy can cancel it; it stays null while the IM login path has not reached
     * initConversation.
     */
    var pollTimer: Timer? = null

    fun initConversation() {
        // Any joined audio session is left before the chat room opens.
        if (AudioPolicy.joined) {
            AppViewModel.leaveNERtc()
        }
        // Must run before bindViews, because updateTitle reads memberCount.
        memberCount = memberCountProvider.value
        ClubCache.getTeamInfo(sessionId())?.let {
            hasGroupInfo = true
            bindViews()
            fetchGroupInfo()
            registerListeners(true)
            addConversationFragment()
        }
        // Reached only when the team was not cached; the loader starts once the lifecycle reaches
        // STARTED.
        if (!hasGroupInfo) {
            lifecycleScope.launchWhenStarted { ChatRoomInitLoader(this@ChatRoomConversationActivity).run() }
        }
        //1秒后开始，每10分钟执行一次
        val timer = Timer().apply {
            schedule(
                ChatRoomPollTask(this@ChatRoomConversationActivity),
                1000L,
                600000L
            )
        }
        pollTimer = timer
    }

    fun fetchGroupInfo() {
        // A group id such as "group_42" becomes 42 here; a remainder that is not an integer makes
        // toInt throw NumberFormatException.
        messageViewModel.getChatRoomInfo(
            (groupIdProvider.value as String).replace("group_", "").toInt(),
            2
        )
        lifecycleScope.launchWhenStarted { ChatRoomInitDataCoroutine(this@ChatRoomConversationActivity)() }
    }

    fun addConversationFragment() {
        var conversationFragment = findConversationFragment()
        // Adding only when no tagged fragment exists keeps a restored fragment from being
        // duplicated after recreation.
        if (conversationFragment == null) {
            conversationFragment = ConversationFragment.newInstance(
                groupId = groupIdProvider.value as String,
                sessionId = sessionId(),
                name = groupNameProvider.value as String,
                sessionTypeEnum = SessionTypeEnum.Team
            )
            supportFragmentManager.commit {
                add(2131296972, conversationFragment, "ConversationFragment")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindViews() {
        updateTitle()
        val avatarImage = mBinding.avatarImage
        val avatarUrl = resolveImageUrl(avatarUrlProvider.value)
        val imageLoader = Coil.imageLoader(avatarImage.context)
        val request = ImageRequest.Builder(avatarImage.context).data(avatarUrl)
        ImageLoadHelper.loadImage(request, avatarImage, 2131231676, 2131231676, imageLoader)
        loadTeamAvatar()
        lifecycleScope.launchWhenStarted { ChatRoomNoticeCoroutine(this@ChatRoomConversationActivity)() }
        // The cancel button goes through onBackPressed, so it also releases the fragment's
        // resources.
        mBinding.cancelButton.setOnClickListener { onBackPressed() }
        mBinding.infoButton.setOnClickListener(ChatRoomClickListener(0, this))
        mBinding.noticeHideButton.setOnClickListener(ChatRoomNoticeHideClickListener(this))
        messageViewModel.uiState.observe(
            this,
            Observer(ChatRoomBackgroundCallback(
                this,
                0
            )::invoke)
        )
        mAppViewModel.chatRoomState.observe(
            this,
            Observer(ChatRoomMemberCountCallback(this, 0)::invoke)
        )
    }

    /**
     * Passing true registers both listeners and false removes them; initConversation and onDestroy
     * call it as a pair.
     */
    fun registerListeners(register: Boolean) {
        ServiceLocator.getInstance().getBookStore().updateAListener(teamListener, register)
        ServiceLocator.getInstance().getBookStore().updateBListener(memberListener, register)
    }

    fun loadTeamAvatar() {
        ClubCache.getTeamInfo(sessionId())?.let { team ->
            val backgroundImage = mBinding.backgroundImage
            val imageLoader = Coil.imageLoader(backgroundImage.context)
            val request = ImageRequest.Builder(backgroundImage.context).data(team.icon)
            ImageLoadHelper.loadImage(request, backgroundImage, 2131231240, 2131231240, imageLoader)
        }
    }

    /**
     * Resources are released before the default back handling finishes the screen.
     */
    override fun onBackPressed() {
        findConversationFragment()?.releaseResources()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also runs when the listeners were never registered, for example while the IM login was
        // still pending.
        registerListeners(false)
        pollTimer?.cancel() // 取消定时器
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    fun updateTitle() {
        // A group named "Book Club" with memberCount 12 gives the title "Book Club(12)".
        val title = groupNameProvider.value as String + "(${memberCount})"
        mBinding.titleText.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ChatRoomBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarDarkMode(false, true)
        mBinding.statusBarView.updateLayoutParams<ViewGroup.LayoutParams> {
            val resources = mBinding.statusBarView.context.resources
            // getIdentifier returns 0 if the system dimen is missing, and getDimensionPixelSize
            // then throws Resources.NotFoundException.
            height = resources.getDimensionPixelSize(
                resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
            )
        }
        KeyboardResizeHelper(this)
        // 获取 DecorView
        val decorView = window.decorView
        // 获取显示区域
        val rect = android.graphics.Rect()
        decorView.getWindowVisibleDisplayFrame(rect)

        // 更新布局
        val layoutParams = mBinding.backgroundImage.layoutParams
        // The background height is set to the visible frame height, e.g. a frame from top 0 to
        // bottom 2200 gives 2200.
        layoutParams.height = rect.bottom - rect.top

        // Without an IM login, initConversation is left to the MultiHandler observer after the
        // connection state changes.
        if (Login.isLoggedIn().not()) {
            //IM需要重新登录
            loginViewModel.getImTokenAndConnect()
            loginViewModel.state.observe(this, Observer(MultiHandler(1, this)::invoke))
        } else {
            initConversation()
        }
    }
}
