/*
 * Drives the voice-seat panel of a group chat: it picks the club or normal layout, reads team info
 * from ClubCache, and keeps the seat view, switch, gift and sound buttons in step with the seat
 * events that reach the SeatCallback overrides once registerListener(true) has run. Seat
 * membership lives in the shared AudioPolicy lists keyed by session id, so isUserInMc, openMc,
 * closeMc and shouldAutoClose read or write those lists rather than local state. Work that belongs
 * to the host screen, such as adding a seat user, sending gifts or saving reminder records, is
 * handed to container.moduleProxy, which must implement MCPanelListener or each of those casts
 * throws.
 */
package app.mc

import app.diary.ActionClickListener
import app.push.PushState
import app.toast.ToastUtils
import app.article.collection.MultiValueSupplier
import app.message.ActionProvider
import app.message.ChatActionClickListener
import app.message.GroupActionClickListener
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.ui.binding.ChatBinding
import app.ui.binding.ChatNormalBinding
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.AlertDialogBuilder
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView
import com.zhy.qianyan.view.chatmc.ChatMCSeatView
import app.chat.MessageHelper
import app.chat.RtcManager
import rtc.AudioPolicy
import app.cache.ClubCache
import app.cache.UserCache
import app.flags.ChargeDialogHelper
import app.flags.formatDateWithPattern
import app.flags.parseTimestamp
import app.chat.manager.ServiceLocator
import rtc.SeatCallback
import java.util.Date
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

class MCPanel(
    val container: McContainer,
    private val clubBinding: ChatBinding? = null,
    private val normalBinding: ChatNormalBinding? = null
) : SeatCallback() {

    /**
     * Id of the current account, or 0 when no account is signed in; compared with the session's
     * seat lists to find whether this user is on a seat.
     */
    val userId: Int
    @JvmField var groupId: String = ""

    /**
     * Parsed from the team's ownerId; stays 0 when there is no team info or the id is not a
     * number, and shouldAutoClose treats a seat user with this id as privileged.
     */
    private var seatNo: Int = 0

    private var ownerUserId: Int = 0

    @JvmField var isOwner: Boolean = false

    /**
     * String comparison of ownerId with userId; getSeatRole ranks this flag first, and only it
     * lets openMc go past a full seat view.
     */
    @JvmField var isSelfSeat: Boolean = false
    @JvmField var isClub: Boolean = false
    /**
     * True after a successful connect result or a replayed join; refreshSwitchState starts joining
     * the voice session only while this is false.
     */
    private var connected: Boolean = false
    /**
     * Set when this user appears in the session's VIP list; openMc then also adds the user back to
     * that list, and getSeatRole can return 3 for it.
     */
    @JvmField var isOnSeat: Boolean = false
    @JvmField var lastRemindDate: Date? = null

    @JvmField val seatView: ChatMCSeatView
    private val seatSwitchView: ImageView
    private val switchView: ImageView
    private val giftView: ImageView
    private val minimizeView: ImageView
    private val soundView: ImageView
    private val remindJoinLayout: ConstraintLayout
    private val remindJoinText: TextView
    private val remindCloseView: ImageView
    @JvmField val bottomGiftView: ChatMCSeatGiveGiftView

    init {
        userId = RequestSigner.currentAccount?.userId ?: 0

        // Without team info every flag keeps its default and groupId stays empty, so the
        // notifications below go out with an empty group id.
        val teamInfo = ClubCache.getTeamInfo(container.sessionId)
        teamInfo?.let {
            try {
                // A non-numeric ownerId throws here; the exception is only printed, leaving seatNo
                // and ownerUserId at 0.
                seatNo = it.ownerId.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ownerUserId = seatNo
            isOwner = ownerUserId == userId
            isSelfSeat = it.ownerId == userId.toString()
            // isClub only chooses the offline-dialog text; the layout choice below tests
            // container.groupId instead.
            isClub = it.id.contains("club")
            groupId = it.id

            // AudioPolicy is shared state, so the last panel created decides the room's session and
            // name; its seat lists are kept for that session.
            AudioPolicy.roomId = container.sessionId
            AudioPolicy.roomName = it.name
        }

        // The binding matching the group kind must be non-null, otherwise the !! throws during
        // construction.
        if (container.groupId.contains("club")) {
            seatView = clubBinding!!.seatView
            seatSwitchView = clubBinding.seatSwitchView
            switchView = clubBinding.switchView
            giftView = clubBinding.giftView
            minimizeView = clubBinding.minimizeView
            soundView = clubBinding.soundView
            remindJoinLayout = clubBinding.remindJoinLayout
            remindJoinText = clubBinding.remindJoinText
            remindCloseView = clubBinding.remindCloseView
            bottomGiftView = clubBinding.bottomGiftView
        } else {
            seatView = normalBinding!!.seatView
            seatSwitchView = normalBinding.seatSwitchView
            switchView = normalBinding.switchView
            giftView = normalBinding.giftView
            minimizeView = normalBinding.minimizeView
            soundView = normalBinding.soundView
            remindJoinLayout = normalBinding.remindJoinLayout
            remindJoinText = normalBinding.remindJoinText
            remindCloseView = normalBinding.remindCloseView
            bottomGiftView = normalBinding.bottomGiftView
        }

        // The seat view's close callback goes through confirmCloseMc, so leaving from the seat
        // view asks for confirmation the same way the switch does.
        seatView.bindSession(container.activity, container.sessionId) { confirmCloseMc() }

        seatView.setClickMCSeatListener { isHost, line, seatUserId ->
            // A seat tapped while the gift panel shows becomes the gift's target.
            if (bottomGiftView.visibility == View.VISIBLE) {
                if (isHost) bottomGiftView.selectDefaultSeat() else bottomGiftView.selectSeat(line, seatUserId)
            }
        }
        seatSwitchView.setOnClickListener { (container.moduleProxy as MCPanelListener).closeSeatSwitch() }
        // The switch toggles: a user found in the session's seat list is asked to leave, anyone
        // else tries to take a seat.
        switchView.setOnClickListener { if (isUserInMc()) confirmCloseMc() else openMc() }
        giftView.setOnClickListener(ChatActionClickListener(1, this))
        bottomGiftView.onGiftSent = { ids, gift -> (container.moduleProxy as MCPanelListener).sendGift(ids, gift) }
        bottomGiftView.onSingleGiftSent = { gift -> (container.moduleProxy as MCPanelListener).showGiftPanel(gift) }
        minimizeView.setOnClickListener(ActionClickListener(3, this))
        soundView.setOnClickListener(GroupActionClickListener(1, this))
        remindCloseView.setOnClickListener { remindJoinLayout.visibility = View.GONE }

        // A join made before this panel existed is replayed: seats are rebuilt from AudioPolicy,
        // the VIP flag is restored, and the user is dropped with the offline dialog if the seats
        // report closed. Clearing joined afterwards means only the first panel created after a
        // join replays it.
        if (AudioPolicy.joined) {
            connected = true
            val seats = AudioPolicy.seatUsers(container.sessionId)
            for (seatUserId in seats) {
                updateSeatUser(seatUserId, true)
            }
            val vipUsers = AudioPolicy.vipUsers(container.sessionId)
            for (vipUserId in vipUsers) {
                if (userId == vipUserId) {
                    isOnSeat = true
                    break
                }
            }
            if (!seatView.isSeatOpen() && isUserInMc()) {
                closeMc()
                showOfflineDialog()
            }
            AudioPolicy.joined = false
        }

        // This must run after the flags above are set, because it may call closeMc or start the
        // join depending on connected.
        refreshSwitchState()
        // Registering with the media store routes the seat callbacks below to this panel;
        // registerListener(false) is the matching removal.
        registerListener(true)

        // A user not on a seat announces with code 1, the same code closeMc sends.
        if (!isUserInMc()) {
            MessageHelper.sendGroupNotification(1, getSeatRole(), groupId)
        }
        (container.moduleProxy as MCPanelListener).onPanelCreated()
    }

    override fun onConnectResult(status: Int) {
        // Status 0 counts as connected; any other value shows a retry toast and hides the seat,
        // gift and seat-switch views, mirroring the disabled branch of refreshSwitchState.
        connected = status == 0
        refreshSoundState()
        if (status != 0) {
            ToastUtils.showToast(container.activity, "喊麦连接失败，请重新进入~")
            switchView.setImageResource(R.mipmap.ic_mc_close)
            giftView.visibility = View.GONE
            seatView.visibility = View.GONE
            seatSwitchView.visibility = View.GONE
        } else {
            switchView.setImageResource(R.mipmap.ic_mc)
            giftView.visibility = View.VISIBLE
            seatView.visibility = View.VISIBLE
            seatSwitchView.visibility = View.VISIBLE
        }
    }

    override fun onUserOnSeat(userId: Long) {
        updateSeatUser(userId.toInt(), true)
    }

    override fun onUserOffSeat(userId: Long) {
        updateSeatUser(userId.toInt(), false)
        // A departure may leave the seats closed; if this user is still in the seat list it is
        // then taken off and shown the offline dialog.
        if (!seatView.isSeatOpen() && isUserInMc()) {
            closeMc()
            showOfflineDialog()
        }
    }

    override fun onPanelResumed() {
        if (isUserInMc()) {
            MessageHelper.sendGroupNotification(0, getSeatRole(), groupId)
        }
    }

    override fun onUserLeftSeat(userId: Long) {
        updateSeatUser(userId.toInt(), false)
        if (!seatView.isSeatOpen() && isUserInMc()) {
            closeMc()
            showOfflineDialog()
        }
    }

    fun updateSeat(seatNum: Int) {
        seatView.updateSeat(seatNum)
    }

    fun showSeatError(code: Int, err: String) {
        // Codes 30 and 14 open the coin charge dialog after a toast; any other code just shows the
        // message passed in.
        if (code == 30 || code == 14) {
            ToastUtils.showToast(container.activity, "账户余额不足，请充值~")
            ChargeDialogHelper.showCoinChargeDialog(container.activity, "7")
        } else {
            ToastUtils.showToast(container.activity, err)
        }
    }

    // 0 = isSelfSeat, 1 = isOwner, 2 = VIP, 3 = isOnSeat, 4 = everyone else
    fun getSeatRole(): Int {
        // Checks run in priority order, so a VIP owner gets 1 and a VIP who is also in the VIP
        // seat list gets 2, not 3.
        return if (isSelfSeat) {
            0
        } else if (isOwner) {
            1
        } else if ((RequestSigner.currentAccount?.vip ?: 0) > 0) {
            2
        } else if (isOnSeat) {
            3
        } else {
            4
        }
    }

    fun isUserInMc(): Boolean {
        // Membership comes from the shared AudioPolicy list, not from the seat view, so it also
        // counts a seat taken before this panel was created.
        return AudioPolicy.seatUsers(container.sessionId).contains(userId)
    }

    fun confirmCloseMc() {
        // A confirmation dialog appears only when leaving would leave no privileged user seated;
        // its positive listener is built with this panel, while the other case calls closeMc at
        // once.
        if (shouldAutoClose()) {
            val dialog = AlertDialogBuilder(container.activity)
            // Characters 4 to 6 of the message are highlighted in the given colour.
            dialog.setMessage(DensityUtils.createHighlightSpan(4, 6, "是否确认下麦\n聊天室喊麦模式将自动关闭", "#B89AFF"))
            dialog.positiveListener = MultiValueSupplier(1, this)
            dialog.show()
        } else {
            closeMc()
        }
    }

    fun openMc() {
        val switchView = switchView
        // A full seat view blocks everyone except the isSelfSeat user.
        if (seatView.isFull() && !isSelfSeat) {
            ToastUtils.showToast(container.activity, "当前麦位已满员，请稍后再试~")
        } else {
            // Local audio is enabled before the user is added to the seat view and the shared
            // list; closeMc disables it in the same leading position.
            RtcManager.enableLocalAudio2(true)
            updateSeatUser(userId, true)

            AudioPolicy.addSeatUser(userId, container.sessionId)
            if (isOnSeat) {
                AudioPolicy.addVipUser(userId, container.sessionId)
            }
            MessageHelper.sendGroupNotification(0, getSeatRole(), groupId)
            // The background is swapped for an animation drawable so it can be started; closeMc
            // puts the static icon back.
            switchView.setBackgroundResource(R.drawable.anim_mc_voice)
            (switchView.background as AnimationDrawable).start()
        }
    }

    /**
     * The role sent with code 1 is computed after removal; isOnSeat stays set and the VIP list
     * entry is not removed here.
     */
    fun closeMc() {
        RtcManager.enableLocalAudio2(false)
        updateSeatUser(userId, false)
        AudioPolicy.removeSeatUser(userId, container.sessionId)
        MessageHelper.sendGroupNotification(1, getSeatRole(), groupId)
        switchView.setBackgroundResource(R.mipmap.ic_mc)
    }

    fun registerListener(add: Boolean) {
        ServiceLocator.getInstance().getMediaStore().registerListener(this, add)
    }

    fun remindJoinMc(entity: ChatGroupRemindJoinMCEntity) {
        val vip = RequestSigner.currentAccount?.vip ?: 0
        val teamInfo = ClubCache.getTeamInfo(container.sessionId)

        teamInfo?.let {
            if (it.enableMC == 1) {
                // Plain members get only the VIP banner, and only when nobody is seated; the owner
                // or isSelfSeat user gets the mode-open banner whoever is seated.
                if (!isSelfSeat && !isOwner) {
                    if (vip > 0) {
                        if (AudioPolicy.seatUsers(container.sessionId).isEmpty()) {
                            // The stored date is subtracted from the current time formatted as
                            // yyyyMMdd and parsed back; a record 80 hours older than that value
                            // passes the 72-hour (259,200,000 ms) test and shows the banner, one
                            // 50 hours older does not.
                            val remindCount = parseTimestamp(formatDateWithPattern(System.currentTimeMillis(), "yyyyMMdd"), "yyyyMMdd") - entity.vipDate
                            if (remindCount >= 72 * 60 * 60 * 1000) {
                                val spannable = DensityUtils.createHighlightSpan(5, 11, "恭喜你获得激活喊麦特权\n点击即可上麦~", "#FEFEAE")
                                remindJoinText.text = spannable
                                // launchWhenStarted waits until the activity is started, and the
                                // banner hides itself after 3000 ms.
                                container.activity.lifecycleScope.launchWhenStarted {
                                    remindJoinLayout.visibility = View.VISIBLE
                                    delay(3000)
                                    remindJoinLayout.visibility = View.GONE
                                }
                                (container.moduleProxy as MCPanelListener).saveRemindRecord(entity.copy(vipDate = System.currentTimeMillis()))
                            }
                        }
                    }
                } else {
                    // Saving a copy with the date set to now means the next banner needs a fresh
                    // 72-hour gap.
                    val remindCount = parseTimestamp(formatDateWithPattern(System.currentTimeMillis(), "yyyyMMdd"), "yyyyMMdd") - entity.ownerDate
                    if (remindCount >= 72 * 60 * 60 * 1000) {
                        val spannable = DensityUtils.createHighlightSpan(0, 5, "喊麦已开启\n上麦可以更方便和大家互动哦~", "#FEFEAE")
                        remindJoinText.text = spannable
                        container.activity.lifecycleScope.launchWhenStarted {
                            remindJoinLayout.visibility = View.VISIBLE
                            delay(3000)
                            remindJoinLayout.visibility = View.GONE
                        }
                        (container.moduleProxy as MCPanelListener).saveRemindRecord(entity.copy(ownerDate = System.currentTimeMillis()))
                    }
                }
            }
        }
    }

    // true when no other privileged user would stay on the seats after leaving
    fun shouldAutoClose(): Boolean {
        // Users not on a seat, and seated users with no VIP level, no VIP-list entry and no owner
        // flag, never get the confirmation.
        if (!isUserInMc()) return false
        if (!isSelfSeat && !isOwner) {
            if ((RequestSigner.currentAccount?.vip ?: 0) == 0 && !isOnSeat) {
                return false
            }
        }
        // Copying into a mutable set lets the current user be removed without touching
        // AudioPolicy's list; if nobody else remains the mode would close.
        val seats = AudioPolicy.seatUsers(container.sessionId).toMutableSet()
        seats.remove(userId)
        if (seats.isEmpty()) return true
        // Any remaining seat user matching the owner id, having a VIP level in UserCache, or
        // listed as VIP keeps the mode open. Example: seats {me, 42} where 42 is none of these
        // returns true, so leaving asks for confirmation.
        for (seatUserId in seats) {
            if (seatUserId == seatNo || seatUserId == ownerUserId) {
                return false
            }
            val userInfo = UserCache.get(seatUserId)
            if ((userInfo?.vip ?: 0) > 0) {
                return false
            }
            if (AudioPolicy.vipUsers(container.sessionId).contains(seatUserId)) {
                return false
            }
        }
        return true
    }

    fun refreshSwitchState() {
        val teamInfo = ClubCache.getTeamInfo(container.sessionId)
        teamInfo?.let {
            // enableMC 0 hides the seat controls, takes this user off a seat and tells the host; a
            // connected panel shows them; otherwise joinNertc starts with this panel once the
            // activity is started.
            if (it.enableMC == 0) {
                switchView.setImageResource(R.mipmap.ic_mc_close)
                giftView.visibility = View.GONE
                seatView.visibility = View.GONE
                seatSwitchView.visibility = View.GONE
                if (isUserInMc()) {
                    closeMc()
                }
                (container.moduleProxy as MCPanelListener).onSeatClosed()
            } else if (connected) {
                switchView.setImageResource(R.mipmap.ic_mc)
                giftView.visibility = View.VISIBLE
                seatView.visibility = View.VISIBLE
                seatSwitchView.visibility = View.VISIBLE
            } else {
                container.activity.lifecycleScope.launchWhenStarted { joinNertc(this@MCPanel, null) }
            }
        }
    }

    fun refreshSoundState() {
        val teamInfo = ClubCache.getTeamInfo(container.sessionId)
        teamInfo?.let {
            // The sound icon and RTC playout muting both follow the team's mute flag; without team
            // info nothing changes.
            val soundRes = if (it.mute) R.drawable.ic_mc_sound else R.drawable.ic_mc_sound_open
            soundView.setImageResource(soundRes)
            RtcManager.setPlayoutMuted(it.mute)
        }
    }

    fun showOfflineDialog() {
        // Showing a dialog on a destroyed activity would fail, so the notice is dropped then.
        if (container.activity.isDestroyed) return
        val text = if (isClub) {
            DensityUtils.createHighlightSpan(13, 17, "社长和管理员不在线\n喊麦为离线状态", "#B89AFF")
        } else {
            DensityUtils.createHighlightSpan(9, 13, "群主不在麦上，喊麦为离线状态", "#B89AFF")
        }
        // An analytics event is logged each time this dialog is about to show.
        MobclickAgent.onEvent(PushState.appContext, "vip_charge_11", "限制弹框")
        val dialog = AlertDialogBuilder(container.activity)
        dialog.setMessage(text)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setPositiveText(R.string.join_group)
        dialog.setNegativeText(R.string.cancel)
        dialog.positiveListener = ActionProvider(1, this)
        dialog.negativeListener = {}
        dialog.show()
    }

    fun updateSeatUser(userId: Int, join: Boolean) {
        // Joining is delegated to the host through joinSeat, while leaving removes the user from
        // the seat view here and then repairs the gift panel's target.
        if (join) {
            (container.moduleProxy as MCPanelListener).joinSeat(userId)
        } else {
            seatView.removeUser(userId)
            if (bottomGiftView.visibility == View.VISIBLE) {
                // In send-to-all mode the panel falls back only when every id left in its seat
                // list is the current user: ids [7] with currentUserId 7 toasts and resets, while
                // [7, 9] returns early.
                if (bottomGiftView.sendToAll) {
                    val seatUserIds = AudioPolicy.parseUserIds(bottomGiftView.seatUserIds)
                    var empty = true
                    for (id in seatUserIds) {
                        if (id.toInt() != bottomGiftView.currentUserId) {
                            empty = false
                            break
                        }
                    }
                    if (!empty) return
                    ToastUtils.showToast(bottomGiftView.context, "当前麦位无送礼对象")
                    bottomGiftView.sendToAll = false
                    bottomGiftView.refreshGiftCount()
                    bottomGiftView.binding.sendButton.text = "群聊红包"
                } else if (userId == bottomGiftView.targetSeat) {
                    ToastUtils.showToast(bottomGiftView.context, "选中用户已下麦")
                    bottomGiftView.resetLine()
                    bottomGiftView.binding.sendButton.text = "群聊红包"
                }
            }
        }
    }
}
