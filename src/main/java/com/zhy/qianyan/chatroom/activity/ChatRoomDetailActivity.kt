/*
 * Shows a chat room's detail page: a header with the room name, member count and two shortcut
 * rows, followed by a paged member list, plus a button to leave the room. Room id and name arrive
 * as intent extras through start and must be read before the views and the first request use them.
 * Member pages and exit results come back from ChatRoomDetailViewModel through LiveData observers,
 * which update the list and paging state. A successful exit may first broadcast the new member
 * count over the IM session, then quits the room, posts an RxBus event and closes the screen.
 */
package com.zhy.qianyan.chatroom.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.BaseActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseWebViewActivity
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.ChatRoomDetailMemberAdapter
import com.zhy.qianyan.chatroom.bean.ChatRoomMemberBean
import com.zhy.qianyan.chatroom.viewmodel.ChatRoomDetailViewModel
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.ListLoadMoreView

@SuppressLint("SetTextI18n")
class ChatRoomDetailActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Page size for each member request, and also the cutoff for deciding whether another page
         * can exist.
         */
        private const val MAX_LIMIT = 20

        private const val NAME_ROOM_ID = "name_room_id"
        private const val NAME_ROOM_NAME = "name_room_name"

        /**
         * Builds the explicit intent with both extras that initRMethod reads back; callers supply
         * a non-null room id and name.
         */
        fun start(context: Context, roomId: String, roomName: String) {
            val intent = Intent(context, ChatRoomDetailActivity::class.java)
            intent.putExtra(NAME_ROOM_ID, roomId)
            intent.putExtra(NAME_ROOM_NAME, roomName)
            context.startActivity(intent)
        }
    }

    /**
     * Filled only in initRMethod, so any read before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRoomId: String
    private lateinit var mRoomName: String

    /**
     * These header views stay null until initHeaderView runs, hence the safe calls wherever they
     * are used.
     */
    private var tvRoomName: TextView? = null
    private var flBackground: FrameLayout? = null
    private var flTip: FrameLayout? = null
    private var tvMemberCount: TextView? = null

    /**
     * Read once, on first access, from the current user's info, then reused for the exit call and
     * the background preference key.
     */
    private val mUserId: String by lazy {
        UserInfo.getUserInfo().userId.toString()
    }
    private val mAdapter: ChatRoomDetailMemberAdapter =
        ChatRoomDetailMemberAdapter()

    private val viewModel: ChatRoomDetailViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat_room_detail
    }

    /**
     * The order matters: initRMethod must fill mRoomId and mRoomName before initView sets the
     * header's room name and initData sends the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRMethod()
        initView()
        initData()
        initObserver()
    }

    override fun initRMethod() {
        mRoomId = intent.getStringExtra(NAME_ROOM_ID)
        mRoomName = intent.getStringExtra(NAME_ROOM_NAME)
    }

    override fun initView() {
        val titleBar = findViewById<CustomTitleBar>(R.id.titleBar)
        titleBar.setTitle("同城聊天室")
        titleBar.setTitleBarBackgroundColor(Color.parseColor("#FFFFFF"))
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(view: View?) {
                finish()
            }

            override fun onMenuClicked(view: View?) {}
            override fun onSettingClicked(view: View?) {}
        })
        // Inflated with no parent and added to the adapter as a header, so it scrolls with the
        // member rows.
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.include_chat_room_detail, null)
        initHeaderView(headerView)

        val rvMember = findViewById<RecyclerView>(R.id.rvMember)
        rvMember.layoutManager = LinearLayoutManager(this)
        rvMember.adapter = mAdapter
        rvMember.overScrollMode = View.OVER_SCROLL_NEVER

        mAdapter.addHeaderView(headerView)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val member = adapter.getItem(position) as ChatRoomMemberBean.Member
            ActionUtil.startRnPersonalPage(this, member.user_id, false)
        }

        val loadMoreModule = mAdapter.loadMoreModule
        // Each further page is keyed by the enterTime of the last loaded member, so a request only
        // asks for members after those already shown.
        loadMoreModule.setOnLoadMoreListener {
            viewModel.getChatRoomMembers(
                mRoomId,
                MAX_LIMIT,
                mAdapter.data.last().enterTime
            )
        }
        loadMoreModule.isAutoLoadMore = true
        // A first page too short to fill the screen does not trigger an automatic load-more.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        loadMoreModule.loadMoreView = ListLoadMoreView()

        findViewById<Button>(R.id.btnBottom).setOnClickListener {
            showDialogLoading()
            viewModel.chatRoomExit(mRoomId, mUserId)
        }
    }

    /**
     * The first request passes no enterTime, so it fetches from the start of the list.
     */
    override fun initData() {
        showDialogLoading()
        viewModel.getChatRoomMembers(mRoomId, MAX_LIMIT)
    }

    override fun initObserver() {
        viewModel.getGetChatRoomMembersSuccessLiveData().observe(this, Observer {
            hideDialogLoading()
            tvMemberCount?.text = "(${it.count}/${it.maxNum})"
            // Posts event 2041 with the room id and the total count so other subscribers can see
            // the updated number.
            RxBus.getDefault().post(RxBusEvent(2041, mRoomId, it.count))
            mAdapter.addData(it.members)
            mAdapter.loadMoreModule.isEnableLoadMore = true
            // Fewer rows than the page size means the list is finished: 7 rows calls loadMoreEnd,
            // while exactly 20 calls loadMoreComplete and allows one more request.
            if (it.members.size < MAX_LIMIT) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        })
        // A failed page leaves the loaded rows in place and switches the footer to its failure
        // state.
        viewModel.getGetChatRoomMembersFailLiveData().observe(this, Observer {
            hideDialogLoading()
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mAdapter.loadMoreModule.loadMoreFail()
        })

        viewModel.getChatRoomExitSuccessLiveData().observe(this, Observer {
            // Shared finishing steps for both branches below; as a lambda it can run directly or
            // be handed to the IM helper to run later.
            val callBack = {
                hideDialogLoading()
                NIMClientChatRoomEx.quitRoom(mRoomId)
                RxBus.getDefault().post(RxBusEvent(2042))
                ToastUtil.showShort(this, "退出同城聊天室成功！")
                finish()
            }
            // Broadcast the new member count first and quit once it has been sent
            if (it.maxNum - it.serverNum > 10) {
                // Reached only when maxNum minus serverNum is more than 10: maxNum 50 with
                // serverNum 35 gives 15 and sends the message, while serverNum 45 gives 5 and
                // calls callBack at once.
                NIMClientChatRoomEx.sendChatRoomMemberNumChangeMessage(mRoomId, it.serverNum, callBack)
            } else {
                callBack()
            }
        })
        // On failure the screen stays open, so the user can press the exit button again.
        viewModel.getChatRoomExitFailLiveData().observe(this, Observer {
            hideDialogLoading()
            ToastUtil.showShort(this, "退出同城聊天室失败！")
        })
    }

    override fun onClick(v: View?) {
        // Matches by reference against the header views, the only views registered with this
        // listener.
        when (v) {
            flTip -> {
                MobClickAgentUtil.onEvent(this, "778", "点击-同城使用小贴士")
                val intent = Intent(this, BaseWebViewActivity::class.java)
                intent.putExtra("url", URLConstant.chatRoomTipUrl)
                intent.putExtra("title", getString(R.string.chat_room_use_tip))
                startActivity(intent)
            }
            flBackground -> {
                MobClickAgentUtil.onEvent(this, "778", "点击-设置聊天室背景")
                // The stored background type is kept per user through the key suffix and handed to
                // the background screen as its starting choice.
                val type = SPUtils.getInt(this, "chat_room_background_id_$mUserId")
                SetBackgroundActivity.start(this, mRoomId, SessionTypeEnum.ChatRoom, type)
            }
        }
    }

    /**
     * Event 3015 is the only one handled: it logs the background-set event and closes this screen.
     */
    override fun rxCall(event: RxBusEvent?) {
        when (event?.what) {
            3015 -> {
                MobClickAgentUtil.onEvent(this, "778", "背景-设置成功")
                finish()
            }
        }
    }

    /**
     * Caches the header's child views, registers both clickable rows with onClick and shows the
     * room name, so it must run after initRMethod.
     */
    private fun initHeaderView(view: View) {
        tvRoomName = view.findViewById(R.id.tvRoomName)
        flBackground = view.findViewById(R.id.flBackground)
        flTip = view.findViewById(R.id.flTip)
        tvMemberCount = view.findViewById(R.id.tvMemberCount)
        flTip?.setOnClickListener(this)
        flBackground?.setOnClickListener(this)
        tvRoomName?.text = mRoomName
    }
}
