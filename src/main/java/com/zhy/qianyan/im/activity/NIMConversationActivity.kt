/*
 * Hosts one instant-messaging conversation, either one-to-one (P2P) or a group or club chat,
 * around a MessageFragment that holds the message list. The intent extras are read while the
 * layout is chosen, then onCreate sets up the title area, the fragment and the microphone panel,
 * sends ViewModel requests and observes their LiveData results, which fill in the title, member
 * count, manager, voice mode, background, adverts and the P2P profile card. Later changes arrive
 * as RxBus events in rxCall, which edits the cached detail in place and refreshes views. The
 * MicrophonePanel calls back through MicrophoneModuleProxy to reach the fragment, the permission
 * check and the VIP refresh. Leaving goes through finish(), which closes at once when the room is
 * minimized or logged out and otherwise lets the panel ask for confirmation.
 */
package com.zhy.qianyan.im.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat

import com.alibaba.fastjson.JSONObject
import com.jaeger.library.StatusBarUtil
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.nineoldandroids.animation.ObjectAnimator
import com.zhy.qianyan.BaseActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.activity.ClubDetailActivityKt
import com.zhy.qianyan.chatroom.activity.GroupChatDetailActivity
import com.zhy.qianyan.chatroom.activity.SetBackgroundActivity
import com.zhy.qianyan.chatroom.bean.ChatAdvertData
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.chatroom.bean.ClubMemberBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.im.bean.ChatGiftAnimData
import com.zhy.qianyan.im.extension.ChatGiftMessage
import com.zhy.qianyan.im.extension.QYClubGiftSendMessage
import com.zhy.qianyan.im.extension.UserMicrophoneMessage
import com.zhy.qianyan.im.fragment.MessageFragment
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.MicSeatCache
import com.zhy.qianyan.im.listener.ConversationCallback
import com.zhy.qianyan.im.manager.NIMChatMicrophoneManager
import com.zhy.qianyan.im.manager.NIMRtcClient
import com.zhy.qianyan.im.module.MicrophoneContainer
import com.zhy.qianyan.im.module.MicrophoneModuleProxy
import com.zhy.qianyan.im.module.microphone.MicrophonePanel
import com.zhy.qianyan.im.repository.bean.TagBean
import com.zhy.qianyan.im.repository.bean.UserInfo
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.im.repository.local.TagDBManager
import com.zhy.qianyan.im.repository.local.UserInfoDBManager
import com.zhy.qianyan.im.ui.ChatGiftAnimView
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.im.ui.RushBarrageView
import com.zhy.qianyan.im.ui.RushListDialog
import com.zhy.qianyan.im.viewmodel.ConversationModel
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.AndroidBug5497Workaround
import com.zhy.qianyan.utils.CalendarUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.QYReportDialog


import org.json.JSONArray

/**
 * Keeps the screen's state in fields that are shared by the LiveData observers, the RxBus handler
 * and the click handler. Fields that only apply to groups stay at their defaults in P2P, because
 * their setters run only on group and club paths.
 */
@SuppressLint("SetTextI18n")
class NIMConversationActivity : BaseActivity(), View.OnClickListener, MicrophoneModuleProxy {

    /**
     * 会话类型
     */
    private lateinit var mConversationType: SessionTypeEnum

    /**
     * TargetId
     */
    private lateinit var mTargetId: String

    /**
     * Tid 音视频用的ID(群ID和targetId不一致，所以需要群ID去查询)
     */
    private lateinit var mTid: String

    /**
     * 会话标题
     */
    private lateinit var mTitle: String

    /**
     * Message list fragment, created or recovered from the fragment manager in enterFragment. Most
     * forwarded calls go to it (keyboard, microphone status, gifts, adverts). It is null until
     * initData runs, so every use goes through ?.
     */
    private var mFragment: MessageFragment? = null

    /**
     * Points at either the club title view or the group title view, chosen in initView. It stays
     * null in P2P, so setChatTitle and setChatMemberCount change nothing there.
     */
    private var mTvGroupName: TextView? = null

    /**
     * Chat background image. initView sets a bundled default, and it is replaced when the
     * background request returns or a background-change event (3015) arrives.
     */
    private lateinit var mIvChatBg: ImageView

    /**
     * Created only for group and club chats in initView and null in P2P. Whether it is null also
     * decides which path onKeyDown and finish take.
     */
    private var microphonePanel: MicrophonePanel? = null

    /**
     * Detail of the current group or club; for clubs it is the same object as clubChatDetailBean.
     * The member-list and name handlers in rxCall edit it in place and do nothing while it is
     * still null.
     */
    private var groupDetailBean: GroupDetailBean? = null

    /**
     * User id of the manager found by getManager or set by setManagerSuccess; 0 until one is
     * found. It is passed to the panel and to the club detail screen.
     */
    private var managerId: Int = 0

    private var managerName: String = ""

    // 是否是管理
    private var isManager: Boolean = false

    /**
     * True when the logged-in user created the group or club. Both detail observers set it.
     */
    private var isOwner:Boolean = false

    /**
     * Club detail, set only by the club observer. rushList and the club_sn counter need it, and
     * rushList returns early while it is null.
     */
    private var clubChatDetailBean: ClubChatDetailBean? = null

    /**
     * Last voice mode received from a detail result or a mode-change event. The club observer
     * shows the first-time guide only when it is 1, and the value is passed on to
     * GroupChatDetailActivity.
     */
    private var microphoneStatus: Int = 0

    /**
     * Profile of the other party in a P2P chat. The avatar click uses it for the club flag, and
     * closing the card uses it to store the hide flag.
     */
    private var userInfo: UserInfo? = null

    /**
     * Created on the first rushList call and reused for every later one.
     */
    private var rushListDialog: RushListDialog? = null

    /**
     * Id of the current background goods item, kept up to date by the background request and the
     * 3015 event. It is passed to the background and detail screens so they start from the current
     * choice.
     */
    private var chatBackgroundId: Int = 0

    /**
     * Set through the proxy or by the overdue dialog's buy-VIP button. onResume reads it once,
     * clears it and refreshes VIP state, so the refresh runs only when returning from a purchase
     * flow started here.
     */
    private var isMicrophoneOpenVip: Boolean = false

    /**
     * Top advert card from the last advert result; enterAdvert reads it when the banner is tapped.
     */
    private var advertData: ChatAdvertData.ResultBean.AdvertData? = null

    /**
     * Makes sure the advert request is sent only once, even though either detail observer can fire
     * more than once.
     */
    private var isRequestAdvert = false

    //我的CP 1:是, 0:否
    private var mMyCp = 0

    //CP标题图标，mMyCp为1时显示在标题栏
    private var mIMCpIcon = ""

    /**
     * Count shown after the title by setChatMemberCount. It starts at 1, is replaced by the count
     * from the detail result, and is then changed up or down by membership events.
     */
    private var memberCount = 1

    /**
     * Five-second countdown that ticks every second and drives the button label on the first-time
     * voice guide. The club observer starts it; cancelHideGuide and onDestroy stop it.
     */
    private val mTimer = object : CountDownTimer(5 * 1000L, 1000) {
        override fun onFinish() {
            //群聊天界面第一次打开指引
            clGuide.visibility = View.GONE
            // Storing this flag keeps the guide from showing again, because the club observer
            // shows it only while this key is not true.
            SPUtils.put(this@NIMConversationActivity, "group_chat_guide_new", true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Remaining milliseconds are divided by 1000, rounding down, and then 1 is added. For
            // example, 4300 ms left gives 4 + 1 = 5s, so the label never reads 0s before onFinish
            // hides the guide.
            tvGuideSure.text = "我知道了(" + ((millisUntilFinished / 1000) + 1) + "s)"
        }

    }

    /**
     * Sends every network request made by this screen; the results come back through the LiveData
     * observed in initObserver.
     */
    private val viewModel: ConversationModel by viewModels()

    /**
     * Entry points that build the launch intent. The extra keys set here must match the ones
     * parseIntentData reads.
     */
    companion object {

        // Request code for the voice and camera permission request. onRequestPermissionsResult
        // joins the room or reports failure only for this code.
        private const val REQUEST_CODE = 1
        // Length in milliseconds of both advert slide animations.
        private const val DURATION = 500L

        /**
         * 启动会话界面入口函数
         *
         * @param context  应用上下文
         * @param targetId 会话 id, p2p-请设置为对方的帐号ID,群聊-群id
         * @param type     会话类型，0-P2P，其他-群聊
         * @param title    用于显示的会话标题
         */
        fun start(context: Context, targetId: String, type: Int, title: String) {
            // Looks up the tid for the group id so it can be compared with the room the microphone
            // manager joined last.
            val tidByGroupId = IMUserAndTeamCache.getTidByGroupId(targetId)
            //当前直播间ID和新的直播间ID不一样时，需要挂断
            if (type == 1) {
                // Runs only when the type is exactly 1. If a minimized voice room is still open
                // and belongs to a different, non-empty room id, that room is closed before the
                // new chat opens.
                if (NIMRtcClient.isMinimize && tidByGroupId != NIMChatMicrophoneManager.lastTargetId &&
                    NIMChatMicrophoneManager.lastTargetId.isNotEmpty()) {
                    LogUtil.d(
                        "NIMConversationActivity",
                        "[start] 挂起状态，当前音视频房间ID:${NIMChatMicrophoneManager.lastTargetId} 新房间ID:$tidByGroupId"
                    )
                    NIMChatMicrophoneManager.closeMicrophone({ })
                }
            }
            // parseIntentData reads these extras back: type 0 becomes P2P and any other value
            // becomes Team.
            val intent = Intent(context, NIMConversationActivity::class.java)
            intent.putExtra("object", targetId)
            intent.putExtra("object2", title)
            intent.putExtra("object3", type)
            context.startActivity(intent)
        }

        // Variant that also carries the CP flag and title icon, and skips the minimized-room check
        // above. parseIntentData reads "object4" and "object5" only when they are present, so
        // launches through the other start keep mMyCp at 0 and the icon empty.
        fun start(context: Context, targetId: String, type: Int, title: String, myCp: Int, imCpIcon: String) {
            val intent = Intent(context, NIMConversationActivity::class.java)
            intent.putExtra("object", targetId)
            intent.putExtra("object2", title)
            intent.putExtra("object3", type)
            intent.putExtra("object4", myCp)
            intent.putExtra("object5", imCpIcon)
            context.startActivity(intent)
        }
    }

    /**
     * initView must run before initData because it picks mTvGroupName, which initData's
     * setChatTitle writes to. Observers are registered after the requests are sent, and LiveData
     * gives a late observer its latest value, so early results are still delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRMethod()
        initView()
        initData()
        initObserver()
    }

    /**
     * Reads the intent here because the layout depends on the session type. The lateinit type, id,
     * tid and title fields are set only by parseIntentData, so this must run before initRMethod
     * and the rest of onCreate's setup read them.
     */
    override fun getLayoutResId(): Int {
        parseIntentData()
        return if (mConversationType == SessionTypeEnum.P2P) {
            R.layout.activity_nim_conversation
        } else {
            R.layout.activity_nim_group_conversation
        }
    }

    /**
     * When the previous room was not minimized, the cached seat data for this tid is dropped. A
     * minimized room keeps its seats so reopening it shows them. Both flags are then reset because
     * this screen is now in front.
     */
    override fun initRMethod() {
        if (!NIMRtcClient.isMinimize) {
            MicSeatCache.clear(mTid)
        }
        NIMRtcClient.isMinimize = false
        NIMRtcClient.isLogout = false
    }

    override fun initView() {
        // A P2P chat closes any open microphone session, and its title bar menu opens and closes
        // the more popup.
        if (mConversationType == SessionTypeEnum.P2P) {
            NIMChatMicrophoneManager.closeMicrophone()
            titleBar.apply {
                // The CP icon replaces the title only when both extras from the second start
                // variant were given.
                if (mMyCp == 1 && mIMCpIcon.isNotEmpty()) {
                    setTitleImg(mIMCpIcon)
                }
                // Only the one target id compared here gets the subtitle.
                if (mTargetId == "2293") {
                    setSubtitle("官方")
                }
                setMenuImg(R.mipmap.icon_more_title_bar)
                setOnClickListener(this)
                setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
                    override fun onBackClicked(view: View?) {
                        finish()
                    }

                    override fun onSettingClicked(view: View?) {
                    }

                    override fun onMenuClicked(view: View?) {
                        // The menu button opens and closes the popup. Tapping the popup background
                        // (rlPopLay) or the report item hides it again through onClick.
                        if (rlMoreLay.visibility == View.VISIBLE) {
                            rlMoreLay.visibility = View.GONE
                        } else {
                            rlMoreLay.visibility = View.VISIBLE
                        }
                    }

                })
            }
            rlPopLay.setOnClickListener(this)
            rlReport.setOnClickListener(this)
            rlSetBackground.setOnClickListener(this)
        } else {
            StatusBarUtil.setTransparentForImageView(this, rlTop)
            AndroidBug5497Workaround.assistActivity(this)
            ivBack.setOnClickListener(this)
            ivManger.setOnClickListener(this)
            rlAdvert.setOnClickListener(this)
            ivCloseAdvert.setOnClickListener(this)
            // The container gives the panel this activity as its MicrophoneModuleProxy, so the
            // panel's callbacks land in the override methods at the end of the class.
            val microphoneContainer =
                MicrophoneContainer(this, mTargetId, mTid, mTitle, this)
            // isClub tests the target id. Clubs use their own title view and also show the
            // new-title dot; plain groups make their title view visible.
            if (isClub()) {
                //是社团
                mTvGroupName = tvClubName
                showNewClubTitleTip()
            } else {
                mTvGroupName = tvGroupName
                tvGroupName.visibility = View.VISIBLE
            }
            microphonePanel = MicrophonePanel(microphoneContainer).apply {
                init()
                // The starting VIP flag comes from the cached user info (vip > 0).
                // getMineVipLiveData can switch it on later.
                this.setIsVip(com.zhy.qianyan.bean.UserInfo.getUserInfo().vip > 0)
            }
        }
        // The default image shows until the background request returns with a custom one.
        mIvChatBg = findViewById(R.id.ivChatBg)
        GlideImageLoader.loadImage(mIvChatBg, R.mipmap.chat_default_bg)
    }

    override fun initData() {
        // The fragment is attached before the requests go out, so observers that forward to it,
        // such as the warm-up emoticon and the bottom advert, find it there.
        enterFragment(mTargetId, mTid, mTitle, mConversationType)
        viewModel.getRandomWarmUpEmoticon()
        if (mConversationType == SessionTypeEnum.P2P) {
            MobClickAgentUtil.onEvent(this, "361", "进入私信聊天室页面")
            // A null or empty title shows as an empty string.
            titleBar.setTitle(if (!TextUtils.isEmpty(mTitle)) mTitle else "")
            viewModel.getUserInfo(mTargetId)
        } else {
            // Until the detail arrives, the group or club title shows the title from the intent,
            // cut down by setChatTitle. The detail request is chosen by isClub.
            setChatTitle()
            if (isClub()) {
                MobClickAgentUtil.onEvent(this, "291", "进入社团聊天室")
                //社团
                viewModel.getClubDetail(mTargetId)
            } else {
                MobClickAgentUtil.onEvent(this, "299", "进入群聊聊天室页面")
                //群
                viewModel.getGroupChatDetail(mTargetId)
            }
        }
        // A background is requested for all three session types; getChatBackground picks the type
        // and id.
        getChatBackground()
    }

    override fun initObserver() {
        // Club detail result: the same object is stored in both detail fields, the advert request
        // is sent once, ownership is checked and the manager is found before the title and count
        // are drawn. For example, the title "ABCDEFGH" with 12 members shows as "ABCDE...(12)".
        viewModel.getClubDetailSuccessLiveData.observe(this, {
            groupDetailBean = it
            clubChatDetailBean = it
            // club_sn is shown formatted here and then increased by the 3021 event.
            tvSweat.text = StringUtil.getNumFormat(clubChatDetailBean?.club_sn)
            if (!isRequestAdvert) {
                isRequestAdvert = true
                requestAdvert()
            }
            isOwner = it.create_user_id == com.zhy.qianyan.bean.UserInfo.getUserInfo().userId
            microphonePanel?.setOwnerId(it.create_user_id)
            mTitle = it.group_name
            getManager()
            setChatTitle()
            setChatAvatar(it.avtar)
            memberCount = it.count
            setChatMemberCount()
            setMicrophoneStatus(it.ifVoice)
            // The guide appears only in voice mode 1 while the stored flag is not true; a missing
            // flag (null) counts as not yet shown.
            if (microphoneStatus == 1) {
                //语音聊天
                if (!(SPUtils.getBoolean(this, "group_chat_guide_new") == true)) {
                    clGuide.visibility = View.VISIBLE
                    mTimer.start()
                }
            }
        })

        // Only ResponseException failures are handled. Status 139010 removes the locally stored
        // group and closes the screen. Clearing isMinimize beforehand sends finish() past its
        // minimized shortcut, so the panel check still runs.
        viewModel.getClubDetailFailureLiveData.observe(this, {
            hideDialogLoading()
            if (it is ResponseException) {
                if (!TextUtils.isEmpty(it.statusMessage)) {
                    ToastUtil.showShort(this, it.statusMessage)
                }
                if (it.statusCode == 139010) {
                    NIMGroupInfoDBManager.deleteGroupByGroupId(mTargetId)
                    //释放当前的房间
                    NIMRtcClient.isMinimize = false
                    finish()
                }
            }
        })

        // Group detail result: like the club result, but with no manager lookup, avatar, sweat
        // counter or guide. A non-empty overdue reminder is passed to groupOverdue.
        viewModel.getGroupChatDetailSuccessLiveData.observe(this, {
            isOwner = it.create_user_id == com.zhy.qianyan.bean.UserInfo.getUserInfo().userId
            microphonePanel?.setOwnerId(it.create_user_id)
            if(!isRequestAdvert){
                isRequestAdvert = true
                requestAdvert()
            }
            mTitle = it.group_name
            setChatTitle()
            groupDetailBean = it
            memberCount = it.count
            setChatMemberCount()
            setMicrophoneStatus(it.ifVoice)
            if (!TextUtils.isEmpty(it.overdue_remind)) {
                groupOverdue(it.overdue_remind)
            }
        })

        // Same handling as the club failure above, including the 139010 removal and close.
        viewModel.getGroupChatDetailFailureLiveData.observe(this, {
            hideDialogLoading()
            if (it is ResponseException) {
                if (!TextUtils.isEmpty(it.statusMessage)) {
                    ToastUtil.showShort(this, it.statusMessage)
                }
                if (it.statusCode == 139010) {
                    NIMGroupInfoDBManager.deleteGroupByGroupId(mTargetId)
                    //释放当前的房间
                    NIMRtcClient.isMinimize = false
                    finish()
                }
            }
        })

        // The result is used only when the nested background data is present. Its goods id is kept
        // for the background and detail screens.
        viewModel.getChatBackgroundLiveData.observe(this, {
            it.getData()?.userChatRoomBg?.let { data ->
                chatBackgroundId = data.bg_goods_id
                GlideImageLoader.loadImage(mIvChatBg, data.img_url)
            }
        })

        // The VIP level is always written into the cached user info. Only a level above 0 turns on
        // VIP in the panel and updates the local user database.
        viewModel.getMineVipLiveData.observe(this, {
            val userInfo = com.zhy.qianyan.bean.UserInfo.getUserInfo()
            userInfo.vip = it.data.userVip
            if (it.data.userVip > 0) {
                microphonePanel?.setIsVip(true)
                NIMUserInfoDBManager.updateUserVip(
                    userInfo.userId.toString(),
                    it.data.userVip
                )
                MobClickAgentUtil.onEvent(this, "436")
            }
        })
        // Top and right cards are checked separately, so either one can be missing. The top card
        // is stored and slid in; the right card goes to the fragment's bottom slot.
        viewModel.getChatAdvertCardLiveData.observe(this, {
            it.result?.let { data ->
                data.topAdvertCard?.run {
                    advertData = this
                    GlideImageLoader.loadImage(ivAdvert, advertImg, true)
                    tvAdvert.text = advertDesc
                    showAdvert()
                }
            }
            it.result?.let { data ->
                data.rightAdvertCard?.run {
                    mFragment?.setBottomAdvert(this)
                }
            }
        })
        // P2P profile result: kept for the click handlers and drawn into the data card.
        viewModel.getUserInfoSuccessLiveData.observe(this, {
            userInfo = it
            setUserDataCard(it)
        })
        viewModel.getRandomWarmUpEmoticonSuccessLiveData.observe(this, {
            mFragment?.setRandomWarmUpEmoticon(it)
        })
    }

    /**
     * One handler for the title bar, popup, group header, advert and profile-card views. Only
     * views that were given this listener on the current layout can reach their branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlPopLay, R.id.tvReportUser -> {
                if (rlMoreLay.visibility == View.VISIBLE) {
                    rlMoreLay.visibility = View.GONE
                }
            }
            R.id.ivBack -> {
                NIMRtcClient.isMinimize = false
                if (isClub()) {
                    MobClickAgentUtil.onEvent(this, "291", "点击返回")
                }
                finish()
            }
            R.id.ivManger -> {
                if (isClub()) {
                    //社团
                    MobClickAgentUtil.onEvent(this, "291", "点击用户信息图标")
                    if (clubChatDetailBean != null) {
                        // The member list is emptied only around the start call and restored right
                        // after, so the detail screen gets the bean without members. The real
                        // count is captured beforehand and passed on its own.
                        val realMemberCount = clubChatDetailBean!!.members.size
                        val realMembers = clubChatDetailBean!!.members
                        clubChatDetailBean!!.members = emptyList()
                        ClubDetailActivityKt.start(
                            this,
                            clubChatDetailBean!!,
                            managerId,
                            managerName,
                            realMemberCount,
                            chatBackgroundId
                        )
                        clubChatDetailBean!!.members = realMembers
                    }

                } else {
                    toGroupChatDetail()
                }
            }
            R.id.rlAvatar -> {
                MobClickAgentUtil.onEvent(this, "361", "用户信息卡-点击头像")
                // P2P target ids are numeric user ids. The flag is true when the profile has a
                // club name, and false before the profile has loaded.
                ActionUtil.startRnPersonalPage(this, mTargetId.toInt(),!(userInfo?.clubName.isNullOrEmpty()))
            }
            R.id.rlReport -> {
                rlMoreLay.visibility = View.GONE
                privateChatReport()
            }
            // Tapping the banner opens the advert and slides the banner back at the same time.
            R.id.rlAdvert -> {
                enterAdvert()
                closeAdvert()
            }
            R.id.ivCloseAdvert -> {
                closeAdvert()
            }
            R.id.rlSetBackground -> {
                rlMoreLay.visibility = View.GONE
                enterSetBackground()
            }
            R.id.ivClose -> {
                MobClickAgentUtil.onEvent(this, "361", "用户信息卡-点击关闭")
                // The hide choice is stored as showCard 1 for this pair of users; setUserDataCard
                // hides the card when it reads 1.
                rl.visibility = View.GONE
                userInfo?.run {
                    UserInfoDBManager.updateIsShowCard(
                        this.userId,
                        com.zhy.qianyan.bean.UserInfo.getUserInfo().userId.toString(),
                        1
                    )
                }
            }
        }
    }

    /**
     * Handles app-wide events by their what code. Most handlers check the event's target id
     * against this chat and return early if it is for another one. View changes go through
     * runOnUiThread so they run on the main thread whichever thread posted the event.
     */
    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            // Replaces the member list with the members unwrapped from the ClubMemberBean list,
            // sets the count to its size and runs the manager lookup again on the new list.
            2036 -> {
                val targetId = event.objects[0] as String
                if (mTargetId != targetId) return
                groupDetailBean?.run {
                    val addUserList = event.objects[1] as List<ClubMemberBean>
                    val users = addUserList.map {
                        it.member
                    }
                    this.members = users
                    memberCount = users.size
                    getManager()
                    runOnUiThread {
                        setChatMemberCount()
                    }
                }
            }
            // 被下麦
            3010 -> {
                LogUtil.d(TAG, "[rxCall] REMOVER_MICROPHONE 被下麦")
                MobClickAgentUtil.onEvent(this, "399")
                ToastUtil.showShort(
                    this,
                    "你已被下麦，30分钟后才可再抢麦~"
                )
                // The local stream stops publishing and the fragment is told so it can update its
                // microphone controls.
                microphonePanel?.unPublishDefaultStream()
                mFragment?.bannedMicrophone()
            }
            // Adds the users to the member list and raises the count by the list size, for example
            // 10 + 3 = 13.
            2020 -> {
                val targetId = event.objects[0] as String
                if (mTargetId != targetId) return
                groupDetailBean?.run {
                    val users = event.objects[1] as List<UserBean>
                    memberCount += users.size
                    runOnUiThread {
                        setChatMemberCount()
                    }
                    val members = this.members
                    members.addAll(users)
                    this.members = members
                }
            }
            // Lowers the count by the list size, whether or not each user was found in the member
            // list.
            2017 -> {
                val targetId = event.objects[0] as String
                if (mTargetId != targetId) return
                groupDetailBean?.run {
                    val removeUserList = event.objects[1] as List<UserBean>
                    memberCount -= removeUserList.size
                    runOnUiThread {
                        setChatMemberCount()
                    }
                    val members = this.members
                    members.removeAll(removeUserList)
                    this.members = members
                }
            }
            // Has no target-id check. It sets the detail's nickname and the current user's
            // nickname in whatever detail is loaded.
            2019 -> {
                groupDetailBean?.run {
                    this.nickname = event.`object`.toString()
                    val uid = com.zhy.qianyan.bean.UserInfo.getUserInfo().userId
                    this.members.forEach {
                        if (it.user_id == uid) {
                            it.nickname = event.`object`.toString()
                        }
                    }
                }
            }
            // Renames the chat. setChatTitle cuts the new name down and setChatMemberCount then
            // adds the count.
            2018 -> {
                val targetId = event.objects[0] as String
                if (mTargetId != targetId) return
                mTitle = event.objects[1] as String
                groupDetailBean?.run {
                    this.group_name = mTitle
                }
                runOnUiThread {
                    setChatTitle()
                    setChatMemberCount()
                }
            }
            // The count goes up only when no member equal to a UserBean with just this user id is
            // already in the list. The fragment is refreshed in either case.
            2022 -> {
                val targetId = event.objects[0] as String
                if (mTargetId != targetId) return
                groupDetailBean?.run {
                    val uid = event.objects[1] as String
                    val userBean = UserBean()
                    userBean.user_id = uid.toInt()
                    if (!this.members.contains(userBean)) {
                        memberCount++
                        runOnUiThread {
                            setChatMemberCount()
                        }
                    }
                    runOnUiThread {
                        mFragment?.notifyDataSetChanged()
                    }
                }
            }
            // Lowers the count by one without checking membership, and only while a detail is
            // loaded.
            2023 -> {
                val targetId = event.`object` as String
                if (mTargetId != targetId) return
                groupDetailBean?.run {
                    memberCount--
                    runOnUiThread {
                        setChatMemberCount()
                    }
                }
            }
            3006 ->
                runOnUiThread {
                    microphonePanel?.changeMuteMode()
                }
            // The event's object string is passed as both id arguments of the P2P gift dialog.
            3008 -> {
                ChooseGiftDialog(
                    this,
                    event.`object`.toString(),
                    event.`object`.toString(),
                    SessionTypeEnum.P2P,
                    QYEnum.ChooseGiftType.USER_DIALOG
                ).show()
            }
            // These three codes close the microphone, clear the minimized flag and leave. finish()
            // then still goes through the panel check because both flags are false.
            2015,
            2016,
            2021 -> {
                NIMChatMicrophoneManager.closeMicrophone()
                NIMRtcClient.isMinimize = false
                finish()
            }
            // 聊天背景变更
            3015 -> {
                // objects[0] is the new goods id and objects[1] is the image address.
                chatBackgroundId = event.objects[0] as Int
                GlideImageLoader.loadImage(mIvChatBg, event.objects[1].toString())
            }
            // 上麦超时
            3016 -> {
                LogUtil.d(TAG, "[rxCall] AT_MICROPHONE_TIME_OUT 上麦超时")
                microphonePanel?.unPublishDefaultStream()
            }
            3023 -> {
                microphonePanel?.notifyNewUser()
            }
            // 设置管理成功
            3017 -> {
                // Ignored for other chats. When this user is not yet a manager and someone else
                // was appointed, only the new manager is recorded. Otherwise the stream stops
                // publishing first and then the manager is recorded.
                if (mTargetId != event.objects[2]) return
                runOnUiThread {
                    if (!isManager && event.objects[0] != com.zhy.qianyan.bean.UserInfo.getUserInfo().userId) {
                        setManagerSuccess(event.objects[0] as Int, event.objects[1].toString())
                        return@runOnUiThread
                    }
                    LogUtil.d(TAG, "[rxCall] SET_MANAGER_SUCCESS 被设置为管理，下麦")
                    microphonePanel?.unPublishDefaultStream()
                    setManagerSuccess(event.objects[0] as Int, event.objects[1].toString())
                }
            }
            // 麦克风模式变更
            3011 -> {
                // After the mode is applied, the hide flag is read again. It is stored under the
                // user id plus today's date, so a hide choice lasts only for that day.
                if (mTargetId != event.objects[1]) return
                runOnUiThread {
                    setMicrophoneStatus(event.objects[0] as Int)
                    val hideMicrophone = SPUtils.getBoolean(this, "microphone_hide_" + com.zhy.qianyan.bean.UserInfo.getUserInfo().userId + CalendarUtil.getNowDate())
                    //如果之前设置的隐藏状态，立即执行隐藏逻辑
                    mFragment?.mskViewStatus(hideMicrophone == true)
                }
            }
            // receiveUsers is a JSON array string with one entry per receiver. Each receiver adds
            // its own animation with the same sender, gift number, image and name, so three
            // receivers queue three animations.
            3018 -> {
                val userId1 = event.objects[1]
                if (mTargetId != userId1) return
                runOnUiThread {
                    val message: ChatGiftMessage = event.objects[0] as ChatGiftMessage
                    val receiveUsers = message.receiveUsers
                    val jsonArray = JSONArray(receiveUsers)
                    for (i in 0 until jsonArray.length()) {
                        val receiveUserAvatar =
                            jsonArray.getJSONObject(i).getString("userAvatar")
                        val chatGiftAnimData = ChatGiftAnimData(
                            message.sendUserAvatar, receiveUserAvatar, message.giftNum,
                            message.giftImg, message.giftName
                        )
                        chatGiftAnimView.addGiftMessage(chatGiftAnimData)
                    }
                }
            }
            3019 -> {
                val userId = event.objects[1]
                if (mTargetId != userId) return
                runOnUiThread {
                    mRushBarrageView?.addMessage(event.objects[0] as QYClubGiftSendMessage)
                }
            }
            3020 -> {
                runOnUiThread {
                    mRushBarrageView?.addView()
                }
            }

            // Adds the amount carried by the event to the club's sweat counter and shows the
            // formatted total.
            3021 -> {
                clubChatDetailBean?.run {
                    this.club_sn = this.club_sn + event.`object` as Int
                    runOnUiThread {
                        tvSweat.text = StringUtil.getNumFormat(club_sn)
                    }
                }
            }
            // 麦位状态更新
            3022 -> {
                val message = event.`object` as UserMicrophoneMessage
                LogUtil.d(
                    TAG,
                    "[rxCall] USER_MICROPHONE_STATUS_MESSAGE targetId:$mTargetId tid:$mTid 更新麦位:${
                        JSONObject.toJSON(message)
                            .toString()
                    }"
                )
                // Only status 0 marks the panel as online. The seat update gets true for status 0
                // and false for any other status.
                if (message.groupId != mTargetId) return
                if (message.status == 0) microphonePanel?.setMicrophoneOnline(true)

                runOnUiThread {
                    microphonePanel?.updateMicrophoneSeat(message.userId, message.status == 0)
                }
            }
            // Stores the new-title flag under a key for this user, then redraws the dot from the
            // stored value.
            2040 -> {
                val show = event.`object` as Boolean
                SPUtils.put(this, "has_new_club_title_" + com.zhy.qianyan.bean.UserInfo.getUserInfo().userId, show)
                showNewClubTitleTip()
            }
            2027 -> mFragment?.hideKeyboard()
        }
    }

    /**
     * The back key is always consumed here. With a panel, the panel handles it through onKeyDown;
     * without one (P2P), finish runs straight away.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                microphonePanel?.let {
                    it.onKeyDown()
                } ?: kotlin.run {
                    finish()
                }
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * A minimized or logged-out room closes at once and leaves the voice session running.
     * Otherwise, when the panel's isFinish is true, a confirm dialog with club or group wording
     * appears, and confirming calls finishActivity. Without a panel, or when isFinish is false,
     * the screen closes directly.
     */
    override fun finish() {
        if (NIMRtcClient.isMinimize || NIMRtcClient.isLogout) {
            super.finish()
        } else {
            microphonePanel?.let {
                if (it.isFinish()) {
                    if (isClub()) {
                        //社团
                        CustomDialog.showDialog(
                            this,
                            StringUtils.getDialogSpannable("是否确认离开？\n聊天室喊麦模式将自动关闭", 4, 6),
                            object : CustomDialog.DialogListener {
                                override fun onPositiveListener() {
                                    finishActivity()
                                }

                                override fun onNegativeListener() {

                                }

                            })
                    } else {
                        CustomDialog.showDialog(
                            this,
                            StringUtils.getDialogSpannable("是否确认离开？\n群聊喊麦模式将自动关闭", 4, 6),
                            object : CustomDialog.DialogListener {
                                override fun onPositiveListener() {
                                    finishActivity()
                                }

                                override fun onNegativeListener() {

                                }

                            })
                    }
                } else {
                    finishActivity()
                }
            } ?: kotlin.run {
                finishActivity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request so the VIP refresh runs only once per purchase
        // flow.
        if (isMicrophoneOpenVip) {
            isMicrophoneOpenVip = false
            viewModel.getMineVip()
        }
        microphonePanel?.onResume()
    }

    override fun onBackPressed() {
        // The fragment hears about the back press first, and then the default handling closes the
        // screen.
        mFragment?.onBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        microphonePanel?.onDestroy()
        // Cancelling stops onFinish from touching views or writing the guide flag after the screen
        // is destroyed.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go on to the fragment, which started the requests that produce them.
        mFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Calls the base finish directly, skipping the minimized and panel checks in the finish
     * override. The confirm dialogs and the direct-close paths use it.
     */
    private fun finishActivity() {
        super.finish()
    }

    /**
     * Fills the lateinit fields from the extras. A Team chat gets its tid from the cache, while a
     * P2P chat uses the target id itself; for example type 0 with target "15" gives P2P and mTid
     * "15".
     */
    private fun parseIntentData() {
        if (intent == null) {
            finish()
        }
        mConversationType =
            if (intent.getIntExtra("object3", 0) == 0) SessionTypeEnum.P2P else SessionTypeEnum.Team
        mTargetId = intent.getStringExtra("object")
        mTitle = intent.getStringExtra("object2")
        mTid =
            if (mConversationType == SessionTypeEnum.Team) IMUserAndTeamCache.getTidByGroupId(
                mTargetId
            ) else mTargetId
        if (intent.hasExtra("object4")) {
            mMyCp = intent.getIntExtra("object4", 0)
        }
        if (intent.hasExtra("object5")) {
            mIMCpIcon = intent.getStringExtra("object5")
        }

        LogUtil.d(
            TAG,
            "[parseIntentData] targetId:$mTargetId tid:$mTid sessionType:$mConversationType title:$mTitle myCp:$mMyCp imCpIcon:$mIMCpIcon"
        )
    }

    /**
     * After the activity is recreated, the fragment manager may already hold a MessageFragment in
     * nim_content. That one is reused and not added again; otherwise a new one is created and
     * added. The callback is attached in both cases so the fragment talks to this activity
     * instance.
     */
    private fun enterFragment(
        targetId: String,
        tid: String,
        name: String,
        conversationType: SessionTypeEnum
    ) {
        val restored = supportFragmentManager.findFragmentById(R.id.nim_content) as? MessageFragment
        if (mFragment == null) {
            mFragment = restored ?: MessageFragment.newInstance(targetId, tid, name, conversationType)
        }
        mFragment?.let {
            it.setCallBack(object : ConversationCallback {
                override fun onClickMicrophone() {
                    microphonePanel?.switchMicrophone()
                }

                override fun onClickGift() {
                    microphonePanel?.switchGift()
                }

                // A touch on the list hides the keyboard, and in group chats it also hides the
                // gift sending view.
                override fun onTouch() {
                    mFragment?.hideKeyboard()
                    if (mConversationType == SessionTypeEnum.Team) {
                        microphonePanel?.hideSendGiftView()
                    }
                }
            })

            if (restored == null) {
                // The fragment is committed even if the activity state was already saved.
                supportFragmentManager.beginTransaction().add(R.id.nim_content, it)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * 显示社团称号的new提示
     */
    private fun showNewClubTitleTip() {
        // A missing flag (null) counts as no new title, so the dot stays hidden.
        val hasNewTitle =
            SPUtils.getBoolean(
                this,
                "has_new_club_title_" + com.zhy.qianyan.bean.UserInfo.getUserInfo().userId
            )
        runOnUiThread {
            vTip.visibility = if (hasNewTitle == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示广告（晃动出来）
     */
    private fun showAdvert() {
        // Makes the banner visible and moves it along x from 0 to half the screen width plus 135
        // dp. For example, 1080 px wide at density 3 gives 540 + 405 = 945 px. closeAdvert plays
        // the same move backwards.
        rlAdvert.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(
            rlAdvert,
            "translationX",
            0f,
            ScreenUtils.getScreenWidth(this) / 2.0f + DensityUtils.dp2px(this, 135f)
        ).setDuration(DURATION).start()
    }

    /**
     * 关闭广告（晃动进去）
     */
    private fun closeAdvert() {
        ObjectAnimator.ofFloat(
            rlAdvert,
            "translationX",
            ScreenUtils.getScreenWidth(this) / 2.0f + DensityUtils.dp2px(this, 135f),
            0f
        ).setDuration(DURATION).start()
    }

    /**
     * Does nothing while no top advert card has arrived; otherwise it logs the tap and opens the
     * advert's address with its type and title.
     */
    private fun enterAdvert() {
        advertData?.run {
            MobClickAgentUtil.onEvent(this@NIMConversationActivity, "392", advertTitle)
            ActionUtil.toRNWebView(this@NIMConversationActivity,advertUrlType,advertUrl,advertTitle)
        }
    }

    /**
     * Draws the P2P profile card. showCard 0 shows it, 1 hides it, and any other value leaves it
     * as it is. Tag ids are split from a comma list and looked up in the local tag table, and ids
     * not found there are dropped.
     */
    @SuppressLint("SetTextI18n")
    private fun setUserDataCard(it: UserInfo) {
        LogUtil.d(TAG, "[setUserDataCard]:${JSONObject.toJSON(it)}")
        if (it.showCard == 0) {
            rl_user_data_card.visibility=View.VISIBLE
        } else if(it.showCard == 1) {
            rl_user_data_card.visibility=View.GONE
        }
        rlAvatar.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        val hasClub = it.clubName.isNotEmpty()
        val tags = if (it.tags.isNotEmpty()) {
            it.tags.split(",").mapNotNull { item ->
                TagDBManager.query(item.toInt())
            }
        } else {
            emptyList()
        }
        val hasTag = tags.isNotEmpty()
        // The background depends on what the card holds: club and tags use card 3, neither uses
        // card 1, and exactly one of them uses card 2.
        rl.setBackgroundResource(
            if (hasClub && hasTag) {
                R.mipmap.bg_im_user_data_card_3
            } else if (!hasClub && !hasTag) {
                R.mipmap.bg_im_user_data_card_1
            } else {
                R.mipmap.bg_im_user_data_card_2
            }
        )
        // vip 1 and 2 pick their own icons; any other value hides the icon.
        when (it.vip) {
            1 -> {
                ivVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                ivVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.svip_icon)
            }
            else -> {
                ivVip.visibility = View.GONE
            }
        }
        rlAvatarBorder.setBackgroundResource(
            if (it.sex == 1) {
                R.drawable.shape_boy_avatar_border
            } else {
                R.drawable.shape_girl_avatar_border
            }
        )
        val levelImgId =
            URLConstant.getLevelImageSource(
                it.lvl,
                it.sex,
                it.suffix_lvl
            )
        GlideImageLoader.loadCircleAvatar(
            ivAvatar,
            it.avatar
        )
        GlideImageLoader.loadImage(
            ivLevel,
            levelImgId
        )
        tvNickname.text = it.nickname
        llAge.visibility = if (it.age == 0) View.GONE else View.VISIBLE
        tvAge.text = "${it.age}"
        tvConstellation.text = it.constellation
        llAddr.visibility = if (it.addr.isEmpty()) View.GONE else View.VISIBLE
        tvAddr.text = it.addr
        if (hasClub) {
            tvClubTitle.visibility = View.VISIBLE
            flClub.visibility = View.VISIBLE
        } else {
            tvClubTitle.visibility = View.GONE
            flClub.visibility = View.GONE
        }
        if (hasTag) {
            tvTagTitle.visibility = View.VISIBLE
            llTag.visibility = View.VISIBLE
            // At most three tags are drawn. With four or more, the first three are shown and the
            // "more" marker appears; for example tags 3,7,9,12 show 3, 7 and 9 plus the marker.
            when (tags.size) {
                1 -> {
                    setTag(tvTag1, tags[0])
                    tvTag2.visibility = View.GONE
                    tvTag3.visibility = View.GONE
                    tvTagMore.visibility = View.GONE
                }
                2 -> {
                    setTag(tvTag1, tags[0])
                    setTag(tvTag2, tags[1])
                    tvTag3.visibility = View.GONE
                    tvTagMore.visibility = View.GONE
                }
                3 -> {
                    setTag(tvTag1, tags[0])
                    setTag(tvTag2, tags[1])
                    setTag(tvTag3, tags[2])
                    tvTagMore.visibility = View.GONE
                }
                else -> {
                    setTag(tvTag1, tags[0])
                    setTag(tvTag2, tags[1])
                    setTag(tvTag3, tags[2])
                    tvTagMore.visibility = View.VISIBLE
                }
            }
        } else {
            tvTagTitle.visibility = View.GONE
            llTag.visibility = View.GONE
        }
        // Signatures of 17 or more characters keep the first 16 and add the dots; a 20-character
        // one becomes 16 characters plus "···".
        var sign = if (it.sign.length < 17) it.sign else "${(it.sign.substring(0, 16))}···"
        tvSign.text = "TA的签名：$sign"
        tvClub.text = it.clubName
    }

    /**
     * 设置聊天界面标题
     */
    private fun setChatTitle() {
        // Titles longer than 6 code points keep 5 and add "...", counting code points so emoji are
        // not split. "ABCDEFG" becomes "ABCDE...", and running it again leaves the same text,
        // because 5 plus "..." cuts down to itself.
        if (mTitle.codePointCount(0, mTitle.length) > 6) {
            mTitle = mTitle.substring(0, mTitle.offsetByCodePoints(0, 5)) + "..."
        }
        mTvGroupName?.text = mTitle
    }

    /**
     * 设置聊天界面标题及成员数
     */
    @SuppressLint("SetTextI18n")
    private fun setChatMemberCount() {
        LogUtil.d(TAG, "[setChatMemberCount]:$memberCount")
        // At a count of 0 or below, the title set earlier stays without a count.
        if (memberCount > 0) {
            mTvGroupName?.text = "$mTitle($memberCount)"
        }
    }

    /**
     * 设置聊天界面头像
     */
    private fun setChatAvatar(avatar: String) {
        GlideImageLoader.loadCirClaImage(ivGroup, avatar)
    }

    /**
     * Records the appointed manager, passes it to the panel and recomputes isManager for the
     * logged-in user.
     */
    private fun setManagerSuccess(uid: Int, username: String) {
        managerId = uid
        managerName = username
        microphonePanel?.setManagerId(managerId)
        isManager = managerId == com.zhy.qianyan.bean.UserInfo.getUserInfo().userId
    }

    /**
     * 获取管理
     */
    private fun getManager() {
        // Scans the members for group_admin 1 with ifPresident 0. If several match, the last one
        // wins. If none match, managerId keeps its previous value, and isManager is recomputed
        // from it either way.
        groupDetailBean?.run {
            this.members?.forEach {
                if (1 == it.group_admin && it.ifPresident == 0) {
                    managerId = it.user_id
                    managerName =
                        DisplayNameHelper.getDisplayNameWithoutMeByGroupId(
                            mTargetId,
                            managerId.toString()
                        )
                    microphonePanel?.setManagerId(managerId)
                }
            }
        }
        isManager = managerId == com.zhy.qianyan.bean.UserInfo.getUserInfo().userId
    }

    private fun checkPermissions() {
        // checkPermission returns the voice and video permissions still missing. Only when none
        // are missing is the room joined here; otherwise joining waits for
        // onRequestPermissionsResult.
        val lacks = AVChatManager.checkPermission(this)
        if (lacks.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, lacks.toTypedArray(), REQUEST_CODE)
        } else {
            microphonePanel?.run {
                joinRoom()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Collects every denied permission. If none were denied and the code matches, the room is
        // joined. Otherwise the panel is told about the failure, and a settings hint is shown for
        // each denied permission for which Android says no rationale should be shown, which is the
        // case after the user chose not to be asked again.
        val failList = mutableListOf<String>()
        permissions.forEachIndexed { index, s ->
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                failList.add(s)
            }
        }
        if (failList.isEmpty()) {
            if (requestCode == REQUEST_CODE) {
                microphonePanel?.joinRoom()
            }
            return
        }
        hideDialogLoading()
        if (requestCode == REQUEST_CODE) {
            microphonePanel?.checkPermissionsFail()
        }
        failList.forEach {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                ToastUtil.showLong(this, "请到设置界面打开语音和相机相关权限！")
            }
        }
    }

    /**
     * The owner gets a dialog at most once per group per day, because the key includes today's
     * date. Other members get the inline banner only once per group, because their key has no
     * date. The dialog's button sets isMicrophoneOpenVip so that onResume refreshes VIP state
     * after the purchase page.
     */
    private fun groupOverdue(tip: String) {
        LogUtil.d(TAG, "[groupOverdue]:$tip")
        groupDetailBean?.run {
            if (this.create_user_id == com.zhy.qianyan.bean.UserInfo.getUserInfo().userId) {
                val key = "owner_group_overdue_tip" + mTargetId + "_" + CalendarUtil.getNowDate()
                val isHasNotice = SPUtils.getBoolean(this@NIMConversationActivity, key, false)
                if (isHasNotice == true) return
                SPUtils.put(this@NIMConversationActivity, key, true)
                CustomDialog.showDialog(
                    this@NIMConversationActivity,
                    StringUtils.getErrorSpannable(tip, true),
                    R.string.open_vips,
                    object : CustomDialog.DialogListener {
                        override fun onPositiveListener() {
                            isMicrophoneOpenVip = true
                            MobClickAgentUtil.onEvent(
                                this@NIMConversationActivity,
                                "728",
                                "点击-开通会员"
                            )
                            ActionUtil.startBuyVipPage(
                                this@NIMConversationActivity,
                                2,
                                "728"
                            )
                        }

                        override fun onNegativeListener() {

                        }
                    },
                    false,
                    true
                )
                return
            }
        }
        //普通用户
        val key = "user_group_overdue_tip" + mTargetId
        val isHasNotice = SPUtils.getBoolean(this@NIMConversationActivity, key, false)
        if (isHasNotice == true) return
        SPUtils.put(this@NIMConversationActivity, key, true)
        clOverdue.visibility = View.VISIBLE
        tvOverdueTip.text = tip
        ivCloseOverdue.setOnClickListener {
            clOverdue.visibility = View.GONE
        }
    }

    /**
     * Stores the mode and passes it to both the fragment and the panel so they stay in step.
     */
    private fun setMicrophoneStatus(status: Int) {
        LogUtil.d(TAG, "[setMicrophoneStatus]:$status")
        microphoneStatus = status
        mFragment?.setMicrophoneStatus(microphoneStatus)
        microphonePanel?.setMicrophoneStatus(microphoneStatus)
    }

    /**
     * 私信举报
     */
    private fun privateChatReport() {
        // The report dialog opens only after the user confirms.
        CustomDialog.showDialog(
            this,
            StringUtils.getDialogSpannable("确定要举报此人？", 3, 5),
            R.string.confirm,
            R.string.cancel,
            object : CustomDialog.DialogListener {
                override fun onPositiveListener() {
                    QYReportDialog(this@NIMConversationActivity, 3, mTargetId).show()
                }

                override fun onNegativeListener() {
                }
            })
    }

    /**
     * 设置聊天背景
     */
    private fun enterSetBackground() {
        // Always opened as P2P, because only the P2P popup offers this item.
        SetBackgroundActivity.start(
            this,
            mTargetId,
            SessionTypeEnum.P2P,
            chatBackgroundId
        )
    }

    /**
     * P2P uses the numeric target id with type 1. A club strips "club_" and uses type 3; a group
     * strips "group_" and uses type 2. For example "club_58" gives type 3 and id 58.
     */
    private fun getChatBackground() {
        var needID: Int
        val type: Int
        when {
            mConversationType == SessionTypeEnum.P2P -> {
                needID = mTargetId.toInt()
                type = 1
            }
            isClub() -> {
                needID = mTargetId.replace("club_", "").toInt()
                type = 3
            }
            else -> {
                needID = mTargetId.replace("group_", "").toInt()
                type = 2
            }
        }
        viewModel.getChatBackground(type, needID)
    }

    /**
     * Called only from the detail observers. The advert types are numbered differently from the
     * background types: a club is 2 and a group is 1, so "group_17" gives type 1 and id 17.
     */
    private fun requestAdvert() {
        var needID: Int
        val type: Int
        if (isClub()) {
            type = 2
            needID = mTargetId.replace("club_", "").toInt()
        } else {
            type = 1
            needID = mTargetId.replace("group_", "").toInt()
        }
        viewModel.getChatAdvertCard(type, needID)
    }

    /**
     * 群聊详情
     */
    private fun toGroupChatDetail() {
        // Passes the current voice mode and background id so the detail screen starts from the
        // current state.
        val intent = Intent(this, GroupChatDetailActivity::class.java)
        intent.putExtra("targetId", mTargetId)
        intent.putExtra("microphoneStatus", microphoneStatus)
        intent.putExtra("chatBackgroundId", chatBackgroundId)
        startActivity(intent)
    }

    /**
     * 是否是社团
     */
    private fun isClub() = ChatUtil.isClub(mTargetId)

    /**
     * Both colours come from the tag as strings. Color.parseColor accepts forms like #RRGGBB or
     * #AARRGGBB and throws IllegalArgumentException for anything else. The background is a new 1
     * dp rounded rectangle for each tag.
     */
    private fun setTag(tv: TextView, tag: TagBean) {
        tv.visibility = View.VISIBLE
        tv.text = tag.tagName
        tv.setTextColor(Color.parseColor(tag.tagFount))
        val shape = GradientDrawable()
        shape.cornerRadius = DensityUtils.dp2px(this, 1f).toFloat()
        shape.setColor(Color.parseColor(tag.tagBg))
        tv.background = shape
    }

    /**
     * The panel sets this before it sends the user to buy VIP, so onResume refreshes the VIP state
     * afterwards.
     */
    override fun setMicrophoneOpenVip(isMicrophoneOpenVip: Boolean) {
        this.isMicrophoneOpenVip = isMicrophoneOpenVip
    }

    override fun hideExtension() {
        mFragment?.hideKeyboard()
    }

    /**
     * The panel asks here; the room is joined now or after the permission dialog, through
     * checkPermissions.
     */
    override fun checkPermissionsAndJoinRoom() {
        checkPermissions()
    }

    /**
     * Only the fragment is reset to mode 0; microphoneStatus and the panel keep their previous
     * value.
     */
    override fun joinRoomFailed() {
        mFragment?.setMicrophoneStatus(0)
    }

    /**
     * Needs the club detail for club_id and does nothing until it has arrived. The dialog is built
     * once and shown again on later calls.
     */
    override fun rushList() {
        clubChatDetailBean ?: return
        rushListDialog.run {
            if (this == null) {
                rushListDialog =
                    RushListDialog(
                        this@NIMConversationActivity,
                        clubChatDetailBean!!.club_id
                    )
                rushListDialog!!.show()
            } else {
                rushListDialog!!.show()
            }
        }
    }

    override fun atMicrophoneDown() {
        mFragment?.atMicrophoneDown()
    }

    override fun leaveMicrophone() {
        mFragment?.leaveMicrophone()
    }

    override fun mskViewStatus(hide: Boolean) {
        mFragment?.mskViewStatus(hide)
    }

    /**
     * Stops the countdown without running onFinish, so the guide is not hidden by the timer and
     * the seen flag is not stored.
     */
    override fun cancelHideGuide() {
        mTimer.cancel()
    }

    // the layout's views, looked up by their ids
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    /**
     * Each getter calls findViewById on every access, with nothing cached. The P2P and group
     * layouts hold different views, so a getter must only be used on the branch whose layout
     * contains its view.
     */
    private val rlMoreLay: View get() = findViewById(R.id.rlMoreLay)
    private val rlPopLay: View get() = findViewById(R.id.rlPopLay)
    private val rlReport: View get() = findViewById(R.id.rlReport)
    private val rlSetBackground: View get() = findViewById(R.id.rlSetBackground)
    private val rl: View get() = findViewById(R.id.rl)
    private val rl_user_data_card: View get() = findViewById(R.id.rl_user_data_card)
    private val rlAvatar: View get() = findViewById(R.id.rlAvatar)
    private val rlAvatarBorder: View get() = findViewById(R.id.rlAvatarBorder)
    private val ivAvatar: ImageView get() = findViewById(R.id.ivAvatar)
    private val ivVip: ImageView get() = findViewById(R.id.ivVip)
    private val ivLevel: ImageView get() = findViewById(R.id.ivLevel)
    private val ivClose: View get() = findViewById(R.id.ivClose)
    private val tvNickname: TextView get() = findViewById(R.id.tvNickname)
    private val llAge: View get() = findViewById(R.id.llAge)
    private val tvAge: TextView get() = findViewById(R.id.tvAge)
    private val tvConstellation: TextView get() = findViewById(R.id.tvConstellation)
    private val llAddr: View get() = findViewById(R.id.llAddr)
    private val tvAddr: TextView get() = findViewById(R.id.tvAddr)
    private val tvSign: TextView get() = findViewById(R.id.tvSign)
    private val flClub: View get() = findViewById(R.id.flClub)
    private val tvClub: TextView get() = findViewById(R.id.tvClub)
    private val llTag: View get() = findViewById(R.id.llTag)
    private val tvTagTitle: View get() = findViewById(R.id.tvTagTitle)
    private val tvTag1: TextView get() = findViewById(R.id.tvTag1)
    private val tvTag2: TextView get() = findViewById(R.id.tvTag2)
    private val tvTag3: TextView get() = findViewById(R.id.tvTag3)
    private val tvTagMore: View get() = findViewById(R.id.tvTagMore)
    private val rlTop: View get() = findViewById(R.id.rlTop)
    private val ivBack: View get() = findViewById(R.id.ivBack)
    private val ivManger: View get() = findViewById(R.id.ivManger)
    private val ivGroup: ImageView get() = findViewById(R.id.ivGroup)
    private val tvGroupName: TextView get() = findViewById(R.id.tvGroupName)
    private val tvClubName: TextView get() = findViewById(R.id.tvClubName)
    private val tvClubTitle: View get() = findViewById(R.id.tvClubTitle)
    private val vTip: View get() = findViewById(R.id.vTip)
    private val tvSweat: TextView get() = findViewById(R.id.tvSweat)
    private val rlAdvert: View get() = findViewById(R.id.rlAdvert)
    private val ivAdvert: ImageView get() = findViewById(R.id.ivAdvert)
    private val tvAdvert: TextView get() = findViewById(R.id.tvAdvert)
    private val ivCloseAdvert: View get() = findViewById(R.id.ivCloseAdvert)
    private val clGuide: View get() = findViewById(R.id.clGuide)
    private val tvGuideSure: TextView get() = findViewById(R.id.tvGuideSure)
    private val clOverdue: View get() = findViewById(R.id.clOverdue)
    private val tvOverdueTip: TextView get() = findViewById(R.id.tvOverdueTip)
    private val ivCloseOverdue: View get() = findViewById(R.id.ivCloseOverdue)
    private val chatGiftAnimView: ChatGiftAnimView get() = findViewById(R.id.chatGiftAnimView)
    private val mRushBarrageView: RushBarrageView get() = findViewById(R.id.mRushBarrageView)
}
