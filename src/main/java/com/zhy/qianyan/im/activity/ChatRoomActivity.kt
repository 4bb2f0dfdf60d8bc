/*
 * Runs one chat room screen: it reads the room id and name from the launching intent, adds the
 * message fragment, enters the room through NIMClientChatRoomEx, and after a successful entry
 * shows the announcement, member count and a rolling "user joined" banner. Per-user
 * SharedPreferences keys record the last room id, the quit time and whether the announcement was
 * closed. NIM observers for online status and kick-out are registered in initRMethod and removed
 * in onDestroy. RxBus events and ChatRoomViewModel LiveData feed later updates such as member
 * counts, background images and queued join notices. onCreate must call initRMethod first, because
 * every later step reads the lateinit mRoomId.
 */
package com.zhy.qianyan.im.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSONObject
import com.jaeger.library.StatusBarUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.BaseActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.activity.ChatRoomDetailActivity
import com.zhy.qianyan.chatroom.viewmodel.ChatRoomViewModel
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.im.fragment.ChatRoomMessageFragment
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.manager.NIMChatMicrophoneManager
import com.zhy.qianyan.im.manager.NIMRtcClient
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.utils.AndroidBug5497Workaround
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import java.util.ArrayList
import java.util.LinkedList

/**
 * Host screen for a single chat room; it also acts as the click listener for the back, detail and
 * announcement-close views.
 */
@SuppressLint("SetTextI18n")
class ChatRoomActivity : BaseActivity(), View.OnClickListener {

    companion object {

        private const val NAME_ROOM_ID = "name_room_id"
        private const val NAME_ROOM_NAME = "name_room_name"
        private const val STAY_TIME_USER_JOIN = 2000L

        /**
         * Puts the room id and name into the extras that initRMethod reads back; both must be
         * non-null there, because they are assigned to non-null properties.
         */
        fun start(context: Context, roomId: String, roomName: String) {
            val intent = Intent(context, ChatRoomActivity::class.java)
            intent.putExtra(NAME_ROOM_ID, roomId)
            intent.putExtra(NAME_ROOM_NAME, roomName)
            context.startActivity(intent)
        }
    }

    private val viewModel: ChatRoomViewModel by viewModels()

    private var mEnterRoomSuccess = false
    private var mFragment: ChatRoomMessageFragment? = null
    private lateinit var mRoomId: String
    private var mShowAnnouncement = true
    /**
     * Built once when the activity is constructed, so every preference key below belongs to
     * whichever user is logged in at that moment.
     */
    private val userId = "${UserInfo.getUserInfo().userId}"
    private val keyAnnouncement = "chat_room_announcement_${userId}"
    private val keyRoomId = "chat_room_last_id_${userId}"
    private val keyQuitTime = "chat_room_quit_time_${userId}"
    private var mRoomName = ""
    /**
     * FIFO queue of joined user ids; rxCall event 2038 appends to it and mShowUserJoinRunnable
     * takes one id per tick.
     */
    private var mUserJoinList: LinkedList<String> = LinkedList<String>()
    /**
     * Id of the user shown last, so the same user is not shown twice in a row.
     */
    private var mLastJoinUserId = ""
    /**
     * Created on the thread that constructs the activity; both runnables are posted here and
     * removed again in onDestroy.
     */
    private val mHandler = Handler()

    /**
     * Self-rescheduling loop, started only after a successful room entry, that shows at most one
     * queued join every STAY_TIME_USER_JOIN ms and keeps polling while the queue is empty.
     */
    private val mShowUserJoinRunnable by lazy {
        object : Runnable {
            override fun run() {
                if (mUserJoinList.isEmpty().not()) {
                    val layout = findViewById<FrameLayout>(R.id.flUserJoin)
                    layout.visibility = View.VISIBLE
                    val userId = mUserJoinList.removeFirst()
                    // An id equal to the one shown last is dropped, not re-queued; ids missing
                    // from IMUserAndTeamCache are also dropped.
                    if (mLastJoinUserId != userId) {
                        val userInfo = IMUserAndTeamCache.getUserInfo(userId)
                        if (userInfo != null) {
                            // Names longer than five characters are cut. For example, an
                            // 8-character nickname becomes its first 6 characters plus "...".
                            val nickname = if (userInfo.nickname.length > 5) {
                                userInfo.nickname.substring(0, 6) + "..."
                            } else {
                                userInfo.nickname
                            }
                            val view =
                                LayoutInflater.from(this@ChatRoomActivity)
                                    .inflate(R.layout.include_im_chat_room_user_join, null)
                            view.findViewById<TextView>(R.id.tvUserJoin).text =
                                "${nickname}进入了聊天室"

                            view.findViewById<RelativeLayout>(R.id.rlUserJoin)
                                .setBackgroundResource(if (userInfo.sex == 1) R.drawable.shape_boy_avatar_border else R.drawable.shape_girl_avatar_border)

                            GlideImageLoader.loadCircleAvatar(
                                view.findViewById(R.id.ivUserJoin),
                                userInfo.avatar
                            )

                            // The flipper holds only the newest banner; the in/out animations set
                            // in initView play as the view is swapped.
                            val flipper = findViewById<ViewFlipper>(R.id.vf)
                            flipper.removeAllViews()
                            flipper.addView(view)
                            flipper.startFlipping()
                            flipper.stopFlipping()
                            mLastJoinUserId = userId
                        }
                    }
                }
                // Reposts unconditionally, so the loop only ends when onDestroy removes the
                // callback.
                mHandler.postDelayed(this, STAY_TIME_USER_JOIN)
            }
        }
    }

    /**
     * Auto-close for the announcement, posted 5000 ms after it is shown; writing false means
     * initRoomInfo keeps it hidden on later visits.
     */
    private val mCloseAnnouncementRunnable = Runnable {
        MobClickAgentUtil.onEvent(
            this@ChatRoomActivity,
            "777",
            "同城公告-关闭"
        )
        val layout = findViewById<FrameLayout>(R.id.flAnnouncement)
        layout.visibility = View.GONE
        SPUtils.put(this, keyAnnouncement, false)
    }

    /**
     * 网络状态监听，监听云信连接状态，断网重连等情况
     */
    private val onlineStatus = Observer<ChatRoomStatusChangeData> { status ->
        if (mRoomId != status.roomId) {
            // The observer hears status changes for every room, so changes to other rooms are
            // ignored.
            return@Observer
        }

        LogUtil.d(TAG, "[onlineStatus]:" + JSONObject.toJSON(status))
        // Only logs the enter error code after an earlier successful entry; it does not retry or
        // leave the room.
        if (status.status == StatusCode.UNLOGIN && mEnterRoomSuccess) {
            val service = NIMClient.getService(ChatRoomService::class.java)
            val code = service.getEnterErrorCode(mRoomId)
            LogUtil.d(TAG, "[onlineStatus] 未登录/登录失败:$code")
        }
    }

    /**
     * 被踢出聊天室监听
     */
    private val kickOutObserver = Observer<ChatRoomKickOutEvent> { event ->
        LogUtil.d(
            TAG,
            "被踢出聊天室:" + event.roomId + "，原因:" + event.reason
        )
        ToastUtil.showShort(this, "被踢出聊天室，原因:" + event.reason)
        // Clears the stored last room id before closing, in the same way initRMethod stores it on
        // entry.
        SPUtils.put(this, keyRoomId, "")
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobClickAgentUtil.onEvent(this, "777", "进入同城聊天室页面")
        initRMethod()
        initView()
        initData()
        initObserver()
    }

    /**
     * Must run before initView and initData: it assigns mRoomId and mRoomName, which they read.
     */
    override fun initRMethod() {
        NIMRtcClient.isMinimize = false
        NIMRtcClient.isLogout = false
        NIMChatMicrophoneManager.closeMicrophone()
        // Registration below comes after this assignment because onlineStatus reads mRoomId and
        // would throw if it were still uninitialised.
        mRoomId = intent.getStringExtra(NAME_ROOM_ID)
        mRoomName = intent.getStringExtra(NAME_ROOM_NAME)
        // Adds the suffix only when it is missing, so a name that already ends with it stays
        // unchanged and others gain it once.
        if(mRoomName.endsWith("同城").not()){
            mRoomName+="同城"
        }
        registerObservers(true)
        SPUtils.put(this, keyRoomId, mRoomId)
        // Quit time is reset to 0 while the room is open; onDestroy writes a real timestamp only
        // if entry succeeded.
        SPUtils.put(this, keyQuitTime, 0L)
    }

    override fun initView() {
        StatusBarUtil.setTransparentForImageView(this, findViewById<ConstraintLayout>(R.id.rlTop))
        AndroidBug5497Workaround.assistActivity(this)
        val userInfo = UserInfo.getUserInfo()
        // A per-user custom background path; an empty value falls back to the bundled default
        // image, and rxCall event 3015 can replace it later.
        val localPath = SPUtils.getString(this, "chat_room_background_path_${userInfo.userId}")
        if (localPath.isEmpty()) {
            GlideImageLoader.loadImage(
                findViewById(R.id.ivChatBg),
                R.mipmap.chat_default_bg
            )
        } else {
            GlideImageLoader.loadImage(findViewById(R.id.ivChatBg), localPath)
        }

        findViewById<TextView>(R.id.tvChatRoomName).text = mRoomName
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivManger).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.flClose).setOnClickListener(this)

        val flipper = findViewById<ViewFlipper>(R.id.vf)
        flipper.setInAnimation(this, R.anim.chat_room_user_join_in)
        flipper.setOutAnimation(this, R.anim.chat_room_user_join_out)
    }


    /**
     * Adds the fragment before entering so messages have a host; the loading dialog is hidden in
     * both callbacks.
     */
    override fun initData() {
        showDialogLoading()
        enterFragment(mRoomId, mRoomName)
        NIMClientChatRoomEx.enterRoom(
            mRoomId,
            {
                hideDialogLoading()
                mEnterRoomSuccess = true
                initRoomInfo(it)
                MobClickAgentUtil.onEvent(
                    this,
                    "776",
                    "加入同城-成功"
                )
                // The join banner loop starts only here, so rxCall event 2038 ids queued before a
                // successful entry wait until this point.
                mHandler.post(mShowUserJoinRunnable)
                // Reports the join to the server; the reply arrives through
                // getChatRoomAddSuccessLiveData in initObserver.
                viewModel.chatRoomAdd(mRoomId, userId)
            },
            {
                hideDialogLoading()
                mEnterRoomSuccess = false
                ToastUtil.showShort(this, "进入同城聊天室失败，请重新进入~")
                MobClickAgentUtil.onEvent(
                    this,
                    "776",
                    "加入失败-成员已满"
                )
                finish()
            }
        )
        // Requested whether entry succeeds or not; initObserver passes the result to the fragment
        // if it exists.
        viewModel.getRandomWarmUpEmoticon()
    }

    override fun initObserver() {
        viewModel.getGetRandomWarmUpEmoticonSuccessLiveData().observe(this) {
            mFragment?.setRandomWarmUpEmoticon(it)
        }
        viewModel.getChatRoomAddSuccessLiveData().observe(this) {
            LogUtil.d(TAG, "加入聊天室:${it.roomid} 成功，更新聊天室人数:${it.serverNum} 最大人数:${it.maxNum}")
            findViewById<TextView>(R.id.tvMemberCount).text = "(${it.serverNum})"
            // Broadcasts the new count only when more than 10 places remain. With maxNum 200,
            // serverNum 185 leaves 15 and sends; serverNum 195 leaves 5 and sends nothing.
            if (it.maxNum - it.serverNum > 10) {
                NIMClientChatRoomEx.sendChatRoomMemberNumChangeMessage(
                    mRoomId,
                    it.serverNum
                ) {
                    findViewById<TextView>(R.id.tvMemberCount).text = "(${it.serverNum})"
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against views looked up again by id.
        when (v) {
            findViewById<ImageView>(R.id.ivBack) -> finish()
            findViewById<ImageView>(R.id.ivManger) -> {
                MobClickAgentUtil.onEvent(
                    this,
                    "777",
                    "点击-同城资料"
                )
                ChatRoomDetailActivity.start(this, mRoomId, mRoomName)
            }
            findViewById<FrameLayout>(R.id.flClose) -> {
                val layout = findViewById<FrameLayout>(R.id.flAnnouncement)
                layout.visibility = View.GONE
                // Cancels the pending auto-close, because the close click has already hidden the
                // panel and saved the choice.
                mHandler.removeCallbacks(mCloseAnnouncementRunnable)
                SPUtils.put(this, keyAnnouncement, false)
            }
        }
    }

    override fun rxCall(event: RxBusEvent?) {
        when (event?.what) {
            2027 -> mFragment?.hideKeyboard()
            2038 -> {
                // Each id is appended in order to the queue that mShowUserJoinRunnable drains one
                // at a time.
                val list = event.`object` as List<String>
                if (list.isNotEmpty()) {
                    for (userId in list) {
                        mUserJoinList.add(userId)
                    }
                }
            }
            3015 -> {
                // The image path is read from the second element of objects.
                val path = event.objects[1].toString()
                GlideImageLoader.loadImage(findViewById(R.id.ivChatBg), path)
            }
            3008 -> {
                val toUserId = event.`object`.toString()
                val sessionId = event.`object`.toString()
                ChooseGiftDialog(
                    this,
                    toUserId,
                    sessionId,
                    SessionTypeEnum.P2P,
                    QYEnum.ChooseGiftType.USER_DIALOG
                ).show()
            }
            2041 -> {
                val roomId = event.objects[0] as String
                val count = event.objects[1] as Int
                LogUtil.d(TAG, "更新聊天室:$roomId 人数:$count")
                // Counts for other rooms are ignored.
                if (roomId != mRoomId) {
                    return
                }
                findViewById<TextView>(R.id.tvMemberCount).text = "($count)"
            }
            2042 -> finish()

        }
    }

    /**
     * Removes both runnables first so the self-reposting join loop cannot fire after the views are
     * gone.
     */
    override fun onDestroy() {
        mHandler.removeCallbacks(mCloseAnnouncementRunnable)
        mHandler.removeCallbacks(mShowUserJoinRunnable)
        super.onDestroy()
        // A quit timestamp is saved only when entry had succeeded; after a failed entry the value
        // stays 0, as set in initRMethod.
        if (mEnterRoomSuccess) {
            SPUtils.put(this, keyQuitTime, System.currentTimeMillis())
        }
        // Unregisters with the same observer instances held in fields, which registration needs so
        // that removal matches.
        registerObservers(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the fragment can handle requests it started through its host.
        mFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Lets the fragment react first; super then runs the default back handling.
        mFragment?.onBackPressed()
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Collects the denied permissions by pairing each one with grantResults at the same index.
        val tempList = ArrayList<String>()
        permissions.forEachIndexed { index, s ->
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                tempList.add(s)
            }
        }
        if (tempList.isNotEmpty()) {
            for (s in tempList) {
                // A false rationale result for a denied permission means the system will not
                // prompt again, so the user is sent to settings; the toast is shown once per such
                // permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                    ToastUtil.showLong(this@ChatRoomActivity, "请到设置界面打开语音和相机相关权限！")
                }
            }
        }
    }

    private fun registerObservers(register: Boolean) {
        val service =
            NIMClient.getService(ChatRoomServiceObserver::class.java)
        service.observeOnlineStatus(onlineStatus, register)
        service.observeKickOutEvent(kickOutObserver, register)
    }

    /**
     * After re-creation the fragment manager may already hold the fragment, which is then reused
     * and not added a second time; otherwise a new instance is created and added.
     */
    private fun enterFragment(roomId: String, roomName: String) {
        if (mFragment == null) {
            mFragment = supportFragmentManager.findFragmentById(R.id.nim_content) as? ChatRoomMessageFragment
            if (mFragment != null) return
            mFragment = ChatRoomMessageFragment.newInstance(roomId, roomName)
        }
        if (mFragment != null) {
            supportFragmentManager.beginTransaction().add(R.id.nim_content, mFragment!!)
                .commitAllowingStateLoss()
        }
    }

    private fun initRoomInfo(info: ChatRoomInfo) {
        // Defaults to true, so the announcement shows until it is closed once, by click or by the
        // 5000 ms auto-close.
        mShowAnnouncement =
            SPUtils.getBoolean(this, keyAnnouncement, true)

        val layout = findViewById<FrameLayout>(R.id.flAnnouncement)
        layout.visibility = if (mShowAnnouncement) View.VISIBLE else View.GONE
        if (mShowAnnouncement) {
            MobClickAgentUtil.onEvent(
                this,
                "777",
                "同城公告提示"
            )
            mHandler.postDelayed(mCloseAnnouncementRunnable, 5000)
        }

        findViewById<TextView>(R.id.tvContent).text = info.announcement
        // Initial count from the room info; the server reply in initObserver and rxCall event 2041
        // overwrite it later.
        findViewById<TextView>(R.id.tvMemberCount).text = "(${info.onlineUserCount})"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat_room
    }
}
