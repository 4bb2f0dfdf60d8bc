/*
 * Runs the microphone-seat layer of a chat screen. It binds the seat, gift, mute and minimize
 * views that already exist in the activity, joins an audio room, and moves the current user onto
 * or off a microphone seat. One of two view and rule sets is picked by isClub, and many methods
 * branch on it. Control runs setMicrophoneStatus → joinRoom → atMicrophone → publishDefaultStream,
 * and unPublishDefaultStream and leaveMicrophone undo it. State is shared through the role and
 * progress flags here, the global NIMChatMicrophoneManager.isAtMsk and NIMRtcClient flags, and
 * MicSeatCache keyed by container.tid; init() must run before anything else because it binds the
 * lateinit views.
 */
package com.zhy.qianyan.im.module.microphone

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.helper.MicSeatCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.listener.MicrophoneSeatListener
import com.zhy.qianyan.im.listener.NIMRoomPhoneStateListener
import com.zhy.qianyan.im.manager.NIMChatMicrophoneManager
import com.zhy.qianyan.im.manager.NIMRtcClient
import com.zhy.qianyan.im.module.MicrophoneContainer
import com.zhy.qianyan.im.ui.ChatGiftAnimView
import com.zhy.qianyan.im.ui.ChatSendGiftView
import com.zhy.qianyan.im.ui.GroupMicrophoneSeatView
import com.zhy.qianyan.im.ui.GroupSendGiftView
import com.zhy.qianyan.im.ui.MicrophoneSeatView
import com.zhy.qianyan.im.ui.RushBarrageView
import com.zhy.qianyan.im.util.HeadsetPlugReceiver
import com.zhy.qianyan.im.util.HeadsetUtils
import com.zhy.qianyan.manager.FunctionUpdManager
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog

/**
 * Looks up its views from container.activity rather than inflating its own, and is the click
 * listener for the minimize, mute, guide and, in club mode only, rush buttons.
 */
class MicrophonePanel constructor(val container: MicrophoneContainer) : View.OnClickListener {
    /**
     * Resolves lazily to the simple class name, "MicrophonePanel", and is used as the log tag.
     */
    private val TAG by lazy { javaClass.simpleName }

    private lateinit var ivMinimize: ImageView
    private lateinit var ivSwitchMute: ImageView
    private lateinit var ivSwitchMskView: ImageView
    private lateinit var tvSweat: TextView
    private lateinit var rushBarrageView: RushBarrageView

    /**
     * initView assigns only one set, chosen by isClub: either microphoneSeatView,
     * chatSendGiftView, tvSweat and rushBarrageView, or groupMicrophoneSeatView and
     * groupSendGiftView. The fields of the other set stay uninitialized, and reading them throws.
     */
    private lateinit var microphoneSeatView: MicrophoneSeatView
    private lateinit var chatSendGiftView: ChatSendGiftView
    private lateinit var groupMicrophoneSeatView: GroupMicrophoneSeatView
    private lateinit var groupSendGiftView: GroupSendGiftView
    private lateinit var clGuide: ConstraintLayout
    private lateinit var chatGiftAnimView: ChatGiftAnimView

    //喊麦状态 0：未开启
    private var microphoneStatus: Int = 0

    /**
     * Fixed at construction from container.account, and it decides which view set and which rule
     * set every later call uses.
     */
    internal val isClub: Boolean = ChatUtil.isClub(container.account)
    /**
     * isOwner and isManager come from the id comparisons in setOwnerId and setManagerId, and isVip
     * is pushed in by setIsVip. Together with isPay they choose the branch taken in atMicrophone,
     * leaveMicrophone, isFinish and userType.
     */
    private var isOwner = false
    private var isManager = false
    private var isVip = false
    /**
     * isAutoAtMicrophone and autoAtMicrophone set this to true for a user who is already on a seat
     * without a higher role, so atMicrophone and publishDefaultStream let that user through
     * without the pay dialog.
     */
    internal var isPay = false
    /**
     * Only remindAtMic reads it: a VIP who is not online gets the privilege dialog, shown once per
     * key.
     */
    private var isMicrophoneOnline = false
    /**
     * True from the join success callback until the next close, and publishDefaultStream and
     * unPublishDefaultStream do not touch the session while it is false.
     */
    private var joinRoomSuccess = false
    /**
     * Holds a pending publish. atMicrophone sets it before calling publishDefaultStream, so if
     * that call has to join the room first, the join success callback publishes again. The publish
     * closure then clears it.
     */
    internal var isNeedAtMicrophone = false
    /**
     * Stops switchMicrophone from handling repeated taps while a seat request is in flight. The
     * early exits of atMicrophone, checkPermissionsFail and the joined path of
     * publishDefaultStream release it.
     */
    private var atMicrophoneIng = false

    /**
     * Assigned only in the join success callback. The ?. calls on telephonyManager skip evaluating
     * their arguments while it is null, so this field is never read before it is assigned.
     */
    private lateinit var roomPhoneStateListener: NIMRoomPhoneStateListener
    private var telephonyManager: TelephonyManager? = null
    internal var audioManager: AudioManager? = null
    private lateinit var headsetPlugReceiver: HeadsetPlugReceiver

    /**
     * Created on first access with the no-argument Handler constructor, which ties it to the
     * looper of the thread that first touches it.
     */
    internal val handler: Handler by lazy { Handler() }


    /**
     * Must be the first call. It restores the per-account mute flag and registers the headset
     * receiver, then binds views before listeners because the listeners need the views, and last
     * draws the mute icon from the restored flag.
     */
    fun init() {
        NIMRtcClient.isMute = SPUtils.getBoolean(container.activity, "chat_is_sound_off_${container.account}")
        initAudioOutputMode()
        initView()
        initListener()
        updateMuteView()
    }

    /**
     * Compares the given id with the logged-in user's id; for example, ownId 42 with user id 42
     * makes isOwner true. The id is also passed to whichever seat view matches isClub.
     */
    fun setOwnerId(ownId: Int) {
        val userInfo = UserInfo.getUserInfo()
        isOwner = (ownId == userInfo.getUserId()) //当前用户是否是群主
        if (isClub) {
            microphoneSeatView.setOwnerId(ownId)
        } else {
            groupMicrophoneSeatView.setOwnerId(ownId)
        }
    }

    /**
     * Uses the same comparison as setOwnerId, but for the manager role, and the id is passed to
     * microphoneSeatView only.
     */
    fun setManagerId(managerId: Int) {
        val userInfo = UserInfo.getUserInfo()
        isManager = (managerId == userInfo.getUserId()) //当前用户是否是管理
        microphoneSeatView.setManagerId(managerId)

    }

    fun setIsVip(vip: Boolean) {//当前用户是否是vip
        isVip = vip
    }


    /**
     * Re-reads the stored flag instead of toggling it, so it picks up the value written by the
     * ivSwitchMute click. It applies that value to all remote audio through NIMRtcClient and
     * redraws the icon.
     */
    fun changeMuteMode() {
        NIMRtcClient.isMute = SPUtils.getBoolean(container.activity, "chat_is_sound_off_${container.account}")
        NIMRtcClient.muteAllRemoteAudio(NIMRtcClient.isMute)
        updateMuteView()
    }

    /**
     * 设置喊麦状态：0：未开启
     */
    fun setMicrophoneStatus(status: Int) {
        LogUtil.d(TAG, "[setMicrophoneStatus] 设置喊麦状态 status:$status")
        // A repeated non-zero status is ignored, but status 0 always runs the teardown. For
        // example, 1 then 1 runs the start branch once, while 0 then 0 tears down twice.
        if (microphoneStatus != status || status == 0) {
            microphoneStatus = status
            // Turning the mode off takes the user off the seat first if they are on one. It then
            // hides the toggle and seat view, closes the microphone session and empties the seat
            // cache for container.tid, so a later start begins with no seat users.
            if (microphoneStatus == 0) {
                if (NIMChatMicrophoneManager.isAtMsk) {
                    //取消上麦
                    unPublishDefaultStream()
                    //再次静音
                    NIMRtcClient.muteAllRemoteAudio(true)
                }
                ivSwitchMskView.visibility = View.GONE
                if (isClub) {
                    microphoneSeatView.visibility = View.GONE
                } else {
                    groupMicrophoneSeatView.visibility = View.GONE
                }
                NIMChatMicrophoneManager.closeMicrophone()
                joinRoomSuccess = false
                //清空数据
                MicSeatCache.clear(container.tid)
            } else {
                // The hide choice is stored under the user id plus the value of
                // CalendarUtil.getNowDate(), the same key the ivSwitchMskView click writes. The
                // seat view therefore opens hidden only if it was hidden under the current date
                // value.
                val isHide: Boolean = SPUtils.getBoolean(
                    container.activity,
                    "microphone_hide_${UserInfo.getUserInfo().getUserId()}${CalendarUtil.getNowDate()}"
                )
                ivSwitchMskView.visibility = View.VISIBLE
                ivSwitchMskView.setImageResource(if (isHide) R.mipmap.icon_open_msk_view else R.mipmap.icon_close_msk_view)
                if (isClub) {
                    microphoneSeatView.visibility = if (isHide) View.GONE else View.VISIBLE
                } else {
                    groupMicrophoneSeatView.visibility = if (isHide) View.GONE else View.VISIBLE
                }
                //检查麦位、上下麦和提示信息逻辑
                val micUserList = MicSeatCache.getMicSeatUsers(container.tid)
                // isAutoAtMicrophone returns true only when NIMChatMicrophoneManager.isAtMsk is
                // already set, and it may also set isPay as a side effect. That is why it runs
                // before the log line and the branch.
                val isAuto = isAutoAtMicrophone()
                LogUtil.d(TAG, "[setMicrophoneStatus] 当前麦位:${JSONObject.toJSON(micUserList)} 自动上麦:${isAuto}")
                if (isAuto) {
                    //检查权限并加入房间
                    container.moduleProxy.checkPermissionsAndJoinRoom()
                } else {
                    //提示信息
                    remindAtMic()
                }
                // When the cache has no seat users and the user is not on a seat, nothing needs
                // the audio session, so it is closed even with the mode on. updateMicrophoneSeat
                // starts a join again once someone takes a seat.
                if (micUserList.isEmpty() && !NIMChatMicrophoneManager.isAtMsk) {
                    NIMChatMicrophoneManager.closeMicrophone()
                }
                // Sends message value 1, with code 2 for a VIP and 3 otherwise, matching the codes
                // userType gives those roles.
                if (!NIMChatMicrophoneManager.isAtMsk) {
                    LogUtil.d(TAG, "[setMicrophoneStatus] 不在麦上，发送消息通知一下")
                    //发送消息通知
                    NIMClientMsgEx.sendUserMicrophoneMessage(
                        container.account,
                        1,
                        if (isVip) 2 else 3
                    )
                }
            }
        }
    }

    /**
     * Toggles the seat. On a seat it runs leaveMicrophone, which may ask for confirmation. Off a
     * seat it claims atMicrophoneIng, so a second tap returns at once until atMicrophone,
     * publishDefaultStream or checkPermissionsFail releases the flag.
     */
    fun switchMicrophone() {
        if (NIMChatMicrophoneManager.isAtMsk) {
            MobClickAgentUtil.onEvent(container.activity, "395")
            leaveMicrophone()
        } else {
            if (atMicrophoneIng) {
                return
            }
            atMicrophoneIng = true
            // The flag is set before this entrance check, and a failed check clears it before
            // returning.
            if (!FunctionUpdManager.checkEntrance(container.activity, 4)) {
                atMicrophoneIng = false
                return
            }
            MobClickAgentUtil.onEvent(container.activity, "394")
            atMicrophone()
        }
    }

    /**
     * Called when the permission step fails, so the in-flight flag set by switchMicrophone does
     * not block later taps.
     */
    fun checkPermissionsFail() {
        atMicrophoneIng = false
    }

    /**
     * Reads the gift view's own visibility to decide which way to go. Opening first hides the
     * container's extension panel, then asks the seat view to show the gift view it was given in
     * initView.
     */
    fun switchGift() {
        if (isClub) {
            if (chatSendGiftView.visibility == View.GONE) {
                container.moduleProxy.hideExtension()
                microphoneSeatView.showChatSendGiftView()
            } else {
                microphoneSeatView.hideChatSendGiftView()
            }
        } else {
            if (groupSendGiftView.visibility == View.GONE) {
                container.moduleProxy.hideExtension()
                groupMicrophoneSeatView.showGroupSendGiftView()
            } else {
                groupMicrophoneSeatView.hideGroupSendGiftView()
            }
        }
    }

    fun hideSendGiftView() {
        if (isClub) {
            microphoneSeatView.hideChatSendGiftView()
        } else {
            groupMicrophoneSeatView.hideGroupSendGiftView()
        }
    }

    /**
     * 音视频房间加入
     */
    fun joinRoom() {
        // A failed entrance check returns before NIMChatMicrophoneManager.joinRoom is called, so
        // no callback runs and joinRoomSuccess keeps its old value.
        LogUtil.d(TAG, "[joinRoom] 准备加入房间")
        if (!FunctionUpdManager.checkEntrance(container.activity, 4, false)) {
            return
        }
        // The four lambdas handle, in order: a previous room having been closed, a developer
        // message, success, and failure.
        NIMChatMicrophoneManager.joinRoom(
            container.tid,
            {
                //关闭旧的聊天室并弹窗提示
                ToastUtil.showLong(container.activity, "您已进入新的聊天室，上一个聊天室已关闭")
            },
            {
                ToastUtil.showDevToast(container.activity, it)
            },
            {
                //成功加入音视频房间，准备喊麦
                LogUtil.d(TAG, "[joinRoom] 加入房间成功")
                // Success marks the room as joined first. The updateMicrophoneSeat calls below
                // then skip their join and leave branches and only refresh the seat views. Local
                // audio starts muted while a phone call is active.
                joinRoomSuccess = true
                NIMRtcClient.muteLocalAudio(NIMRoomPhoneStateListener.isCalling)
                //更新麦位
                val micUserList = MicSeatCache.getMicSeatUsers(container.tid)
                micUserList.forEach {
                    updateMicrophoneSeat(it, true)
                }
                // Any earlier phone-state listener is detached before a new one is registered, so
                // rejoining does not stack listeners. On the first join telephonyManager is still
                // null, and the safe call skips the listener argument.
                telephonyManager?.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_NONE)
                roomPhoneStateListener = NIMRoomPhoneStateListener()
                telephonyManager = container.activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager?.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                // autoAtMicrophone re-seats a user who is already marked as on a seat, and
                // isNeedAtMicrophone completes a publish deferred while joining. Both can run in
                // the same callback, and each publish passes through publishDefaultStream's
                // checks.
                autoAtMicrophone()
                if (isNeedAtMicrophone) {
                    publishDefaultStream()
                }
            },
            {
                // Failure hides the toggle and seat view, so the user cannot try to take a seat in
                // a room that is not joined.
                LogUtil.d(TAG, "[joinRoom] 加入房间失败")
                container.moduleProxy.joinRoomFailed()
                joinRoomSuccess = false
                //隐藏激活喊麦
                ivSwitchMskView.visibility = View.GONE
                if (isClub) {
                    microphoneSeatView.visibility = View.GONE
                } else {
                    groupMicrophoneSeatView.visibility = View.GONE
                }
                ToastUtil.showShort(container.activity, "喊麦连接失败，请重新进入~")
            }
        )
    }


    fun setMicrophoneOnline(status: Boolean) {
        isMicrophoneOnline = status
    }

    /**
     * Keeps the audio session in step with the shared seat cache. It joins when the cache has seat
     * users and the room is not joined, and it closes when the room is joined, the cache is empty
     * and the user is not on a seat. For example, a remote user taking a seat while
     * joinRoomSuccess is false starts the permission check and join, and the seat view still gets
     * the add task right away.
     */
    fun updateMicrophoneSeat(userId: String, isAdd: Boolean) {
        LogUtil.d(TAG, "[updateMicrophoneSeat] 更新麦位 $userId $isAdd")
        if (!joinRoomSuccess && MicSeatCache.getMicSeatUsers(container.tid).isNotEmpty()) {
            //有人上麦但是当前还没加入会话，需要加入会话
            LogUtil.d(TAG, "[updateMicrophoneSeat] 需要加入音视频房间")
            container.moduleProxy.checkPermissionsAndJoinRoom()
        } else if (joinRoomSuccess && MicSeatCache.getMicSeatUsers(container.tid).isEmpty() && !NIMChatMicrophoneManager.isAtMsk) {
            LogUtil.d(TAG, "[updateMicrophoneSeat] 需要退出音视频房间")
            //没人上麦但是当前加入着音视频，需要退出房间
            NIMChatMicrophoneManager.closeMicrophone()
            joinRoomSuccess = false
        }
        // The four branches cover every pair of isClub and isAdd values, so each call sends
        // exactly one add or remove task to the current mode's seat view.
        if (isClub && isAdd) {
            microphoneSeatView.makUserTaskAdd(userId)
        } else if (isClub && !isAdd) {
            microphoneSeatView.makUserTaskRemove(userId)
        } else if (!isClub && isAdd) {
            groupMicrophoneSeatView.makUserTaskAdd(userId)
        } else if (!isClub && !isAdd) {
            groupMicrophoneSeatView.makUserTaskRemove(userId)
        }
    }

    /**
     * Sends message value 0 with the user's role code, the same value publishDefaultStream sends
     * when the user takes a seat.
     */
    fun notifyNewUser() {
        LogUtil.d(TAG, "[notifyNewUser] 当新用户加入房间时，通知新用户")
        //发送消息通知
        NIMClientMsgEx.sendUserMicrophoneMessage(
            container.account,
            0,
            userType()
        )
    }


    /**
     * 键盘拦截点击返回事件时调用此方法
     */
    fun onKeyDown() {
        // Back first closes an open gift view. Only when the gift view is already closed does it
        // finish the activity, clearing isMinimize first so onDestroy announces the leave and
        // closes the session instead of keeping the room.
        if (isClub) {
            if (chatSendGiftView.visibility == View.VISIBLE) {
                //收起底部礼物弹窗
                microphoneSeatView.hideChatSendGiftView()
            } else {
                //返回其他界面
                NIMRtcClient.isMinimize = false
                container.activity.finish()
            }
        } else {
            if (groupSendGiftView.visibility == View.VISIBLE) {
                //收起底部礼物弹窗
                groupMicrophoneSeatView.hideGroupSendGiftView()
            } else {
                //返回其他界面
                NIMRtcClient.isMinimize = false
                container.activity.finish()
            }
        }
    }

    /**
     * Uses the same seat tests as leaveMicrophone to report whether this user is on a seat as the
     * last holder of a role that lets others publish. In club mode, a, b, c and d each cover one
     * role. For example, an owner on a seat with no manager and no VIP or paying user seated makes
     * a true and records event 724.
     */
    fun isFinish(): Boolean {
        return if (isClub) {
            val a = if (isOwner && (microphoneSeatView.managerIsIn()
                    || (microphoneSeatView.vipOrPayUserIsIn()
                            || !NIMChatMicrophoneManager.isAtMsk)
                )
            ) {
                false
            } else if (isOwner) {
                MobClickAgentUtil.onEvent(container.activity, "724", "社长-下麦提示弹窗")
                true
            } else false
            val b = if (isManager && (microphoneSeatView.ownerIsIn()
                    || (microphoneSeatView.vipOrPayUserIsIn() || !NIMChatMicrophoneManager.isAtMsk)
                )
            ) {
                false
            } else {
                isManager
            }
            // For VIP and paying users the test is vipOrPayUserNum() == 1, meaning they would be
            // the only such user left. With a count of 2, c stays false.
            val c = if (isVip && (microphoneSeatView.managerIsIn() || microphoneSeatView.ownerIsIn()
                    || microphoneSeatView.vipOrPayUserNum() != 1 || !NIMChatMicrophoneManager.isAtMsk)
            ) {
                false
            } else {
                isVip
            }
            val d = if (isPay && (microphoneSeatView.managerIsIn() || microphoneSeatView.ownerIsIn()
                    || microphoneSeatView.vipOrPayUserNum() != 1 || !NIMChatMicrophoneManager.isAtMsk)
            ) {
                false
            } else {
                if (isPay)
                    MobClickAgentUtil.onEvent(container.activity, "724", "付费用户-下麦提示弹窗")
                isPay
            }
            return a || b || c || d
        } else {
            // Group mode has no manager role, so only owner, VIP and paying users are tested, and
            // no events are recorded on this path.
            return (isOwner && !groupMicrophoneSeatView.vipOrPayUserIsIn()
                    && NIMChatMicrophoneManager.isAtMsk)
                    || (isVip && !groupMicrophoneSeatView.ownerIsIn()
                    && groupMicrophoneSeatView.vipOrPayUserNum() == 1 && NIMChatMicrophoneManager.isAtMsk)
                    || (isPay && !groupMicrophoneSeatView.ownerIsIn()
                    && groupMicrophoneSeatView.vipOrPayUserNum() == 1 && NIMChatMicrophoneManager.isAtMsk)
        }
    }

    //ON_RESUME
    fun onResume() {
        // Re-applies audio routing on every resume, so a headset change made while the screen was
        // paused takes effect. A connected Bluetooth headset gets SCO started and the speaker
        // turned off; otherwise the speaker is on unless a wired headset is plugged in.
        audioManager?.run {
            if (HeadsetUtils.hasBluetoothHeadSetConnected()) {
                startBluetoothSco()
                setBluetoothScoOn(true)
                isSpeakerphoneOn = false
            } else {
                isSpeakerphoneOn = !HeadsetUtils.isWiredHeadsetOn(container.activity)
            }
        }
    }

    //ON_DESTROY
    fun onDestroy() {
        // 注销插拔耳机的广播监听者
        container.activity.unregisterReceiver(headsetPlugReceiver)
        // Reads roomPhoneStateListener only when a join has set telephonyManager, and a join
        // assigns the listener before that. The receiver unregistered above is the one init
        // registered, so init must have run.
        telephonyManager?.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_NONE)
        // If the ivMinimize click set isMinimize, the room is kept: the title is stored and
        // RxBusEvent 3012 is posted with the account and title. Otherwise the user is announced
        // off the seat, the session is closed and the tid's seat cache is cleared.
        if (NIMRtcClient.isMinimize) {
            NIMChatMicrophoneManager.title = container.title
            RxBus.getDefault().post(RxBusEvent(3012, container.account, container.title))
        } else {
            //下麦并关闭房间
            NIMClientMsgEx.sendUserMicrophoneMessage(
                container.account,
                1,
                userType()
            )
            NIMChatMicrophoneManager.closeMicrophone()
            //清空数据
            MicSeatCache.clear(container.tid)
        }
    }

    /**
     * 设置监听器
     */
    private fun initListener() {
        // Runs after initView because every field used here is bound there. ivTGuide and ivRush
        // are looked up directly because no field holds them.
        ivMinimize.setOnClickListener(this)
        ivSwitchMute.setOnClickListener(this)
        container.activity.findViewById<View>(R.id.ivTGuide).setOnClickListener(this)
        if (isClub) {
            container.activity.findViewById<View>(R.id.ivRush).setOnClickListener(this)
            // Both seat-leave callbacks apply the same test: once no owner, manager or VIP/paying
            // user remains seated while this user still is, the user is taken off and shown the
            // pay dialog. The group branch below drops the manager test.
            microphoneSeatView.setListener(object : MicrophoneSeatListener {
                override fun managerLeaveMicrophoneSuccess() {
                    if (!microphoneSeatView.ownerIsIn()
                        && !microphoneSeatView.managerIsIn()
                        && !microphoneSeatView.vipOrPayUserIsIn()
                        && NIMChatMicrophoneManager.isAtMsk
                    ) {
                        unPublishDefaultStream()
                        payMicDialog()
                    }
                }

                override fun payUserOrVipLeaveMicrophoneSuccess() {
                    if (!microphoneSeatView.ownerIsIn()
                        && !microphoneSeatView.managerIsIn()
                        && !microphoneSeatView.vipOrPayUserIsIn()
                        && NIMChatMicrophoneManager.isAtMsk
                    ) {
                        unPublishDefaultStream()
                        payMicDialog()
                    }
                }
            })
            microphoneSeatView.setOnClickListener {
                microphoneSeatView.hideChatSendGiftView()
            }
            // Toggling the seat view also reports the new state through mskViewStatus and stores
            // it under the per-user, per-date key that setMicrophoneStatus reads, so the icon and
            // the saved value always match the new visibility.
            ivSwitchMskView.setOnClickListener {
                if (microphoneSeatView.visibility == View.VISIBLE) {
                    container.moduleProxy.mskViewStatus(true)
                    microphoneSeatView.visibility = View.GONE
                    ivSwitchMskView.setImageResource(R.mipmap.icon_open_msk_view)
                    SPUtils.put(
                        container.activity,
                        "microphone_hide_${UserInfo.getUserInfo().getUserId()}${CalendarUtil.getNowDate()}",
                        true
                    )
                } else {
                    container.moduleProxy.mskViewStatus(false)
                    microphoneSeatView.visibility = View.VISIBLE
                    ivSwitchMskView.setImageResource(R.mipmap.icon_close_msk_view)
                    SPUtils.put(
                        container.activity,
                        "microphone_hide_${UserInfo.getUserInfo().getUserId()}${CalendarUtil.getNowDate()}",
                        false
                    )
                }
            }
        } else {
            groupMicrophoneSeatView.setListener(object : MicrophoneSeatListener {
                override fun managerLeaveMicrophoneSuccess() {
                    if (!groupMicrophoneSeatView.ownerIsIn()
                        && !groupMicrophoneSeatView.vipOrPayUserIsIn()
                        && NIMChatMicrophoneManager.isAtMsk
                    ) {
                        unPublishDefaultStream()
                        payMicDialog()
                    }
                }

                override fun payUserOrVipLeaveMicrophoneSuccess() {
                    if (!groupMicrophoneSeatView.ownerIsIn()
                        && !groupMicrophoneSeatView.vipOrPayUserIsIn()
                        && NIMChatMicrophoneManager.isAtMsk
                    ) {
                        unPublishDefaultStream()
                        payMicDialog()
                    }
                }
            })
            groupMicrophoneSeatView.setOnClickListener {
                groupMicrophoneSeatView.hideGroupSendGiftView()
            }
            // Does the same toggle as the club branch, but also records an event for each
            // direction.
            ivSwitchMskView.setOnClickListener {
                if (groupMicrophoneSeatView.visibility == View.VISIBLE) {
                    container.moduleProxy.mskViewStatus(true)
                    MobClickAgentUtil.onEvent(container.activity, "795", "隐藏成功")
                    groupMicrophoneSeatView.visibility = View.GONE
                    ivSwitchMskView.setImageResource(R.mipmap.icon_open_msk_view)
                    SPUtils.put(
                        container.activity,
                        "microphone_hide_${UserInfo.getUserInfo().getUserId()}${CalendarUtil.getNowDate()}",
                        true
                    )
                } else {
                    container.moduleProxy.mskViewStatus(false)
                    MobClickAgentUtil.onEvent(container.activity, "795", "展开麦位")
                    groupMicrophoneSeatView.visibility = View.VISIBLE
                    ivSwitchMskView.setImageResource(R.mipmap.icon_close_msk_view)
                    SPUtils.put(
                        container.activity,
                        "microphone_hide_${UserInfo.getUserInfo().getUserId()}${CalendarUtil.getNowDate()}",
                        false
                    )
                }
            }
        }

    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Views are looked up from the activity layout, so the layout must contain all these ids.
        // Only the set matching isClub is bound, and the seat view gets its gift view, its group
        // id (the account) and the tid before initListener attaches its callbacks.
        chatGiftAnimView = container.activity.findViewById(R.id.chatGiftAnimView)
        chatGiftAnimView.visibility = View.VISIBLE
        ivMinimize = container.activity.findViewById(R.id.ivMinimize)
        ivMinimize.visibility = View.VISIBLE
        ivSwitchMute = container.activity.findViewById(R.id.ivSwitchMute)
        ivSwitchMute.visibility = View.VISIBLE
        ivSwitchMskView = container.activity.findViewById(R.id.ivSwitchMskView)
        clGuide = container.activity.findViewById(R.id.clGuide)
        if (isClub) {
            chatSendGiftView = container.activity.findViewById(R.id.chatSendGiftView)
            tvSweat = container.activity.findViewById(R.id.tvSweat)
            rushBarrageView = container.activity.findViewById(R.id.rushBarrageView)
            rushBarrageView.visibility = View.VISIBLE
            container.activity.findViewById<View>(R.id.clClubTop).visibility = View.VISIBLE
            microphoneSeatView = container.activity.findViewById(R.id.microphoneSeatView)
            microphoneSeatView.visibility = View.VISIBLE
            microphoneSeatView.setChatSendGiftView(chatSendGiftView)
            microphoneSeatView.setGroupId(container.account)
            microphoneSeatView.setTid(container.tid)
        } else {
            groupSendGiftView = container.activity.findViewById(R.id.mGroupSendGiftView)
            groupMicrophoneSeatView = container.activity.findViewById(R.id.mGroupMicrophoneSeatView)
            groupMicrophoneSeatView.visibility = View.VISIBLE
            groupMicrophoneSeatView.setGroupSendGiftView(groupSendGiftView)
            groupMicrophoneSeatView.setGroupId(container.account)
            groupMicrophoneSeatView.setTid(container.tid)
        }

    }

    /**
     * 初始化音频输出配置
     */
    private fun initAudioOutputMode() {
        // Registers one receiver for wired plug events and Bluetooth headset connection changes.
        // The plug listener wrapping this panel is set through the HeadsetPlugReceiver class, not
        // the instance, and onDestroy unregisters this same receiver object.
        audioManager = container.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // 注册插拔耳机广播，并设置监听
        headsetPlugReceiver = HeadsetPlugReceiver()
        HeadsetPlugReceiver.setOnHeadsetPlugListener(AudioOutputHeadsetListener(this))
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        container.activity.registerReceiver(headsetPlugReceiver, intentFilter)
    }

    /**
     * Shows icon_mute_off when muted and icon_mute_on otherwise, and records an event on every
     * refresh, including the one from init.
     */
    private fun updateMuteView() {
        if (NIMRtcClient.isMute) {
            MobClickAgentUtil.onEvent(container.activity, "795", "开启静音")
            ivSwitchMute.setImageResource(R.mipmap.icon_mute_off)
        } else {
            MobClickAgentUtil.onEvent(container.activity, "795", "关闭静音")
            ivSwitchMute.setImageResource(R.mipmap.icon_mute_on)
        }
    }

    /**
     * 弹窗提示-当非社长、管理、vip和付费用户时    续期、开通、取消
     */
    private fun payMicDialog() {
        // Offers activation through two buttons handled by PayMicDialogListener. It is called when
        // a plain user tries to take a seat with no privileged user seated, and when the last
        // privileged users leave while this user is still seated.
        val dialogSpannable: SpannableString
        if (isClub) {
            MobClickAgentUtil.onEvent(container.activity, "723", "（普通用户）离线状态提示弹窗")
            dialogSpannable = StringUtils.getDialogSpannable("社长和管理员不在线\n喊麦为离线状态", 13, 17)
        } else {
            dialogSpannable = StringUtils.getDialogSpannable("群主不在麦上喊麦为离线状态", 9, 13)
        }
        CustomDialog.showDialog(container.activity, dialogSpannable, R.string.vip_activate, R.string.qb_activate,
            PayMicDialogListener(this)
        )
    }

    /**
     * 提示上麦
     */
    private fun remindAtMic() {
        // Owners and managers get the take-a-seat prompt once under the single stored key
        // manager_at_microphone, which does not include a user id or date. Other users see a
        // dialog only when they are VIP and not online, once per user and date value.
        if (!(isOwner || isManager)) {
            if (isVip && !isMicrophoneOnline) { //vip且非在线状态
                val key = "vip_at_microphone_tip_${UserInfo.getUserInfo().getUserId()}_${CalendarUtil.getNowDate()}"
                if (!SPUtils.getBoolean(container.activity, key)) {
                    MobClickAgentUtil.onEvent(container.activity, "93")
                    // Skips the dialog if the activity is finishing or restricted; the return
                    // comes before the key is written, so the dialog can still appear later.
                    if (container.activity.isFinishing || container.activity.isRestricted) return

                    CustomDialog.showDialog(container.activity,
                        StringUtils.getDialogSpannable("恭喜您获得激活喊麦特权", 5, 11),
                        "立即体验",
                        "",
                        object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                MobClickAgentUtil.onEvent(container.activity, "93", "点击-立即体验")
                                MobClickAgentUtil.onEvent(container.activity, "347")
                                atMicrophone()
                            }

                            override fun onNegativeListener() {}
                        },
                        null,
                        false,
                        "",
                        false,
                        true,
                        true,
                        ""
                    )
                    // The key is written right after the dialog is shown, so the dialog appears at
                    // most once per key whether or not its button is pressed.
                    SPUtils.put(container.activity, key, true)
                }
            }
        } else {
            if (SPUtils.getBoolean(container.activity, "manager_at_microphone")) {
                return
            }
            if (container.activity.isFinishing || container.activity.isRestricted) return

            CustomDialog.showDialog(container.activity,
                StringUtils.getDialogSpannable("喊麦已开启，是否立即上麦？", 2, 5),
                "立即上麦",
                "",
                object : CustomDialog.DialogListener {
                    override fun onPositiveListener() {
                        MobClickAgentUtil.onEvent(container.activity, "715", "点击-立即上麦")
                        atMicrophone()
                    }

                    override fun onNegativeListener() {}
                },
                null,
                false,
                "",
                false,
                true,
                true,
                ""
            )
            SPUtils.put(container.activity, "manager_at_microphone", true)
        }
    }

    /**
     * Besides reporting whether the user is already on a seat, it marks a user with no higher role
     * as paying, so the later publish check passes without the pay dialog. For example, a plain
     * club user with isAtMsk true gets isPay set to true, and the method returns true.
     */
    private fun isAutoAtMicrophone(): Boolean {
        if (NIMChatMicrophoneManager.isAtMsk) {
            if (isClub) {
                if (!isOwner && !isManager && !isVip) {
                    isPay = true
                }
            } else {
                if (!isOwner && !isVip) {
                    isPay = true
                }
            }
            return true
        }
        return false
    }

    /**
     * Called from the join success callback. With the mode off it does nothing; before a join it
     * starts one; once joined it re-publishes a user already marked as on a seat, applying the
     * same isPay rule as isAutoAtMicrophone.
     */
    private fun autoAtMicrophone() {
        LogUtil.d(TAG, "[autoAtMicrophone] 自动上麦 麦克风状态:$microphoneStatus")
        //未开启喊麦 不进行自动上麦
        if (microphoneStatus == 0) {
            return
        }
        //未加入房间，先加入房间
        if (!joinRoomSuccess) {
            container.moduleProxy.checkPermissionsAndJoinRoom()
        } else if (NIMChatMicrophoneManager.isAtMsk) { //默认已上麦则继续上麦
            if (isClub) {
                if (!isOwner && !isManager && !isVip) {
                    isPay = true
                }
            } else {
                if (!isOwner && !isVip) {
                    isPay = true
                }
            }
            atMicrophone()
        }
    }

    /**
     * Decides whether the user may take a seat. When the mode is off or the microphone is banned,
     * it shows a toast or does nothing and releases atMicrophoneIng. Owners, managers and VIPs
     * publish directly. Everyone else publishes only if an owner, manager or VIP/paying user is
     * seated or they are marked as paying; otherwise they see the pay dialog.
     */
    private fun atMicrophone() {
        MobClickAgentUtil.onEvent(container.activity, "795", "点击上麦")
        LogUtil.d(TAG, "[atMicrophone] 上麦")
        if (microphoneStatus == 0) {
            LogUtil.d(TAG, "[atMicrophone] 未开启喊麦功能")
            val str = if (isClub) {
                "社长未开启喊麦功能哦~"
            } else {
                "群主未开启喊麦功能哦~"
            }
            ToastUtil.showShort(container.activity, str)
            atMicrophoneIng = false
            return
        }
        //判断是否被禁止使用麦克风
        if (ChatUtil.isBannedMicrophone(container.activity, container.account, true)) {
            LogUtil.d(TAG, "[atMicrophone] 被禁止使用麦克风")
            atMicrophoneIng = false
            return
        }
        if (isManager || isOwner || isVip) {
            LogUtil.d(TAG, "[atMicrophone] isManager:$isManager isOwner:$isOwner isVip:$isVip")
            isNeedAtMicrophone = true
            publishDefaultStream()
        } else {
            val ownerIsIn: Boolean
            val managerIsIn: Boolean
            val vipIsIn: Boolean
            if (isClub) {
                ownerIsIn = microphoneSeatView.ownerIsIn()
                managerIsIn = microphoneSeatView.managerIsIn()
                vipIsIn = microphoneSeatView.vipOrPayUserIsIn()
                LogUtil.d(
                    TAG,
                    "[atMicrophone] 社聊 ownerIsIn:$ownerIsIn managerIsIn:$managerIsIn vipOrPayUserIsIn:$vipIsIn 付费用户:${JSONObject.toJSON(
                        MicSeatCache.getMicPayUsers(container.tid)
                    )}"
                )
            } else {
                ownerIsIn = groupMicrophoneSeatView.ownerIsIn()
                vipIsIn = groupMicrophoneSeatView.vipOrPayUserIsIn()
                // Group chats have no manager seat, so managerIsIn is fixed to false and only
                // owner and VIP/paying seats count.
                managerIsIn = false
            }
            if (managerIsIn || ownerIsIn || vipIsIn) {
                //群主/社长、管理、VIP、付费用户在，直接上麦
                LogUtil.d(TAG, "[atMicrophone] 群主/社长、管理、VIP、付费用户在，直接上麦")
                isNeedAtMicrophone = true
                publishDefaultStream()
            } else if (isPay) {
                //群主/社长、管理、VIP、付费用户都未在，且是付费用户，无需打开付费弹框，直接上麦
                LogUtil.d(TAG, "[atMicrophone] 是付费用户，直接上麦")
                isNeedAtMicrophone = true
                publishDefaultStream()
            } else {
                //非付费用户，提示弹窗充值
                LogUtil.d(TAG, "[atMicrophone] 提示付费")
                MobClickAgentUtil.onEvent(container.activity, "348")
                MobClickAgentUtil.onEvent(container.activity, "394", "激活喊麦弹窗提示")
                payMicDialog()
                atMicrophoneIng = false
            }
        }
    }

    /**
     * Checks each role in the order owner, manager, VIP, paying. If leaving would remove the last
     * seat holder that lets others publish, it shows a confirm dialog and returns, leaving the
     * actual leave to the dialog's positive button. For example, a club manager with no owner and
     * no VIP or paying user seated gets the dialog with event 716.
     */
    private fun leaveMicrophone() {
        LogUtil.d(TAG, "[leaveMicrophone] 下麦")
        if (isClub) {
            if (isOwner && (microphoneSeatView.managerIsIn()
                    || microphoneSeatView.vipOrPayUserIsIn())
            ) {
                //直接下麦
            } else if (isOwner) {
                //只剩下owner 弹窗关闭提示信息
                closeMicrophoneSeatDialog("724")
                return
            }

            if (isManager && (microphoneSeatView.ownerIsIn()
                    || microphoneSeatView.vipOrPayUserIsIn())
            ) {
                //直接下麦
            } else if (isManager) {
                //只剩下manager 弹窗关闭提示信息
                closeMicrophoneSeatDialog("716")
                return
            }
            // For VIP and paying users the dialog needs vipOrPayUserIsIn() true and a count of
            // exactly 1. A count of 2, or a seated owner or manager, lets them leave directly.
            if (isVip && (microphoneSeatView.ownerIsIn()
                    || microphoneSeatView.managerIsIn()
                    || microphoneSeatView.vipOrPayUserNum() != 1)
            ) {
                //直接下麦
            } else if (isVip && microphoneSeatView.vipOrPayUserIsIn()) {
                //只剩下vip 弹窗关闭提示信息
                closeMicrophoneSeatDialog("726")
                return
            }

            if (isPay && (microphoneSeatView.ownerIsIn()
                    || microphoneSeatView.managerIsIn()
                    || microphoneSeatView.vipOrPayUserNum() != 1)
            ) {
                //直接下麦
            } else if (isPay && microphoneSeatView.vipOrPayUserIsIn()) {
                //只剩下付费 弹窗关闭提示信息
                closeMicrophoneSeatDialog("725")
                return
            }
        } else {
            if (isOwner && groupMicrophoneSeatView.vipOrPayUserIsIn()) {
                //直接下麦
            } else if (isOwner) {
                //只剩下群主 弹窗关闭提示信息
                closeMicrophoneSeatDialog("736")
                return
            }

            if (isVip && (groupMicrophoneSeatView.ownerIsIn()
                    || groupMicrophoneSeatView.vipOrPayUserNum() != 1)
            ) {
                //直接下麦
            } else if (isVip && groupMicrophoneSeatView.vipOrPayUserIsIn()) {
                //只剩下vip
                // 弹窗关闭提示信息
                closeMicrophoneSeatDialog("738")
                return
            }

            if (isPay && (groupMicrophoneSeatView.ownerIsIn()
                    || groupMicrophoneSeatView.vipOrPayUserNum() != 1)
            ) {
                //直接下麦
            } else if (isPay && groupMicrophoneSeatView.vipOrPayUserIsIn()) {
                //只剩下付费用户
                // 弹窗关闭提示信息
                closeMicrophoneSeatDialog("737")
                return
            }
        }
        // Reached only when no dialog was shown. unPublishDefaultStream still returns early if the
        // user is not on a seat or the room is not joined.
        if (microphoneStatus != 0) {
            unPublishDefaultStream()
        }
    }

    /**
     * 关闭麦位弹窗
     */
    private fun closeMicrophoneSeatDialog(event: String) {
        // The event code is passed through so each role's dialog records both button choices under
        // its own code, and only the positive button takes the user off the seat.
        CustomDialog.showDialog(
            container.activity,
            StringUtils.getDialogSpannable("是否确认下麦\n聊天室喊麦模式将自动关闭", 4, 6),
            object : CustomDialog.DialogListener {
                override fun onPositiveListener() {
                    MobClickAgentUtil.onEvent(container.activity, event, "点击-下麦")
                    unPublishDefaultStream()
                }

                override fun onNegativeListener() {
                    MobClickAgentUtil.onEvent(container.activity, event, "点击-取消")
                }
            }
        )
    }


    /**
     * 开始推流 - 发起喊麦 到底能不能上麦
     */
    internal fun publishDefaultStream() {
        // Before the room is joined it only starts the join and returns, relying on
        // isNeedAtMicrophone to publish again from the join callback. Once joined it releases
        // atMicrophoneIng, then applies the seat-capacity and presence checks before running func.
        LogUtil.d(TAG, "[publishDefaultStream]")
        if (!joinRoomSuccess) {
            LogUtil.d(TAG, "[publishDefaultStream] 未加入房间，准备加入房间")
            container.moduleProxy.checkPermissionsAndJoinRoom()
            return
        }
        atMicrophoneIng = false

        // func sets the session role parameter to 0 (unPublishDefaultStream sets 1), announces the
        // user on a seat and adds a VIP/paying user to the pay list. It sets isAtMsk before adding
        // the seat, so updateMicrophoneSeat sees the user as seated and does not close the
        // session.
        val func = {
            AVChatManager.getInstance()
                .setParameter(
                    AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,
                    0
                )
            container.moduleProxy.atMicrophoneDown()
            NIMClientMsgEx.sendUserMicrophoneMessage(
                container.account,
                0,
                userType()
            )
            val userId = UserInfo.getUserInfo().getUserId().toString()
            if (userType() == 2) {
                MicSeatCache.insertOrUpdateMicPayUser(container.tid, userId, true)
            }
            NIMChatMicrophoneManager.isAtMsk = true
            updateMicrophoneSeat(userId, true)
            isNeedAtMicrophone = false
            if (isClub) {
                MobClickAgentUtil.onEvent(container.activity, "394", "上麦成功")
            } else {
                MobClickAgentUtil.onEvent(container.activity, "795", "上麦成功")
            }
        }

        // Club seats are capped at 6 for anyone except owners and managers. For example, with
        // getMskUserNum() at 6 a VIP gets the "full" toast, while an owner still goes on. Group
        // mode below caps at 4 and exempts only the owner.
        if (isClub) {
            //先判断麦位上是否已满
            if (microphoneSeatView.getMskUserNum() >= 6
                && !isManager && !isOwner) {
                ToastUtil.showShort(container.activity, "当前非社长/管理员麦位已满员，请稍后再试！")
                return
            }
            //判断麦位上是否有其他有麦的人有社长、管理、VIP、付费用户，如果有直接上麦
            if (microphoneSeatView.ownerIsIn()
                || microphoneSeatView.managerIsIn()
                || isManager || isOwner
                || microphoneSeatView.vipOrPayUserIsIn()
                || isVip || isPay
            ) {
                func.invoke()
            } else {
                ToastUtil.showShort(container.activity, "喊麦为离线状态，无法上麦")
            }
        } else {
            //先判断麦位上是否已满
            if (groupMicrophoneSeatView.getMskUserNum() >= 4 && !isOwner) {
                ToastUtil.showShort(container.activity, "当前非群主麦位已满员，请稍后再试！")
                return
            }
            //判断麦位上是否有其他有麦的人有群主、VIP、付费用户，如果有直接上麦
            if (groupMicrophoneSeatView.ownerIsIn()
                || isOwner
                || groupMicrophoneSeatView.vipOrPayUserIsIn()
                || isVip || isPay
            ) {
                func.invoke()
            } else {
                ToastUtil.showShort(container.activity, "喊麦为离线状态，无法上麦")
            }
        }
    }

    /**
     * Undoes publishDefaultStream's func step by step, always marking the user as not paying in
     * the cache. isAtMsk is cleared before updateMicrophoneSeat, so if the cache then has no seat
     * users the session is closed as well.
     */
    fun unPublishDefaultStream() {
        LogUtil.d(TAG, "[unPublishDefaultStream]")
        //结束当前会话
        if (!NIMChatMicrophoneManager.isAtMsk) {
            return
        }
        if (!joinRoomSuccess) {
            ToastUtil.showShort(container.activity, "请稍后再试~")
            return
        }
        AVChatManager.getInstance()
            .setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1)
        container.moduleProxy.leaveMicrophone()
        //发消息通知一下
        NIMClientMsgEx.sendUserMicrophoneMessage(
            container.account,
            1,
            userType()
        )
        val userId = UserInfo.getUserInfo().getUserId().toString()
        MicSeatCache.insertOrUpdateMicPayUser(container.tid, userId, false)
        NIMChatMicrophoneManager.isAtMsk = false
        updateMicrophoneSeat(userId, false)
        if (isClub) {
            MobClickAgentUtil.onEvent(container.activity, "394", "成功下麦")
        } else {
            MobClickAgentUtil.onEvent(container.activity, "795", "成功下麦")
        }
    }

    // 0：群主/社长 1：管理 2：VIP或付费用户 3：普通用户
    private fun userType(): Int {
        // The checks run in order, so an owner who is also a VIP gets 0 and a paying manager gets
        // 1; isPay counts the same as VIP.
        return if (isOwner) 0
        else if (isManager) 1
        else if (isVip || isPay) 2
        else 3
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivMinimize -> {
                if(isClub){
                    MobClickAgentUtil.onEvent(container.activity,"291","点击挂起")
                }else{
                    MobClickAgentUtil.onEvent(container.activity, "795", "点击-挂起")
                }
                // Minimizing keeps the room. isMinimize tells onDestroy not to close the session,
                // local audio is muted, and the role code is saved on NIMChatMicrophoneManager
                // before the activity finishes.
                NIMRtcClient.isMinimize = true
                NIMRtcClient.muteLocalAudio(true)
                NIMChatMicrophoneManager.userType = userType()
                container.activity.finish()
            }
            // Only registered in club mode by initListener.
            R.id.ivRush -> {
                MobClickAgentUtil.onEvent(container.activity, "717", "点击-冲榜")
                container.moduleProxy.rushList()
            }
            R.id.ivSwitchMute -> {
                // Toggles and stores the per-account mute flag that init and changeMuteMode read,
                // then posts RxBusEvent 3006. The icon is not redrawn here; changeMuteMode redraws
                // it from the stored value.
                NIMRtcClient.isMute = !NIMRtcClient.isMute
                SPUtils.put(container.activity, "chat_is_sound_off_${container.account}", NIMRtcClient.isMute)
                RxBus.getDefault().post(RxBusEvent(3006))
            }
            R.id.ivTGuide -> {
                // Hides the guide, stores group_chat_guide_new as true, then calls cancelHideGuide
                // on the container.
                clGuide.visibility = View.GONE
                SPUtils.put(container.activity, "group_chat_guide_new", true)
                container.moduleProxy.cancelHideGuide()
            }
        }
    }

}
