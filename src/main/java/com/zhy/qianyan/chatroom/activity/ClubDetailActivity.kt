/*
 * Shows a club chat room's detail page: settings rows in a header, owner and manager cards, a
 * paged member list and a member search. The club bean comes in through the intent and is drawn
 * once from that copy in initView. initData then asks the view model for the server copy and the
 * first member page, and both come back through LiveData observers. The microphone and mute
 * toggles are flipped before their request and flipped back if it fails. Other screens trigger
 * refreshes through RxBus event codes, and the sound-off choice is only written to SPUtils when
 * the screen finishes.
 */
package com.zhy.qianyan.chatroom.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.activity.BaseWebViewActivity
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.ClubDetailMemberAdapter
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.chatroom.viewmodel.ClubDetailViewModel
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.im.bean.ConversationModel
import com.zhy.qianyan.im.helper.ClubTitleCache
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.module.ClubModule
import com.zhy.qianyan.module.IMConversationModule
import com.zhy.qianyan.scrap.view.CustomClearEditText
import com.zhy.qianyan.utils.ActionUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.OffsetLinearLayoutManager
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.CustomBottomPickerKt
import com.zhy.qianyan.view.CustomEmptyView
import com.zhy.qianyan.view.CustomPopWindow
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.ListLoadMoreView
import com.zhy.qianyan.view.QYReportDialog

/**
 * @description  社团聊天室资料页
 */
class ClubDetailActivityKt : BaseActivityKt(), View.OnClickListener {

    /**
     * Extra keys shared by start and parseIntentData, plus the page size used for every member
     * request.
     */
    companion object {
        private const val NAME_CLUB_CHAT_DETAIL = "name_club_chat_detail"
        private const val NAME_CLUB_MANAGER_ID = "name_club_member_id"
        private const val NAME_CLUB_MANAGER_NAME = "name_club_member_name"
        private const val NAME_CLUB_MEMBER_SIZE = "name_club_member_size"
        private const val NAME_CHAT_BACKGROUND_ID = "name_chat_background_id"
        /**
         * Also serves as the end-of-list test: a page that returns fewer than 20 entries stops
         * further load-more requests.
         */
        private const val SINGLE_PAGE_MEMBER_NUM = 20

        /**
         * Packs the club bean, the manager id and name, the member count and the background id
         * into the intent. parseIntentData reads them back under the same keys, so a key changed
         * here must be changed there as well.
         */
        fun start(
            context: Context,
            clubChatDetailBean: ClubChatDetailBean,
            managerId: Int,
            managerName: String,
            memberSize: Int,
            chatBackgroundId: Int
        ) {
            val intent = Intent(context, ClubDetailActivityKt::class.java)
            intent.putExtra(NAME_CLUB_CHAT_DETAIL, clubChatDetailBean)
            intent.putExtra(NAME_CLUB_MANAGER_ID, managerId)
            intent.putExtra(NAME_CLUB_MANAGER_NAME, managerName)
            intent.putExtra(NAME_CLUB_MEMBER_SIZE, memberSize)
            intent.putExtra(NAME_CHAT_BACKGROUND_ID, chatBackgroundId)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the group info, member paging, search, mute, microphone and leave requests; every
     * result comes back through the observers in initObserver.
     */
    private val viewModel: ClubDetailViewModel by viewModels()

    /**
     * Views from the list's header layout, bound in initHeaderView; they stay null until that
     * runs, hence the safe calls everywhere else.
     */
    private var rlNickname: RelativeLayout? = null
    private var rlClubTitle: RelativeLayout? = null
    private var tvNickname: TextView? = null
    private var tvChatName: TextView? = null
    private var rlSetManager: RelativeLayout? = null
    private var tvManagerName: TextView? = null
    private var rlBackground: RelativeLayout? = null
    private var rlRoomTip: RelativeLayout? = null
    private var tvMemberCount: TextView? = null
    private var tvRemoveMember: TextView? = null
    private var tvSort: TextView? = null

    /**
     * Starts as the intent copy and is replaced by the server copy in getClubDetailSuccess; most
     * actions do nothing while it is null.
     */
    private var mClubChatDetailBean: ClubChatDetailBean? = null
    /**
     * Both adapters are lateinit because parseIntentData builds them with the group id before
     * initView attaches them.
     */
    private lateinit var mMemberAdapter: ClubDetailMemberAdapter
    private lateinit var mSearchMemberAdapter: ClubDetailMemberAdapter
    /**
     * Last owner and manager rows seen on page 0; the avatar clicks on the two cards open these
     * users' pages.
     */
    private var mOwner: UserBean? = null
    private var mManager: UserBean? = null
    private var include_owner: View? = null
    private var include_manager: View? = null

    /**
     * Ids that every request uses, copied from the bean in parseIntentData.
     */
    private var mClubId = 0
    private var mGroupId: String = ""
    /**
     * Zero-based page index; load-more raises it before requesting, and the failure observer
     * lowers it again so the same page is retried.
     */
    private var mPage = 0
    private var mManagerId = 0
    private var mManagerName: String = ""
    private var mMemberSize = 0
    private var mChatBackgroundId = 0
    /**
     * Default cap used until the server sends member_max_num; a value of 0 from the server also
     * falls back to 100.
     */
    private var maxMember = 100
    private var isOwner = false
    /**
     * 0 or 1, sent as is to editMuted and flipped between the two by menuSetting.
     */
    private var isMuted = 0
    /**
     * 0 or 1, sent to editMicrophoneStatus and flipped the same way as isMuted.
     */
    private var mMicrophoneStatus = 0
    /**
     * Kept in memory while the screen is open; finish writes it back only if it differs from the
     * stored value.
     */
    private var isSoundOff = false
    private var mSearchContent = ""
    /**
     * 1 is contribution order, 2 join time, 3 latest activity, as set by the sort popup; every
     * member request passes it on.
     */
    private var mOrderType = 1 // 默认值，按贡献度排序
    private var vTip: View? = null

    /**
     * parseIntentData runs here because the adapters it creates are read by initView, so it has to
     * run before initView does.
     */
    override fun getLayoutId(): Int {
        parseIntentData()
        return R.layout.activity_club_detail
    }

    /**
     * Builds the title bar, the member list with its header, the search box and the two adapters,
     * then draws the header from the intent bean without waiting for the network.
     */
    override fun initView() {
        MobClickAgentUtil.onEvent(this,"292","进入社团聊天室资料页面");
        findViewById<CustomTitleBar>(R.id.titleBar).apply {
            setMenuImg(R.mipmap.ic_title_more_2)
            setSettingImg(R.mipmap.ic_title_setting)
            //设置标题栏背景色
            setTitleBarBackgroundColor(android.graphics.Color.parseColor("#FFFFFF"))
            setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
                override fun onBackClicked(view: View?) {
                    finish()
                }

                override fun onSettingClicked(view: View?) {
                    MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","点击-设置");
                    menuSetting()
                }

                override fun onMenuClicked(view: View?) {
                    menuMore()
                }
            })
        }
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.include_club_detail_header, null)
        initHeaderView(headerView)
        findViewById<RecyclerView>(R.id.rvMember).apply {
            layoutManager = OffsetLinearLayoutManager(this@ClubDetailActivityKt)
            adapter = mMemberAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The floating search bar appears once the list has scrolled past the header.
                    // The header is taller for the owner, so the threshold is 222 dp for the owner
                    // and 185 dp for others: at a density of 2 that is about 444 px or 370 px.
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    val offset = ConvertUtils.dp2px(if (isOwner) 222f else 185f)
                    this@ClubDetailActivityKt.findViewById<FrameLayout>(R.id.flSearch).visibility = if (scrollOffset >= offset) {
                        View.VISIBLE
                    } else {
                        // The keyboard is hidden whenever the bar is hidden, so it does not stay
                        // up over the list.
                        KeyBoardUtils.hideInputMethod(this@ClubDetailActivityKt)
                        View.GONE
                    }
                }
            })
            overScrollMode = View.OVER_SCROLL_NEVER;
        }
        findViewById<RecyclerView>(R.id.rvSearch).apply {
            layoutManager = LinearLayoutManager(this@ClubDetailActivityKt)
            adapter = mSearchMemberAdapter
        }
        findViewById<Button>(R.id.btnBottom).setOnClickListener(this)
        findViewById<CustomClearEditText>(R.id.etSearch).apply {
            setHint("搜索社团成员")
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Search runs only on the keyboard's search action, not on each keystroke. Returning
            // false leaves the event to the default handling.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchContent = v.text.toString().trim()
                    searchMember(mSearchContent)
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 清空搜索内容时恢复成员列表
                    this@ClubDetailActivityKt.findViewById<CustomClearEditText>(R.id.etSearch)?.text?.toString()?.let {
                        it.trim().apply {
                            if (isNotEmpty()) {
                                return
                            }
                            mSearchContent = this
                            searchMember(this)
                        }
                    }

                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }
        mMemberAdapter.apply {
            addHeaderView(headerView)
            // Rows are UserBean items; only a tap on the avatar view opens that user's personal
            // page.
            setOnItemChildClickListener { adapter, view, position ->
                val userBean = adapter.data[position] as UserBean
                when (view.id) {
                    R.id.rlAvatar -> {
                        MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","点击用户头像");
                        ActionUtil.startRnPersonalPage(this@ClubDetailActivityKt, userBean.user_id, true)
                    }
                }
            }
            loadMoreModule.apply {
                // The page is raised before the request; if the request fails, the failure
                // observer lowers it again.
                setOnLoadMoreListener {
                    mPage++
                    viewModel.getClubMembers(SINGLE_PAGE_MEMBER_NUM, mPage, mClubId,mOrderType)
                }
                isAutoLoadMore = true
                // With this off, a first page shorter than the screen does not trigger an
                // automatic load-more.
                isEnableLoadMoreIfNotFullPage = false
                loadMoreView = ListLoadMoreView()
            }
        }
        // The search adapter has no header and no paging; it only handles avatar taps.
        mSearchMemberAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                val userBean = adapter.data[position] as UserBean
                when (view.id) {
                    R.id.rlAvatar -> {
                        MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","点击用户头像");
                        ActionUtil.startRnPersonalPage(this@ClubDetailActivityKt, userBean.user_id, true)
                    }
                }
            }
        }
        showNewClubTitleTip()
        // isLocal is true, so the manager name comes from the intent and the member list is not
        // scanned.
        getClubDetailSuccess(mClubChatDetailBean, true)
    }

    /**
     * Also used to reload everything on event 2017. It resets to page 0, loads group info and the
     * first member page, and reads the stored sound-off flag for this group.
     */
    override fun initData() {
        isSoundOff = SPUtils.getBoolean(this, "chat_is_sound_off_" + mGroupId)
        showDialogLoading()
        mPage = 0
        viewModel.getGroupInfo(mGroupId)
        viewModel.getClubMembers(SINGLE_PAGE_MEMBER_NUM, mPage, mClubId, mOrderType)
    }

    override fun initObserver() {
        // Redraws the header from the server copy; with isLocal false the manager and member count
        // are worked out again from its members.
        viewModel.getGetGroupInfoSuccessLiveData().observe(this) {
            getClubDetailSuccess(it)
        }
        viewModel.getGetGroupInfoFailureLiveData().observe(this) {

        }

        // The server accepted the mute change, so the value already flipped in menuSetting is
        // stored in the local group table.
        viewModel.getEditMutedSuccessLiveData().observe(this) {
            hideDialogLoading()
            NIMGroupInfoDBManager.updateGroupMuted(mGroupId, isMuted)
        }

        viewModel.getEditMutedFailureLiveData().observe(this) {
            hideDialogLoading()
            // Undoes the optimistic flip from menuSetting so the next picker shows the real state.
            isMuted = if (isMuted == 0) 1 else 0
        }

        viewModel.getEditMicrophoneStatusSuccessLiveData().observe(this) {
            hideDialogLoading()
            // After the server accepts, the new microphone status is stored locally, posted on
            // RxBus as event 3011 with the group id, and sent to the group as a message.
            NIMGroupInfoDBManager.updateGroupMicrophoneStatus(mGroupId, mMicrophoneStatus)
            RxBus.getDefault().post(RxBusEvent(3011, mMicrophoneStatus,mGroupId))
            NIMClientMsgEx.sendMicrophoneStatusMessage(mGroupId,mMicrophoneStatus.toString())
        }

        viewModel.getEditMicrophoneStatusFailureLiveData().observe(this) {
            hideDialogLoading()
            // Same undo as for mute: the value flipped before the request is set back.
            mMicrophoneStatus = if (mMicrophoneStatus == 0) 1 else 0
        }

        // After leaving, every local trace of the group is removed: the recent-contact entry for
        // its team id, the conversation sent as type 2, the club in ClubModule and the group table
        // row. Event 2016 is posted, and then the screen closes.
        viewModel.getLeaveClubSuccessLiveData().observe(this) {
            hideDialogLoading()
            val tid = IMUserAndTeamCache.getTidByGroupId(mGroupId)
            NIMClientMsgEx.deleteRecentContact(tid, SessionTypeEnum.Team)
            val conversationModel = ConversationModel()
            conversationModel.groupModel = mClubChatDetailBean
            conversationModel.conversationType = 2
            IMConversationModule.nativeToReactUpdateConversation(conversationModel)
            // The !! assumes the bean is still set; leaving can only be started from menuMore,
            // which returns early when it is null.
            ClubModule.quitClub(mClubChatDetailBean!!.club_id)
            RxBus.getDefault().post(RxBusEvent(2016))
            NIMGroupInfoDBManager.deleteGroupByGroupId(mGroupId)
            ToastUtil.showShort(this, "退出社团成功")
            finish()
        }

        viewModel.getLeaveClubFailureLiveData().observe(this) {
            hideDialogLoading()
        }

        viewModel.getClubMemberSuccessLiveData().observe(this) {
            hideDialogLoading()

            // 普通成员进列表，社长和管理员单独展示
            val memberList = it.filter {
                it.user_type == 0
            }
            if (mPage == 0) {
                mMemberAdapter.setList(memberList)
                it.forEach {
                    if (it.user_type == 2) {
                        mOwner = it
                        initOwnerOrManager(include_owner, it)
                    } else if (it.user_type == 1) {
                        mManager = it
                        initOwnerOrManager(include_manager, it)
                    }
                }
            } else {
                // Later pages are appended. Owner or manager rows on these pages are dropped,
                // since only page 0 fills the cards.
                mMemberAdapter.addData(memberList)
            }

            mMemberAdapter.loadMoreModule.apply {
                isEnableLoadMore = true
                // The test counts the whole response, not the filtered list. A first page of 20
                // that holds the owner and one manager puts 18 rows in the list but still counts
                // as full, so loading continues.
                if (it.size < SINGLE_PAGE_MEMBER_NUM) {
                    loadMoreEnd(false)
                } else {
                    loadMoreComplete()
                }
            }

        }

        viewModel.getClubMemberFailureLiveData().observe(this) {
            hideDialogLoading()
            // Only pages after the first were raised by load-more, so page 0 is never lowered
            // below 0.
            if (mPage > 0) {
                mPage--
            }
            mMemberAdapter.loadMoreModule.apply {
                isEnableLoadMore = true
                loadMoreFail()
            }
        }

        viewModel.getSearchClubMemberSuccessLiveData().observe(this) {
            hideDialogLoading()
            // A null or empty result shows the empty view in place of the search list; the old
            // results stay in the adapter but are hidden.
            if (it.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.rvSearch).visibility = View.GONE
                findViewById<CustomEmptyView>(R.id.emptySearch).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rvSearch).visibility = View.VISIBLE
                findViewById<CustomEmptyView>(R.id.emptySearch).visibility = View.GONE
                mSearchMemberAdapter.setList(it)
            }
        }

        viewModel.getSearchClubMemberFailureLiveData().observe(this) {
            hideDialogLoading()
        }
    }

    /**
     * Dispatches by comparing the clicked view with the stored header views. rlNickname,
     * rlRoomTip, rlBackground, rlSetManager, rlClubTitle, tvRemoveMember and tvSort are bound in
     * initHeaderView, and btnBottom in initView.
     */
    override fun onClick(v: View) {
        when (v) {
            // 社团聊天室信息-修改昵称
            rlNickname -> {
                // The nickname editor receives the current nickname, the mode value 1 and the
                // group id under the generic keys object, object2 and object3.
                mClubChatDetailBean?.let {
                    MobClickAgentUtil.onEvent(this,"292","社团聊天室信息-修改昵称");
                    Intent(this, EditNicknameActivity::class.java).apply {
                        putExtra("object", it.nickname)
                        putExtra("object2", 1)
                        putExtra("object3", it.group_id)
                        startActivity(this)
                    }
                }
            }
            // 点击聊天室使用小贴士
            rlRoomTip -> {
                MobClickAgentUtil.onEvent(this,"292","点击聊天室使用小贴士");
                Intent(this@ClubDetailActivityKt, BaseWebViewActivity::class.java).apply {
                    putExtra("url", URLConstant.clubUseTipUrl)
                    putExtra("title", getString(R.string.chat_room_use_tip))
                    startActivity(this)
                }
            }
            // 设置背景
            rlBackground -> {
                // Passes the current background id so the background screen can mark it as chosen.
                SetBackgroundActivity.start(
                    this,
                    mGroupId,
                    SessionTypeEnum.Team,
                    mChatBackgroundId,
                )
            }
            // 设置管理员
            rlSetManager -> {
                mClubChatDetailBean?.let { clubChatDetail ->
                    MobClickAgentUtil.onEvent(this,"292","点击设置管理员");
                    // The manager chooser gets the current managerId, which getClubDetailSuccess
                    // or event 3017 keep up to date.
                    Intent(this, ChooseManagerActivity::class.java).apply {
                        putExtra("conversationType", SessionTypeEnum.Team)
                        putExtra("targetId", mGroupId)
                        putExtra("object", clubChatDetail)
                        putExtra("managerId", mManagerId)
                        startActivity(this)
                    }
                }
            }
            findViewById<Button>(R.id.btnBottom) -> {
                mClubChatDetailBean?.let { clubChatDetail ->
                    MobClickAgentUtil.onEvent(this,"292","邀请好友入社");
                    // Invites are refused once the bean's member count reaches maxMember. With the
                    // default cap, a club of 100 members gets the toast instead of the invite
                    // screen.
                    if (clubChatDetail.members.size >= maxMember) {
                        ToastUtil.showShort(this, R.string.club_member_is_max)
                    } else {
                        Intent(this, InviteClubMemberActivity::class.java).apply {
                            putExtra("object", clubChatDetail.club_id)
                            startActivity(this)
                        }
                    }
                }
            }
            //社团头衔
            rlClubTitle -> {
                if(isOwner){
                    MobClickAgentUtil.onEvent(this,"292","（社长）点击-设置社团头衔");
                }else{
                    MobClickAgentUtil.onEvent(this,"292","（社员）点击-设置社团头衔");
                }
                // Both roles open the same screen; only the analytics label and the isOwner flag
                // differ.
                ClubTitleActivity.start(this,mGroupId,isOwner)
            }
            //移除成员
            tvRemoveMember -> {
                mClubChatDetailBean?.let {
                    MobClickAgentUtil.onEvent(this,"292","移除");
                    Intent(this, ClubRemoveMemberActivity::class.java).apply {
                        // isRemoveMode is only added for the owner, so other users open the screen
                        // without that extra.
                        if (isOwner) {
                            putExtra("isRemoveMode", true)
                        }
                        putExtra("object", it)
                        startActivity(this)
                    }
                }
            }
            //排序
            tvSort -> {
                sortMember()
            }
        }
    }

    /**
     * Handles RxBus events from other screens. 3007 and 3015 close this screen, 2017 reloads
     * everything, and 2036, 2039 and 3017 reload member page 0. 2019 and 2018 update names in
     * place, 3009 opens the gift dialog, and 2040 stores and shows the new-title dot.
     */
    override fun rxCall(event: RxBusEvent) {
        event.run {
            when (what) {
                3007 -> {
                    finish()
                }
                2017 -> {
                    initData()
                }
                // 昵称修改
                2019 -> {
                    val nickName = event.`object` as String
                    // The UI work is posted with runOnUiThread, since the event may be delivered
                    // off the main thread.
                    runOnUiThread {
                        tvNickname?.text = nickName
                        mClubChatDetailBean?.nickname = nickName
                        val userInfo = UserInfo.getUserInfo()
                        val userId = userInfo.userId
                        val data = mMemberAdapter.data
                        // Only rows whose user_id equals the current user's id are renamed. Each
                        // is refreshed with a partial change payload, so the list is not reloaded.
                        for ((index, item) in data.withIndex()) {
                            val userBean = (item as UserBean?)!!
                            if (userId == userBean.user_id) {
                                userBean.nickname = nickName
                                mMemberAdapter.notifyItemChanged(index, userBean)
                            }
                        }
                    }
                }
                2036 -> {
                    // The manager card is hidden first; page 0 shows it again only if the reload
                    // still returns a type-1 member.
                    include_manager?.visibility = View.GONE
                    mPage = 0
                    viewModel.getGroupInfo(mGroupId)
                    viewModel.getClubMembers(SINGLE_PAGE_MEMBER_NUM, mPage, mClubId,mOrderType)
                }
                3009 -> {
                    // The event's object is used both as the gift target id and as its name, with
                    // a one-to-one session type.
                    ChooseGiftDialog(this@ClubDetailActivityKt, `object`.toString(), `object`.toString(), SessionTypeEnum.P2P,
                        QYEnum.ChooseGiftType.USER_DIALOG).show()
                }
                // 社团名称修改
                2018 -> {
                    // objects[0] holds the group id this change belongs to, which is compared with
                    // mGroupId; objects[1] is the new club name for the header and the title bar.
                    val nickName = event.objects[0] as String
                    if (mGroupId == nickName) {
                        val clubTitle = event.objects[1] as String
                        runOnUiThread {
                            tvChatName?.text = clubTitle
                            findViewById<CustomTitleBar>(R.id.titleBar).setTitle(clubTitle)
                        }
                    }
                }
                3015 -> {
                    finish()
                }
                // 管理员变更
                3017 -> {
                    // objects holds the new manager id, the manager name and the group id, in that
                    // order. Events for other groups are ignored.
                    val groupId = objects[2] as String
                    if (mGroupId == groupId) {
                        mManagerId = objects[0] as Int
                        mManagerName = objects[1] as String
                        tvManagerName?.text = mManagerName
                        mPage = 0
                        viewModel.getClubMembers(SINGLE_PAGE_MEMBER_NUM, mPage, mClubId,mOrderType)
                    }
                }
                2039->{
                 //刷新成员列表
                    mPage = 0
                    viewModel.getClubMembers(SINGLE_PAGE_MEMBER_NUM, mPage, mClubId,mOrderType)
                }
                // 新头衔提示
                2040->{
                // The flag is stored per user id before showNewClubTitleTip reads it back, so the
                // dot matches what is stored.
                val hasNewMessage = event.`object` as Boolean
                SPUtils.put(this@ClubDetailActivityKt, "has_new_club_title_" + UserInfo.getUserInfo().userId, hasNewMessage)
                showNewClubTitleTip()
            }
            }
        }
    }

    /**
     * Back presses also go through finish, so the sound-off flag is saved.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Saves the sound-off flag only when it changed and posts event 3006. If the user toggles it
     * twice, the values match and nothing is written or posted.
     */
    override fun finish() {
        if (isSoundOff != SPUtils.getBoolean(this, "chat_is_sound_off_" + mGroupId)) {
            SPUtils.put(this, "chat_is_sound_off_" + mGroupId, isSoundOff)
            RxBus.getDefault().post(RxBusEvent(3006))
        }
        super.finish()
    }


    /**
     * Binds the header views, sends their clicks to onClick and wires the avatar taps on the owner
     * and manager cards. The cards read mOwner and mManager when tapped, so a tap before page 0
     * arrives does nothing.
     */
    private fun initHeaderView(view: View) {
        tvChatName = view.findViewById(R.id.tvChatName)
        rlNickname = view.findViewById(R.id.rlNickname)
        tvNickname = view.findViewById(R.id.tvNickname)
        rlSetManager = view.findViewById(R.id.rlSetManager)
        tvManagerName = view.findViewById(R.id.tvManagerName)
        rlClubTitle = view.findViewById(R.id.rlClubTitle)
        vTip = view.findViewById(R.id.vTip)
        rlBackground = view.findViewById(R.id.rlBackground)
        rlRoomTip = view.findViewById(R.id.rlRoomTip)
        tvMemberCount = view.findViewById(R.id.tvMemberCount)
        tvRemoveMember = view.findViewById(R.id.tvRemoveMember)
        tvSort = view.findViewById(R.id.tvSort)
        include_owner = view.findViewById(R.id.include_owner)
        include_manager = view.findViewById(R.id.include_manager)
        rlNickname?.setOnClickListener(this)
        rlRoomTip?.setOnClickListener(this)
        rlBackground?.setOnClickListener(this)
        rlSetManager?.setOnClickListener(this)
        rlClubTitle?.setOnClickListener(this)
        tvRemoveMember?.setOnClickListener(this)
        tvSort?.setOnClickListener(this)

        include_owner?.findViewById<RelativeLayout>(R.id.rlAvatar)?.apply {
            setOnClickListener {
                mOwner?.let {
                    MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","点击用户头像");
                    ActionUtil.startRnPersonalPage(this@ClubDetailActivityKt, it.user_id, true)
                }
            }
        }
        include_manager?.findViewById<RelativeLayout>(R.id.rlAvatar)?.apply {
            setOnClickListener {
                mManager?.let {
                    MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","点击用户头像");
                    ActionUtil.startRnPersonalPage(this@ClubDetailActivityKt, it.user_id, true)
                }
            }
        }
    }

    /**
     * Reads the extras written by start and builds both adapters. A missing bean calls finish and
     * returns before the group id, the club id and the adapters are set.
     */
    private fun parseIntentData() {
        mClubChatDetailBean = intent.getSerializableExtra(NAME_CLUB_CHAT_DETAIL) as? ClubChatDetailBean
        mManagerId = intent.getIntExtra(NAME_CLUB_MANAGER_ID, 0)
        // The manager name is cast to a non-null String, so the caller has to supply it.
        mManagerName = intent.getStringExtra(NAME_CLUB_MANAGER_NAME) as String
        mMemberSize = intent.getIntExtra(NAME_CLUB_MEMBER_SIZE, 0)
        mChatBackgroundId = intent.getIntExtra(NAME_CHAT_BACKGROUND_ID, 0)
        if (mClubChatDetailBean == null) {
            finish()
            return
        }

        // mGroupId keeps its empty default if the bean has no group_id.
        mClubChatDetailBean?.group_id?.let {
            mGroupId = it
        }
        mClubId = mClubChatDetailBean!!.club_id
        mMemberAdapter = ClubDetailMemberAdapter(mGroupId)
        mSearchMemberAdapter = ClubDetailMemberAdapter(mGroupId)
    }

    /**
     * Opens the settings picker with the current values. Each of its three callbacks flips one
     * setting: microphone and mute are sent to the server right away, while sound-off stays in
     * memory until finish.
     */
    private fun menuSetting() {
        if (mClubChatDetailBean == null) {
            return
        }
        CustomBottomPickerKt(this).showAlert(
            isOwner,
            mMicrophoneStatus,
            isMuted,
            isSoundOff,
            {
                // Flipped before the request so the request carries the new value; the failure
                // observer flips it back.
                mMicrophoneStatus = if (mMicrophoneStatus == 0) 1 else 0
                showDialogLoading()
                viewModel.editMicrophoneStatus(mGroupId, mMicrophoneStatus)
            },
            {
                isMuted = if (isMuted == 0) 1 else 0
                if(isMuted == 0){
                    MobClickAgentUtil.onEvent(this,"292","设置-消息免打扰-关闭")
                }else{
                    MobClickAgentUtil.onEvent(this,"292","设置-消息免打扰-开启")
                }
                showDialogLoading()
                viewModel.editMuted(mGroupId, isMuted)
            },
            {
                // Sound-off makes no request; finish persists it.
                isSoundOff = !isSoundOff
                if(isSoundOff){
                    MobClickAgentUtil.onEvent(this,"292","设置-是否静音-开启")
                }else{
                    MobClickAgentUtil.onEvent(this,"292","设置-是否静音-关闭")
                }
            })
    }

    /**
     * The owner's picker only offers reporting, so any position opens the report dialog. Other
     * members see report at position 0 and leave at position 1.
     */
    private fun menuMore() {
        if (mClubChatDetailBean == null) {
            return
        }
        if (isOwner) {
            CustomBottomPicker(this).showAlert(resources.getStringArray(R.array.report_array),
                0,
                object : CustomBottomPicker.OnPickerSelectListener {
                    override fun onSelectItem(position: Int) {
                        MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","社团聊天室信息-举报");
                        QYReportDialog(
                            this@ClubDetailActivityKt,
                            4,
                            mGroupId.replace("club_", "")
                        ).show()
                    }

                    override fun onCancel() {}
                })
        } else {
            CustomBottomPicker(this).showAlert(resources.getStringArray(R.array.quit_club_chat_array),
                0,
                object : CustomBottomPicker.OnPickerSelectListener {
                    override fun onSelectItem(position: Int) {
                        when (position) {
                            0 -> {
                                MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","社团聊天室信息-举报");
                                QYReportDialog(
                                    this@ClubDetailActivityKt,
                                    4,
                                    mGroupId.replace("club_", "")
                                ).show()
                            }
                            1 -> {
                                MobClickAgentUtil.onEvent(this@ClubDetailActivityKt,"292","退出社团");
                                showDialogLoading()
                                viewModel.leaveClub(mClubChatDetailBean!!.club_id)
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * Copies the role, the mute and microphone state and the member cap from the bean, shows the
     * owner-only rows only to the owner, and fills the names and the member count.
     */
    @SuppressLint("SetTextI18n")
    private fun getClubDetailSuccess(response: ClubChatDetailBean?, isLocal: Boolean = false) {
        if (response == null) {
            finish()
            return
        }
        mClubChatDetailBean = response
        isOwner = response.group_admin == 1
        isMuted = response.is_muted
        mMicrophoneStatus = response.ifVoice
        if (isOwner) {
            rlSetManager?.visibility = View.VISIBLE
            tvRemoveMember?.visibility = View.VISIBLE
        } else {
            rlSetManager?.visibility = View.GONE
            tvRemoveMember?.visibility = View.GONE
        }
        tvChatName?.text = response.group_name
        tvNickname?.text = response.nickname
        maxMember = if (response.member_max_num == 0) 100 else response.member_max_num

        // For a server copy the manager is recomputed: it is a member with group_admin 1 who is
        // not the president, and if several match, the last one wins. With no match, the id is 0
        // and the name is empty.
        if (!isLocal) {
            mMemberSize = response.members.size
            mManagerId = 0
            mManagerName = ""
            tvManagerName?.text = ""
            response.members.forEach {
                if (it.group_admin == 1 && it.ifPresident == 0) {
                    mManagerId = it.user_id
                    mManagerName = DisplayNameHelper.getDisplayNameWithoutMeByGroupId(
                        mGroupId,
                        mManagerId.toString()
                    )
                    tvManagerName?.text = mManagerName
                }
            }
        } else {
            tvManagerName?.text = mManagerName
        }
        // The count is shown only when known, for example "(35/100)"; an intent count of 0 leaves
        // the text as the layout has it.
        if (mMemberSize != 0) {
            tvMemberCount?.text = "(${mMemberSize}/${maxMember})"
        }
        findViewById<CustomTitleBar>(R.id.titleBar).setTitle(response.group_name)
    }

    /**
     * Fills an owner or manager card and makes it visible; a null card, as before the header is
     * bound, is skipped.
     */
    private fun initOwnerOrManager(view: View?, userBean: UserBean) {
        if (view == null) {
            return
        }
        view.visibility = View.VISIBLE
        val ivVip = view.findViewById<ImageView>(R.id.ivVip)
        val rlAvatar = view.findViewById<RelativeLayout>(R.id.rlAvatarBorder)
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val ivLevel = view.findViewById<ImageView>(R.id.ivLevel)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvNum = view.findViewById<TextView>(R.id.tvHot)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        // vip 1 shows the VIP icon, 2 the SVIP icon, and any other value hides it.
        when (userBean.vip) {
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
        // sex 1 gets the boy border; every other value, including unset, gets the girl border.
        rlAvatar.setBackgroundResource(
            if (userBean.sex == 1) R.drawable.shape_boy_avatar_border
            else R.drawable.shape_girl_avatar_border
        )
        GlideImageLoader.loadCircleAvatar(ivAvatar, userBean.avtar)
        val imageSource = URLConstant.getLevelImageSource(
            userBean.lvl,
            userBean.sex,
            userBean.suffix_lvl
        )
        GlideImageLoader.loadImage(ivLevel, imageSource)
        tvName.text = userBean.nickname
        tvNum.text = StringUtil.getNumFormat(userBean.activity)
        // A title badge is shown only when the user has a title id, is_title is 1 and
        // ClubTitleCache has that title for this group; the badge uses the cached color with 3 dp
        // rounded corners.
        if (userBean.title_id != 0 && userBean.is_title == 1) {
            val clubTitle = ClubTitleCache.getClubTitle(mGroupId, userBean.title_id)
            if (clubTitle != null) {
                val backgroundDrawable = GradientDrawable().apply {
                    cornerRadius =
                        DensityUtils.dp2px(this@ClubDetailActivityKt, 3f).toFloat()
                    setColor(Color.parseColor(clubTitle.color))
                }
                tvTitle.text = clubTitle.title
                tvTitle.background = backgroundDrawable
                tvTitle.visibility = View.VISIBLE
            } else {
                tvTitle.visibility = View.GONE
            }
        } else {
            tvTitle.visibility = View.GONE
        }
    }

    /**
     * Shows a popup with three sort choices. Each one closes the popup, sets mOrderType and the
     * label, and reloads from page 0 with the new order.
     */
    private fun sortMember() {
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.pop_club_detail_sort, null, false)
        val customPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .enableBackgroundDark(true)
            .size(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setOutsideTouchable(true)
            .create()
        // Reloads only while the bean is set; page 0 replaces the list and refills the owner and
        // manager cards.
        val postData = {
            mClubChatDetailBean?.let {
                showDialogLoading()
                mPage = 0
                viewModel.getClubMembers(SINGLE_PAGE_MEMBER_NUM, mPage, mClubId,mOrderType)
            }
        }
        contentView.findViewById<TextView>(R.id.tvSortDefault).setOnClickListener {
            MobClickAgentUtil.onEvent(this,"292","默认按贡献度");
            customPopWindow.dissmiss()
            mOrderType = 1
            tvSort?.text = "默认按贡献度"
            postData()
        }
        contentView.findViewById<TextView>(R.id.tvSortJoinDate).setOnClickListener {
            MobClickAgentUtil.onEvent(this,"292","按加入时间");
            customPopWindow.dissmiss()
            mOrderType = 2
            tvSort?.text = "按加入时间"
            postData()
        }
        contentView.findViewById<TextView>(R.id.tvSortLastActive).setOnClickListener {
            MobClickAgentUtil.onEvent(this,"292","按最新活跃");
            customPopWindow.dissmiss()
            mOrderType = 3
            tvSort?.text = "按最新活跃"
            postData()
        }
        // Drops the popup below the sort label, shifted 50 px toward the start edge.
        customPopWindow.showAsDropDown(tvSort, -50, 0, GravityCompat.START)
    }

    /**
     * An empty query switches back to the member list and clears old results. Any other text hides
     * the member list and asks the server to search by nickname in this club.
     */
    private fun searchMember(nickname: String) {
        if (nickname.isEmpty()) {
            findViewById<RecyclerView>(R.id.rvMember).visibility = View.VISIBLE
            findViewById<View>(R.id.include_search_member).visibility = View.GONE
            mSearchMemberAdapter.setList(emptyList())
        } else {
            findViewById<RecyclerView>(R.id.rvMember).visibility = View.GONE
            findViewById<View>(R.id.include_search_member).visibility = View.VISIBLE
            // Without a bean the search panel is still shown, but no request is made.
            if (mClubChatDetailBean == null) {
                return
            }
            showDialogLoading()
            viewModel.searchClubMembers(mClubChatDetailBean!!.club_id, nickname)
        }
    }

    /**
     * The dot on the club title row follows the stored per-user flag; event 2040 writes that flag,
     * and initView reads it on open.
     */
    private fun showNewClubTitleTip(){
        val hasNewClubTitle = SPUtils.getBoolean(this, "has_new_club_title_"+UserInfo.getUserInfo().userId)
        runOnUiThread{
            vTip?.visibility = if(hasNewClubTitle) View.VISIBLE else View.GONE
        }
    }
}
