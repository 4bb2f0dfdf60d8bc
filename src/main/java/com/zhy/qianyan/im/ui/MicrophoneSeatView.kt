/*
 * Shows the microphone seats of a voice room: a fixed owner slot, a fixed manager slot and a
 * six-column grid of other seated users held in makUserList. Add and remove requests go into
 * taskList and run one at a time. Each handler, including the success and failure callbacks of the
 * async IMUserAndTeamCache lookups, ends in startNextTask, which starts the next request.
 * Gift-target selection is kept in step with a ChatSendGiftView, which must be set through
 * setChatSendGiftView before setGroupId is called or any click is handled. A five-minute countdown
 * runs while the current non-VIP user holds a grid seat, and it posts an RxBus event when it ends.
 */
package com.zhy.qianyan.im.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.adapter.MicrophoneUserAdapter
import com.zhy.qianyan.im.bean.MakUserBean
import com.zhy.qianyan.im.bean.MskTaskUser
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.MicSeatCache
import com.zhy.qianyan.im.listener.MicrophoneSeatListener
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class MicrophoneSeatView : RelativeLayout, View.OnClickListener {
    /**
     * Each view property calls findViewById on every access instead of caching the view, so these
     * properties only resolve after initView has inflated the layout.
     */
    private val ivManagerAvatar: ImageView get() = findViewById(R.id.ivManagerAvatar)
    private val ivManagerVip: ImageView get() = findViewById(R.id.ivManagerVip)
    private val ivOwnerAvatar: ImageView get() = findViewById(R.id.ivOwnerAvatar)
    private val ivOwnerVip: ImageView get() = findViewById(R.id.ivOwnerVip)
    private val ivSwitchMute: ImageView get() = findViewById(R.id.ivSwitchMute)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val rlManager: RippleLayout get() = findViewById(R.id.rlManager)
    private val rlManagerAvatar: RelativeLayout get() = findViewById(R.id.rlManagerAvatar)
    private val rlManagerSelect: RelativeLayout get() = findViewById(R.id.rlManagerSelect)
    private val rlOwner: RippleLayout get() = findViewById(R.id.rlOwner)
    private val rlOwnerAvatar: RelativeLayout get() = findViewById(R.id.rlOwnerAvatar)
    private val rlOwnerSelect: RelativeLayout get() = findViewById(R.id.rlOwnerSelect)

    private val TAG: String by lazy { this.javaClass.simpleName }

    private lateinit var mAdapter: MicrophoneUserAdapter
    /**
     * Seat users in the order they joined; the position from the adapter's click callback is used
     * directly as an index into this list.
     */
    internal var makUserList: MutableList<MakUserBean> = mutableListOf()
    internal var groupId: String = ""
    private var tid: String = ""
    /**
     * Read once in each constructor; compared with seat user IDs to leave the current user out of
     * selection and to start or stop the countdown.
     */
    private var mUid: Int = 0

    /**
     * Incoming user IDs equal to ownerId or managerId go to the dedicated slots instead of the
     * grid; both stay 0 until their setters are called.
     */
    internal var ownerId: Int = 0
    /**
     * Assigned only in addOwnerToMak once the owner's info has loaded; removeOwnerToMak checks
     * isInitialized before dismissing it.
     */
    internal lateinit var ownerPopupWindow: ShowUserInfoDialog
    private lateinit var ownerUser: NIMUserInfo

    internal var managerId: Int = 0
    internal lateinit var managerPopupWindow: ShowUserInfoDialog
    private lateinit var managerUser: NIMUserInfo

    /**
     * A new dialog is created on every grid tap; removing a grid user dismisses whichever dialog
     * was created last.
     */
    internal lateinit var otherPopupWindow: ShowUserInfoDialog

    private lateinit var chatSendGiftView: ChatSendGiftView

    /**
     * Set by the gift panel's choose-all option and cleared by any single choice; while true,
     * users who join later start out selected unless they are the current user.
     */
    private var isChooseAll: Boolean = false

    private lateinit var mListener: MicrophoneSeatListener

    constructor(context: Context) : super(context) {
        mUid = UserInfo.getUserInfo().userId
        initOperate()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mUid = UserInfo.getUserInfo().userId
        initOperate()
        initView()
    }

    /**
     * Pending add and remove requests in FIFO order; while taskStart is true the head entry is the
     * one in progress, and startNextTask drops it when it finishes.
     */
    private var taskList: MutableList<MskTaskUser> = mutableListOf()
    private var taskStart = false
    private lateinit var countDownTimer: CountDownTimer

    private fun initOperate() {
        taskList = mutableListOf()
        mAdapter = MicrophoneUserAdapter(context)
        mAdapter.setData(makUserList)
        // Runs for 5 * 60 * 1000 = 300000 ms and ticks every 1000 ms; only the last 30 seconds
        // change the UI.
        countDownTimer = object : CountDownTimer(5 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds, so 29500 ms becomes 29 and falls inside
                // the 30-second window.
                val timeSend = millisUntilFinished / 1000
                if (timeSend <= 30) {
                    makUserList.forEachIndexed { index, makUserBean ->
                        if (makUserBean.userId == mUid.toString() && UserInfo.getUserInfo().vip == 0) {
                            makUserBean.setRemainingTime(timeSend.toInt())
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            // When time runs out for a non-VIP user this only posts an RxBus event; the seat
            // itself is not removed here.
            override fun onFinish() {
                if (UserInfo.getUserInfo().vip == 0) {
                    RxBus.getDefault().post(RxBusEvent(3016))
                }
            }
        }
    }

    private fun initView() {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        (systemService as LayoutInflater).inflate(R.layout.microphone_seat_view, this)

        // Six seats per row.
        mRecyclerView.layoutManager = GridLayoutManager(context, 6)
        mRecyclerView.adapter = mAdapter
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rlOwnerAvatar.setOnClickListener(this)
        rlManagerAvatar.setOnClickListener(this)
        mAdapter.setListener(object : MicrophoneUserAdapter.ClickListener {
            override fun onClick(position: Int, v: View) {
                val item = makUserList[position]
                // With the gift panel open, a tap makes this seat the gift target; otherwise the
                // tap opens the user's info dialog, whose send-gift button opens the panel and
                // sets the same target.
                if (chatSendGiftView.visibility == View.VISIBLE) {
                    setMicrophoneUserSelectState(item)
                    chatSendGiftView.lineToOther(position, item)
                } else {
                    // Seat user IDs are stored as strings and parsed here, so a non-numeric ID
                    // throws NumberFormatException.
                    val userId = item.userId.toInt()
                    otherPopupWindow = ShowUserInfoDialog(context, userId, groupId, ownerId, managerId, 0)
                    otherPopupWindow.show()
                    otherPopupWindow.setListener(object : ShowUserInfoDialog.ClickSendGiftListener {
                        override fun onClickSendGift() {
                            if (chatSendGiftView.visibility == View.GONE) {
                                chatSendGiftView.visibility = View.VISIBLE
                            }
                            setMicrophoneUserSelectState(item)
                            chatSendGiftView.lineToOther(position, item)
                        }
                    })
                }
            }

        })
        ivSwitchMute.setOnClickListener(this)
    }

    /**
     * Marks exactly one grid user as selected, matched by userId, or none when null is passed, and
     * always hides both the owner and manager highlights; callers that target the owner or manager
     * show their highlight again afterwards.
     */
    internal fun setMicrophoneUserSelectState(makUserBean: MakUserBean?) {
        makUserList.forEachIndexed { index, makUserBean1 ->
            makUserBean1.setSelect(makUserBean != null && makUserBean1.userId == makUserBean.userId)
            mAdapter.notifyItemChanged(index)
        }
        rlOwnerSelect.visibility = View.GONE
        rlManagerSelect.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlOwnerAvatar -> clickOwner()
            R.id.rlManagerAvatar -> clickManager()
            // Flips the in-memory flag and saves it; the icon is only refreshed by updateMuteMode,
            // which reads the saved value back.
            R.id.ivSwitchMute -> {
                isMute = !isMute
                setSoundOff(isMute)
            }
        }
    }

    private var isMute: Boolean = false

    private fun setSoundOff(isMute: Boolean) {
        // The mute flag is saved per group under a key that contains groupId, and then an RxBus
        // event tells other parts of the app.
        SPUtils.put(context, "chat_is_sound_off_$groupId", isMute)
        RxBus.getDefault().post(RxBusEvent(3006))
    }

    /**
     * Muted shows icon_mute_off and unmuted shows icon_mute_on.
     */
    fun updateMuteMode() {
        isMute = SPUtils.getBoolean(context, "chat_is_sound_off_$groupId")
        if (isMute) {
            ivSwitchMute.setImageResource(R.mipmap.icon_mute_off)
        } else {
            ivSwitchMute.setImageResource(R.mipmap.icon_mute_on)
        }
    }

    /**
     * With the panel open, this clears the grid selection, highlights the owner and points the
     * panel at the owner; otherwise it logs an analytics event and shows the owner's dialog, whose
     * send-gift button does the same.
     */
    private fun clickOwner() {
        if (chatSendGiftView.visibility == View.VISIBLE) {
            setMicrophoneUserSelectState(null)
            rlOwnerSelect.visibility = View.VISIBLE
            chatSendGiftView.lineToOwner()
        } else {
            MobClickAgentUtil.onEvent(context, "397", "点击社长头像")
            ownerPopupWindow.show()
            ownerPopupWindow.setListener(object : ShowUserInfoDialog.ClickSendGiftListener {
                override fun onClickSendGift() {
                    if (chatSendGiftView.visibility == View.GONE) {
                        chatSendGiftView.visibility = View.VISIBLE
                    }
                    setMicrophoneUserSelectState(null)
                    rlOwnerSelect.visibility = View.VISIBLE
                    chatSendGiftView.lineToOwner()
                }
            })
        }
    }

    /**
     * Works the same way as clickOwner, but for the manager slot and dialog.
     */
    private fun clickManager() {
        if (chatSendGiftView.visibility == View.VISIBLE) {
            setMicrophoneUserSelectState(null)
            rlManagerSelect.visibility = View.VISIBLE
            chatSendGiftView.lineToManager()
        } else {
            MobClickAgentUtil.onEvent(context, "397", "点击管理员头像")
            managerPopupWindow.show()
            managerPopupWindow.setListener(object : ShowUserInfoDialog.ClickSendGiftListener {
                override fun onClickSendGift() {
                    if (chatSendGiftView.visibility == View.GONE) {
                        chatSendGiftView.visibility = View.VISIBLE
                    }
                    setMicrophoneUserSelectState(null)
                    rlManagerSelect.visibility = View.VISIBLE
                    chatSendGiftView.lineToManager()
                }
            })
        }
    }

    fun setOwnerId(ownerId: Int) {
        this.ownerId = ownerId
    }

    fun setManagerId(managerId: Int) {
        this.managerId = managerId
    }

    /**
     * Must come after setChatSendGiftView because it forwards the ID to that panel; it also
     * reloads the mute icon, since the mute key depends on groupId.
     */
    fun setGroupId(groupId: String) {
        this.groupId = groupId
        chatSendGiftView.setGroupId(groupId)
        updateMuteMode()
    }

    fun setTid(tid: String) {
        this.tid = tid
    }

    fun makUserTaskAdd(userId: String) {
        makUserTask(userId, "add")
    }

    fun makUserTaskRemove(userId: String) {
        makUserTask(userId, "remove")
    }

    /**
     * A new request is appended first, and the method returns while another is running. For
     * example, if add A and add B arrive together, taskList becomes [A, B]; only A starts, and B
     * starts when A's handler calls startNextTask.
     */
    private fun makUserTask(userId: String, type: String) {
        taskList.add(MskTaskUser(userId, type))
        if (taskStart) return
        startTask(taskList[0])
    }

    /**
     * taskStart is set before the handler is dispatched, so any request queued while this one is
     * running is only appended.
     */
    private fun startTask(mskTaskUser: MskTaskUser) {
        taskStart = true
        if ("add" == mskTaskUser.type) { // 添加用户
            addUserToMak(mskTaskUser.userId)
        } else { // 移除用户
            removeUserFromMak(mskTaskUser.userId)
        }
    }

    /**
     * Drops the finished head and starts the next request if there is one; every add and remove
     * path ends here, failure callbacks included, and a path that skipped it would leave taskStart
     * true and stall the queue.
     */
    private fun startNextTask() {
        taskStart = false
        if (taskList.size > 0) {
            taskList.removeAt(0)
        }
        if (taskList.size > 0) {
            startTask(taskList[0])
        }
    }

    /**
     * Routing order: an empty ID is skipped; the owner and manager IDs go to their own slots; an
     * ID already in makUserList is ignored as a duplicate; any other ID is looked up
     * asynchronously and appended to the grid.
     */
    fun addUserToMak(userId: String) {
        if (StringUtils.isEmpty(userId)) {
            startNextTask()
            return
        }
        if (userId.toInt() == ownerId) { // 添加房主
            addOwnerToMak()
            return
        }
        if (userId.toInt() == managerId) { // 添加管理员
            addManagerToMak()
            return
        }
        var hasAdd = false
        makUserList.forEach {
            if (it.userId == userId) {
                hasAdd = true
            }
        }
        if (hasAdd) {
            startNextTask()
            return
        }
        // The success callback appends the new seat and passes the updated list to the panel; the
        // success and failure callbacks both move the queue on.
        IMUserAndTeamCache.getUserInfo(userId, {
            val makUserBean = MakUserBean(it.avatar, it.userId, true, it.remarkName, it.nickname, it.sex, it.nickname, 0, it.vip)
            // Keeps choose-all in effect for users who join later, skipping the current user just
            // as onClickAll does.
            if (isChooseAll && mUid != makUserBean.userId.toInt()) {
                makUserBean.setSelect(true)
            }
            // When the current non-VIP user takes a seat, the five-minute countdown starts.
            if (userId == mUid.toString() && UserInfo.getUserInfo().vip == 0) {
                startCountdown()
            }
            this.makUserList.add(makUserBean)
            mAdapter.notifyDataSetChanged()
            chatSendGiftView.setMakUserList(makUserList)
            startNextTask()
        }, {
            startNextTask()
        })
    }

    private fun startCountdown() {
        countDownTimer.start()
    }

    private fun cancelCountdown() {
        countDownTimer.cancel()
    }

    /**
     * Returns the backing list itself typed as List, so the result shows later changes.
     */
    fun getMskUsers(): List<MakUserBean> {
        return makUserList
    }

    fun getMskUserNum(): Int {
        return makUserList.size
    }

    /**
     * On success the owner slot is shown with a border and ripple colour chosen by sex (1 gives
     * the boy style, any other value the girl style), a badge for vip 1 (VIP) or 2 (SVIP), and the
     * owner is passed to the panel and given an info dialog.
     */
    private fun addOwnerToMak() {
        IMUserAndTeamCache.getUserInfo(ownerId.toString(), {
            ownerUser = it
            rlOwner.visibility = View.VISIBLE
            if (ownerUser.sex == 1) {
                rlOwnerAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
                rlOwner.setColor(ContextCompat.getColor(context, R.color.boy_portrait_color))
            } else {
                rlOwnerAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
                rlOwner.setColor(ContextCompat.getColor(context, R.color.girl_portrait_color))
            }
            if (ownerUser.vip == 1) {
                ivOwnerVip.visibility = View.VISIBLE
                ivOwnerVip.setImageResource(R.mipmap.vip_icon)
            } else if (ownerUser.vip == 2) {
                ivOwnerVip.visibility = View.VISIBLE
                ivOwnerVip.setImageResource(R.mipmap.svip_icon)
            } else {
                ivOwnerVip.visibility = View.GONE
            }
            GlideImageLoader.loadCircleAvatar(ivOwnerAvatar, ownerUser.avatar)
            chatSendGiftView.setOwner(ownerUser)
            // Keeps choose-all consistent for an owner who arrives after it was chosen.
            if (isChooseAll && mUid != ownerUser.userId.toInt()) {
                rlOwnerSelect.visibility = View.VISIBLE
            }
            ownerPopupWindow = ShowUserInfoDialog(context, ownerUser.userId.toInt(), groupId, ownerId, managerId, 0)
            startNextTask()
        },{
            startNextTask()
        })
    }

    /**
     * Follows the same steps as addOwnerToMak for the manager slot.
     */
    private fun addManagerToMak() {
        IMUserAndTeamCache.getUserInfo(managerId.toString(), {
            managerUser = it
            rlManager.visibility = View.VISIBLE
            if (managerUser.sex == 1) {
                rlManagerAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
                rlManager.setColor(ContextCompat.getColor(context, R.color.boy_portrait_color))
            } else {
                rlManagerAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
                rlManager.setColor(ContextCompat.getColor(context, R.color.girl_portrait_color))
            }
            GlideImageLoader.loadCircleAvatar(ivManagerAvatar, managerUser.avatar)
            chatSendGiftView.setManager(managerUser)
            if (isChooseAll && mUid != managerUser.userId.toInt()) {
                rlManagerSelect.visibility = View.VISIBLE
            }
            when (managerUser.vip) {
                1 -> {
                    ivManagerVip.visibility = View.VISIBLE
                    ivManagerVip.setImageResource(R.mipmap.vip_icon)
                }
                2 -> {
                    ivManagerVip.visibility = View.VISIBLE
                    ivManagerVip.setImageResource(R.mipmap.svip_icon)
                }
                else -> ivManagerVip.visibility = View.GONE
            }
            managerPopupWindow = ShowUserInfoDialog(context, managerUser.userId.toInt(), groupId, ownerId, managerId, 0)
            startNextTask()
        },{
            startNextTask()
        })
    }

    /**
     * The owner and manager go to their slot handlers; for a grid user, the last info dialog is
     * dismissed, the countdown is cancelled if this is the current non-VIP user, and the seat is
     * removed.
     */
    private fun removeUserFromMak(userId: String) {
        if (StringUtils.isEmpty(userId)) {
            startNextTask()
            return
        }
        if (userId.toInt() == ownerId) {
            removeOwnerToMak()   // 移除房主
            return
        }
        if (userId.toInt() == managerId) {
            removeManagerToMak() // 移除管理员
            return
        }
        if (::otherPopupWindow.isInitialized) {
            otherPopupWindow.dismiss()
        }
        if (userId == mUid.toString() && UserInfo.getUserInfo().vip == 0) {
            cancelCountdown()
        }
        // Only the first match is removed and the loop breaks straight away, so shrinking
        // makUserList while looping over indices does not go past its new size.
        loop@for (i in 0 until makUserList.size) {
            if (makUserList[i].userId == userId) {
                makUserList.remove(makUserList[i])
                // If the leaving user is recorded as a paying mic user for this tid, that record
                // is set to false and the listener is told.
                if (MicSeatCache.getMicPayUsers(tid).contains(userId)) {
                    MicSeatCache.insertOrUpdateMicPayUser(tid, userId, false)
                    mListener.payUserOrVipLeaveMicrophoneSuccess()
                }
                break@loop
            }
        }
        // The grid and the panel are refreshed even when no entry matched.
        mAdapter.notifyDataSetChanged()
        chatSendGiftView.removeUserFromMak(userId)
        startNextTask()
    }

    /**
     * Hides the owner slot and its highlight, clears the panel's owner and reports through
     * managerLeaveMicrophoneSuccess, the same callback the manager removal uses.
     */
    private fun removeOwnerToMak() {
        if (::ownerPopupWindow.isInitialized) {
            ownerPopupWindow.dismiss()
        }
        rlOwner.visibility = View.GONE
        rlOwnerSelect.visibility = View.GONE
        chatSendGiftView.setOwner(null)
        mListener.managerLeaveMicrophoneSuccess()
        startNextTask()
    }

    private fun removeManagerToMak() {
        if (::managerPopupWindow.isInitialized) {
            managerPopupWindow.dismiss()
        }
        rlManager.visibility = View.GONE
        rlManagerSelect.visibility = View.GONE
        chatSendGiftView.setManager(null)
        mListener.managerLeaveMicrophoneSuccess()
        startNextTask()
    }

    /**
     * Owner and manager slots ripple while volume > 0. A grid seat is only updated when it
     * switches between silent and non-silent: stored 0 and new 40 updates, stored 40 and new 55 is
     * skipped, stored 40 and new 0 updates.
     */
    fun userVolumeChange(userId: String, volume: Int) {
        if (StringUtils.isEmpty(userId)) return
        if (userId.toInt() == ownerId) { // 房主语音
            if (volume > 0) {
                rlOwner.startRippleAnimation()
            } else {
                rlOwner.stopRippleAnimation()
            }
            return
        }
        if (userId.toInt() == managerId) { // 管理员语音
            if (volume > 0) {
                rlManager.startRippleAnimation()
            } else {
                rlManager.stopRippleAnimation()
            }
            return
        }
        makUserList.forEachIndexed { index, it ->
            if (it.userId == userId && (it.volume != 0 || volume != 0) && !(it.volume > 0 && volume > 0)) {
                it.volume = volume
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Stores the panel and wires its picker: choosing all selects every seated user except the
     * current one, including visible owner and manager slots, and a single choice clears
     * choose-all and targets only that seat.
     */
    fun setChatSendGiftView(chatSendGiftView: ChatSendGiftView) {
        this.chatSendGiftView = chatSendGiftView

        chatSendGiftView.setOnPopClickListener(object : SelectMicrophoneUserPopupWindow.OnPopClickListener {
            override fun onClickAll() {
                isChooseAll = true
                makUserList.forEachIndexed { index, makUserBean ->
                    if (makUserBean.userId.toInt() == mUid) {
                        makUserBean.setSelect(false)
                    } else {
                        makUserBean.setSelect(true)
                    }
                    mAdapter.notifyItemChanged(index)
                }
                if (rlOwner.visibility == View.VISIBLE && ownerUser.userId.toInt() != mUid) {
                    rlOwnerSelect.visibility = View.VISIBLE
                } else {
                    rlOwnerSelect.visibility = View.GONE
                }
                if (rlManager.visibility == View.VISIBLE && managerUser.userId.toInt() != mUid) {
                    rlManagerSelect.visibility = View.VISIBLE
                } else {
                    rlManagerSelect.visibility = View.GONE
                }
            }

            override fun onClickOwner() {
                isChooseAll = false
                clickOwner()
            }

            override fun onClickManager() {
                isChooseAll = false
                clickManager()
            }

            override fun onClickOther(position: Int) {
                isChooseAll = false
                val item = makUserList[position]
                setMicrophoneUserSelectState(item)
                chatSendGiftView.lineToOther(position, item)
            }

        })
    }

    /**
     * Closing the panel also clears every selection highlight.
     */
    fun hideChatSendGiftView() {
        if (chatSendGiftView.visibility == View.VISIBLE) {
            chatSendGiftView.visibility = View.GONE
        }
        setMicrophoneUserSelectState(null)
    }

    /**
     * Picks a default gift target in this order: the owner if seated, otherwise the manager,
     * otherwise the first grid user; if nobody is seated it only shows the panel.
     */
    fun showChatSendGiftView() {
        chatSendGiftView.visibility = View.VISIBLE
        if (rlOwner.visibility == View.VISIBLE) {
            setMicrophoneUserSelectState(null)
            rlOwnerSelect.visibility = View.VISIBLE
            chatSendGiftView.lineToOwner()
        } else if (rlManager.visibility == View.VISIBLE) {
            setMicrophoneUserSelectState(null)
            rlManagerSelect.visibility = View.VISIBLE
            chatSendGiftView.lineToManager()
        } else {
            if (makUserList.isEmpty()) return
            makUserList[0].setSelect(true)
            chatSendGiftView.lineToOther(0, makUserList[0])
            mAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Whether the owner or manager is seated is read from the visibility of their slot, not from a
     * separate flag.
     */
    fun managerIsIn(): Boolean {
        return rlManager.visibility == View.VISIBLE
    }

    fun ownerIsIn(): Boolean {
        return rlOwner.visibility == View.VISIBLE
    }

    /**
     * Paid or VIP presence comes from MicSeatCache for this room's tid, whereas vipIsIn and vipNum
     * count vip > 0 only among grid users and leave out the owner and manager slots.
     */
    fun vipOrPayUserIsIn(): Boolean {
        return MicSeatCache.getMicPayUsers(tid).isNotEmpty()
    }

    fun vipIsIn(): Boolean {
        for (i in makUserList) {
            if (i.vip > 0) return true
        }
        return false
    }

    fun vipOrPayUserNum(): Int {
        return MicSeatCache.getMicPayUsers(tid).size
    }

    fun vipNum(): Int {
        var count = 0
        for (i in makUserList) {
            if (i.vip > 0) count++
        }
        return count
    }

    /**
     * Must be set before any removal, because removeOwnerToMak, removeManagerToMak and the
     * paid-user path call mListener without checking it.
     */
    fun setListener(mListener: MicrophoneSeatListener) {
        this.mListener = mListener
    }
}
