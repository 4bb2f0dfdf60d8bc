/*
 * A custom RelativeLayout shows a group voice room's microphone seats: the owner in a separate
 * avatar slot, and the other seated users in a four-column grid. Seat additions and removals are
 * queued as tasks and run one at a time. User info arrives through asynchronous callbacks, so each
 * task advances the queue by calling startNextTask when it finishes. Seat selection for gifting is
 * shared with a GroupSendGiftView, which must be attached through setGroupSendGiftView before
 * clicks, setGroupId or seat changes happen, because those use it without a check. A seated local
 * user with vip 0 gets a five-minute countdown that shows the remaining seconds during the last 30
 * and posts event 3016 when it ends.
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
import com.zhy.qianyan.im.adapter.GroupMicrophoneUserAdapter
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

class GroupMicrophoneSeatView : RelativeLayout, View.OnClickListener {
    /**
     * Each of these view properties calls findViewById on every access, so they resolve only after
     * initView has inflated the layout.
     */
    private val ivOwnerAvatar: ImageView get() = findViewById(R.id.ivOwnerAvatar)
    private val ivOwnerVip: ImageView get() = findViewById(R.id.ivOwnerVip)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val rlOwner: RippleLayout get() = findViewById(R.id.rlOwner)
    private val rlOwnerAvatar: RelativeLayout get() = findViewById(R.id.rlOwnerAvatar)
    private val rlOwnerSelect: RelativeLayout get() = findViewById(R.id.rlOwnerSelect)
    private val rlChangeSound: View get() = findViewById(R.id.rlChangeSound)
    /**
     * Recreated on every tap of a grid seat; removeUserFromMak checks isInitialized before
     * dismissing it.
     */
    internal lateinit var otherPopupWindow: ShowUserInfoDialog
    /**
     * Built only once the owner's info has loaded in addOwnerToMak; clickOwner calls show on it
     * without a check, so it relies on the owner having been added first.
     */
    internal lateinit var ownerPopupWindow: ShowUserInfoDialog
    private lateinit var ownerUser: NIMUserInfo

    private lateinit var mAdapter: GroupMicrophoneUserAdapter
    /**
     * Pending seat changes in arrival order; the head entry is the one running, and it is removed
     * only when startNextTask runs.
     */
    private lateinit var taskList: MutableList<MskTaskUser>
    /**
     * True while a task is in flight, so makUserTask only enqueues and never starts a second task
     * at the same time.
     */
    private var taskStart = false

    /**
     * The same list is handed to the adapter in initOperate and to mGroupSendGiftView, so every
     * mutation here is followed by an adapter notify call.
     */
    internal val makUserList: MutableList<MakUserBean> = ArrayList()

    internal var ownerId: Int = 0
    internal var groupId: String = ""

    /**
     * Keys the MicSeatCache lookups for paid seat users.
     */
    private var tid: String = ""

    /**
     * 倒计时
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * 是否开启静音
     */
    private var isMute = false

    /**
     * 是否全选
     */
    private var isChooseAll = false

    /**
     * The signed-in user's id, read once in each constructor.
     */
    private var mUid = 0

    private lateinit var mListener: MicrophoneSeatListener

    private lateinit var mGroupSendGiftView: GroupSendGiftView

    constructor(context: Context) : super(context) {
        mUid = UserInfo.getUserInfo().userId
        // initOperate must run before initView, because initView attaches mAdapter to the
        // RecyclerView.
        initOperate()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mUid = UserInfo.getUserInfo().userId
        initOperate()
        initView()
    }

    private fun initOperate() {
        taskList = ArrayList()
        mAdapter = GroupMicrophoneUserAdapter(context)
        mAdapter.setData(makUserList)

        // 1000 * 60 * 5 = 300000 ms in total, ticking every 1000 ms.
        countDownTimer = object : CountDownTimer(1000 * 60 * 5, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: 29999 ms left gives 29 seconds.
                val mSeconds = millisUntilFinished / 1000
                if (mSeconds <= 30) {
                    // 倒计时不足30s
                    for ((index, makUserBean) in makUserList.withIndex()) {
                        // Only the current user's row is updated, and only while that user still
                        // has vip 0.
                        if (makUserBean.userId == mUid.toString() && UserInfo.getUserInfo().vip == 0) {
                            makUserBean.setRemainingTime(mSeconds.toInt())
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            override fun onFinish() {
                if (UserInfo.getUserInfo().vip == 0) {
                    // Posted only if the user is still vip 0 when the timer runs out.
                    RxBus.getDefault().post(RxBusEvent(3016))
                }
            }
        }
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.group_microphone_seat_view, this)
        // Four seats per row.
        mRecyclerView.layoutManager = GridLayoutManager(context, 4)
        mRecyclerView.adapter = mAdapter
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        rlOwnerAvatar.setOnClickListener(this)
        rlChangeSound.setOnClickListener(this)

        mAdapter.setListener(object : GroupMicrophoneUserAdapter.ClickListener {
            override fun onClick(position: Int, v: View) {
                // The position indexes makUserList directly because the adapter was given this
                // same list.
                val makUserBean = makUserList[position]
                // While the gift panel is open, a tap picks this seat as the gift target instead
                // of opening the profile dialog.
                if (mGroupSendGiftView.visibility == View.VISIBLE) {
                    setMicrophoneUserSelectState(makUserBean)
                    mGroupSendGiftView.lineToOther(position, makUserBean)
                    return
                }
                otherPopupWindow = ShowUserInfoDialog(context, makUserBean.userId.toInt(), groupId, ownerId, 0, 0)

                otherPopupWindow.show()
                otherPopupWindow.setListener(object : ShowUserInfoDialog.ClickSendGiftListener {
                    override fun onClickSendGift() {
                        if (mGroupSendGiftView.visibility == View.GONE) mGroupSendGiftView.visibility = View.VISIBLE
                        setMicrophoneUserSelectState(makUserBean)
                        mGroupSendGiftView.lineToOther(position, makUserBean)
                    }
                })
            }
        })
    }

    internal fun setMicrophoneUserSelectState(makUserBean: MakUserBean?) {
        for ((i, makUser) in makUserList.withIndex()) {
            // Passing null clears every seat; otherwise only seats with a matching userId are
            // selected.
            makUser.setSelect(makUserBean != null && makUser.userId == makUserBean.userId)
            mAdapter.notifyItemChanged(i)
        }
        // The owner's marker is always hidden here; callers that target the owner make it visible
        // again afterwards.
        rlOwnerSelect.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlOwnerAvatar -> clickOwner()
            R.id.rlChangeSound -> {
                // The toggle starts from false for each new view, not from the value stored in
                // SPUtils.
                isMute = !isMute
                setSoundOff(isMute)
            }
        }
    }

    private fun setSoundOff(isMute: Boolean) {
        // Stored per group under a key suffixed with groupId, then event 3006 is posted.
        SPUtils.put(context, "chat_is_sound_off_$groupId", isMute)
        RxBus.getDefault().post(RxBusEvent(3006))
    }

    private fun clickOwner() {
        if (mGroupSendGiftView.visibility == View.VISIBLE) {
            setMicrophoneUserSelectState(null)
            rlOwnerSelect.visibility = View.VISIBLE
            mGroupSendGiftView.lineToOwner()
            return
        }
        // Logs an analytics event before showing the owner's profile dialog.
        MobClickAgentUtil.onEvent(context, "291", "点击社长头像")
        ownerPopupWindow.show()
        ownerPopupWindow.setListener(object : ShowUserInfoDialog.ClickSendGiftListener {
            override fun onClickSendGift() {
                if (mGroupSendGiftView.visibility == View.GONE) mGroupSendGiftView.visibility = View.VISIBLE
                setMicrophoneUserSelectState(null)
                rlOwnerSelect.visibility = View.VISIBLE
                mGroupSendGiftView.lineToOwner()
            }
        })
    }

    fun setOwnerId(ownerId: Int) {
        this.ownerId = ownerId
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
        // Requires mGroupSendGiftView to have been set first.
        mGroupSendGiftView.setGroupId(groupId)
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
     * Example: add(A) while idle starts A at once; remove(B) arriving before A's info loads is
     * only queued; when A finishes, startNextTask drops A and runs B.
     */
    private fun makUserTask(uid: String, type: String) {
        taskList.add(MskTaskUser(uid, type))
        if (taskStart) {
            return
        }
        // taskStart is false only when the queue was empty, so index 0 is the entry just added.
        startTask(taskList[0])
    }

    private fun startTask(mskTaskUser: MskTaskUser) {
        taskStart = true
        if ("add" == mskTaskUser.type) {
            addUserToMak(mskTaskUser.userId)
        } else {
            removeUserFromMak(mskTaskUser.userId)
        }
    }

    private fun startNextTask() {
        // The flag is cleared first so that startTask below can set it again.
        taskStart = false
        if (taskList.size > 0) {
            // Drops the finished head before the following entry starts.
            taskList.removeAt(0)
        }
        if (taskList.size > 0) {
            startTask(taskList[0])
        }
    }

    /**
     * Every path ends by calling startNextTask, either directly or from a lookup callback.
     */
    fun addUserToMak(userId: String) {
        if (StringUtils.isEmpty(userId)) {
            startNextTask()
            return
        }
        // toInt throws NumberFormatException for a non-numeric id.
        if (userId.toInt() == ownerId) {
            addOwnerToMak()
            return
        }
        // Duplicate adds are ignored but still advance the queue.
        if (!makUserList.any { it.userId == userId }) {
            IMUserAndTeamCache.getUserInfo(userId, {
                val makUserBean = MakUserBean(it.avatar, it.userId, true, it.remarkName, it.nickname, it.sex, it.nickname, 0, it.vip)

                // Under choose-all, a newly seated user joins the selection, except the current
                // user.
                if (isChooseAll) {
                    if (mUid != makUserBean.userId.toInt()) {
                        makUserBean.setSelect(true)
                    }
                }
                if (userId == mUid.toString()) {
                    // 自己
                    if (UserInfo.getUserInfo().vip == 0) {
                        // The countdown starts only for the local user at vip 0.
                        startCountdown()
                    }
                }
                makUserList.add(makUserBean)
                mAdapter.notifyDataSetChanged()
                mGroupSendGiftView.setMakUserList(makUserList)
                startNextTask()
            }, {
                // The failure callback also advances the queue, so one failed lookup does not
                // stall later tasks.
                startNextTask()
            })
        } else {
            startNextTask()
        }
    }

    private fun startCountdown() {
        countDownTimer.start()
    }

    private fun cancelCountdown() {
        countDownTimer.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so it does not keep ticking after the view leaves the window.
        cancelCountdown()
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getMskUsers(): List<MakUserBean> = makUserList

    fun getMskUserNum() = makUserList.size

    private fun addOwnerToMak() {
        IMUserAndTeamCache.getUserInfo(ownerId.toString(), {
            ownerUser = it
            rlOwner.visibility = View.VISIBLE
            // sex 1 picks the boy styling; any other value picks the girl styling.
            if (ownerUser.sex == 1) {
                rlOwnerAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
                rlOwner.setColor(ContextCompat.getColor(context, R.color.boy_portrait_color))
            } else {
                rlOwnerAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
                rlOwner.setColor(ContextCompat.getColor(context, R.color.girl_portrait_color))
            }
            // vip 1 and vip 2 show different badges; any other value hides the badge.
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

            mGroupSendGiftView.setOwner(ownerUser)

            // Under choose-all the owner is marked as selected, unless the owner is the current
            // user.
            if (isChooseAll && mUid != ownerUser.userId.toInt()) {
                rlOwnerSelect.visibility = View.VISIBLE
            }
            // Created here so clickOwner has a dialog to show.
            ownerPopupWindow = ShowUserInfoDialog(context, ownerUser.userId.toInt(), groupId, ownerId, 0, 0)
            startNextTask()
        }, {
            startNextTask()
        })
    }

    private fun removeUserFromMak(uid: String) {
        if (StringUtils.isEmpty(uid)) {
            startNextTask()
            return
        }
        if (uid.toInt() == ownerId) {
            removeOwnerToMak()
            return
        }
        // Any open seat profile dialog is dismissed, whichever user it shows.
        if (this::otherPopupWindow.isInitialized) {
            otherPopupWindow.dismiss()
        }
        if (uid == mUid.toString()) {
            if (UserInfo.getUserInfo().vip == 0) {
                cancelCountdown()
            }
        }
        // The element is removed inside forEach, then return@loop exits before the iterator
        // advances again, so no ConcurrentModificationException is raised.
        run loop@{
            makUserList.forEach {
                if (it.userId == uid) {
                    makUserList.remove(it)
                    // If the leaving user was a paid seat in the cache, that entry is set to false
                    // and the listener is told.
                    if (MicSeatCache.getMicPayUsers(tid).contains(uid)) {
                        MicSeatCache.insertOrUpdateMicPayUser(tid, uid, false)
                        mListener.payUserOrVipLeaveMicrophoneSuccess()
                    }
                    return@loop
                }
            }
        }
        mAdapter.notifyDataSetChanged()

        // Keeps the gift panel's seat list in step with this one.
        mGroupSendGiftView.removeUserFromMak(uid)

        startNextTask()
    }

    private fun removeOwnerToMak() {
        if (this::ownerPopupWindow.isInitialized) {
            ownerPopupWindow.dismiss()
        }
        // Hiding rlOwner also makes ownerIsIn return false.
        rlOwner.visibility = View.GONE
        rlOwnerSelect.visibility = View.GONE

        mGroupSendGiftView.setOwner(null)

        // Requires setListener to have been called first.
        mListener.managerLeaveMicrophoneSuccess()
        startNextTask()
    }

    /**
     * Volume updates bypass the task queue and apply immediately; an empty id is ignored.
     */
    fun userVolumeChange(userId: String, volume: Int) {
        if (StringUtils.isEmpty(userId)) {
            return
        }
        if (userId.toInt() == ownerId) {
            if (volume > 0) {
                rlOwner.startRippleAnimation()
            } else {
                rlOwner.stopRippleAnimation()
            }
            return
        }
        makUserList.forEachIndexed { i, it ->
            if (it.userId == userId) {
                // Only a change between silent and speaking refreshes the row: 0 to 5 redraws it,
                // while 5 to 8 changes nothing, not even the stored volume.
                if ((it.volume == 0 && volume == 0) || (it.volume > 0 && volume > 0)) {

                } else {
                    it.volume = volume
                    mAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    fun setGroupSendGiftView(mGroupSendGiftView: GroupSendGiftView) {
        this.mGroupSendGiftView = mGroupSendGiftView

        // The panel's picker drives the selection state held here.
        mGroupSendGiftView.setOnPopClickListener(object : SelectMicrophoneUserPopupWindow.OnPopClickListener {
            override fun onClickAll() {
                isChooseAll = true
                makUserList.forEachIndexed { position, makUserBean ->
                    if (makUserBean.userId.toInt() == mUid) {
                        makUserBean.setSelect(false)
                    } else {
                        makUserBean.setSelect(true)
                    }
                    mAdapter.notifyItemChanged(position)
                }
                // ownerUser is read only when rlOwner is visible, and addOwnerToMak assigns it
                // before making rlOwner visible.
                if (rlOwner.visibility == View.VISIBLE && ownerUser.userId.toInt() != mUid) {
                    rlOwnerSelect.visibility = View.VISIBLE
                } else {
                    rlOwnerSelect.visibility = View.GONE
                }
            }

            override fun onClickOwner() {
                isChooseAll = false
                clickOwner()
            }

            override fun onClickManager() {
                // Only clears the choose-all flag; no seat selection changes here.
                isChooseAll = false
            }

            override fun onClickOther(position: Int) {
                isChooseAll = false
                val makUserBean = makUserList[position]
                setMicrophoneUserSelectState(makUserBean)
                mGroupSendGiftView.lineToOther(position, makUserBean)
            }
        })
    }

    fun hideGroupSendGiftView() {
        if (mGroupSendGiftView.visibility == View.VISIBLE) {
            mGroupSendGiftView.visibility = View.GONE
        }
        // The selection is cleared even if the panel was already hidden.
        setMicrophoneUserSelectState(null)
    }

    fun showGroupSendGiftView() {
        mGroupSendGiftView.visibility = View.VISIBLE
        // The default gift target is the owner if the owner is seated, otherwise the first seat;
        // with nobody seated, nothing is selected.
        if (rlOwner.visibility == View.VISIBLE) {
            // 有社长
            setMicrophoneUserSelectState(null)
            rlOwnerSelect.visibility = View.VISIBLE
            mGroupSendGiftView.lineToOwner()
        } else {
            if (makUserList.isEmpty()) return
            makUserList[0].setSelect(true)
            mGroupSendGiftView.lineToOther(0, makUserList[0])
            mAdapter.notifyItemChanged(0)
        }
    }

    fun ownerIsIn(): Boolean {
        return rlOwner.visibility == View.VISIBLE
    }

    fun vipOrPayUserIsIn(): Boolean {
        // This count and vipOrPayUserNum come from the cache for tid, not from makUserList.
        return MicSeatCache.getMicPayUsers(tid).isNotEmpty()
    }

    fun vipIsIn(): Boolean {
        makUserList.forEach {
            // Any vip value above 0 counts, both here and in vipNum.
            if (it.vip > 0) {
                return true
            }
        }
        return false
    }

    fun vipOrPayUserNum(): Int {
        return MicSeatCache.getMicPayUsers(tid).size
    }

    fun vipNum(): Int {
        var num = 0
        makUserList.forEach {
            if (it.vip > 0) {
                num += 1
            }
        }
        return num
    }

    fun setListener(mListener: MicrophoneSeatListener) {
        // mListener is lateinit, so removals of paid users or the owner need this call first.
        this.mListener = mListener
    }

}
