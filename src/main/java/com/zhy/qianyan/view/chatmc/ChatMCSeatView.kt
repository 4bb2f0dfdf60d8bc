/*
 * Shows a voice room's seats: one fixed avatar for the seat holder and a horizontal list of
 * dynamic users held by the adapter. bindSession must run first, since it sets sessionId and
 * copies the team owner's id into seatId and hostUserId. updateSeat and removeUser then send each
 * user id either to the fixed avatar through refreshSeatView or into the adapter list. A countdown
 * timer runs while the signed-in non-VIP account sits in that list.
 */
package com.zhy.qianyan.view.chatmc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import rtc.AudioPolicy
import app.cache.ClubCache
import app.cache.TeamStarStore
import app.cache.UserCache as UserInfoCache
import app.cache.UserCache
import coil.load
import com.zhy.qianyan.ui.base.BaseActivity
import databinding.LayoutMcAvatarBinding
import app.ui.listener.ChatSeatClickListener
import app.ui.listener.SeatAvatarHandler
import app.ui.listener.SeatCountdownTimer
import app.ui.listener.SeatImageLoader
import app.ui.listener.SeatMuteHandler
import app.signing.RequestSigner
import app.ui.adapter.MCUserAdapter

/**
 * 动态麦位
 *
 * 最多4个人麦上
 */
class ChatMCSeatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {
        const val NO_SEAT_ID = 0
    }

    /**
     * Inflated and attached to this layout at construction, so the child views exist before init
     * runs.
     */
    @JvmField val binding = LayoutMcAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    val adapter by lazy { MCUserAdapter() }
    @JvmField var sessionId = ""
    private var teamName = ""
    @JvmField var activity: BaseActivity? = null

    @JvmField var clickMCSeatListener: (Boolean, Int, Int) -> Unit = { _, _, _ -> }
    var seatCallback: () -> Unit = {}
    @JvmField var seatId = NO_SEAT_ID
    @JvmField var hostUserId = NO_SEAT_ID
    /**
     * Read once at construction and 0 when no account is signed in, so a later account change is
     * not seen.
     */
    @JvmField val ownUserId = RequestSigner.currentAccount?.userId ?: 0


    /**
     * Created on first use and shared by updateSeat, removeUser and onDetachedFromWindow.
     */
    private val mcSeatTimer by lazy { SeatCountdownTimer(this) }

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.avatarView.setOnClickListener(ChatSeatClickListener(0, this))
        // The adapter reports (userId, position) but the listener takes (flag, position, userId),
        // so the order is swapped here and false is passed for every list click.
        adapter.onItemClickListener = { userId, position -> clickMCSeatListener(false, position, userId) }
    }

    // 是否显示麦位
    fun isSeatOpen(): Boolean {
        // The seat counts as open if the fixed avatar shows, the host is in the dynamic list, any
        // listed user has seat time, or a user holds a seat by right (paid or granted).
        return binding.avatarView.visibility == View.VISIBLE ||
            // 房主是否麦上人
            adapter.users.map { it.user }.any { it.userId == hostUserId } ||
            adapter.users.any { it.timeLeft > 0 } ||
            AudioPolicy.vipUsers(sessionId).isNotEmpty()
    }

    /**
     * 麦位是否已满（最多4人）
     */
    fun isFull() = adapter.users.size >= 4

    // 绑定会话
    fun bindSession(activity: BaseActivity?, sessionId: String, callback: () -> Unit) {
        this.activity = activity
        this.sessionId = sessionId
        adapter.keyword = this.sessionId
        // When no team info is cached, seatId, hostUserId and teamName keep their earlier values.
        ClubCache.getTeamInfo(sessionId)?.apply {
            try {
                this@ChatMCSeatView.seatId = ownerId.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this@ChatMCSeatView.hostUserId = this@ChatMCSeatView.seatId
            teamName = name
        }
        seatCallback = callback
    }

    // 刷新麦位状态
    fun refreshSeatState() {
        // With no seat users in the audio policy, neither the fixed avatar nor the list is
        // refreshed.
        if (AudioPolicy.seatUsers(sessionId).isEmpty()) {
            return
        }
        if (binding.avatarView.visibility == View.VISIBLE) {
            // Without a cached user for the seat, the fixed avatar stays as it is.
            val seatUser = UserCache.get(seatId)
            if (seatUser != null) {
                refreshSeatView(seatId, SeatMuteHandler(this, seatUser))
            }
        }
        if (adapter.users.isNotEmpty()) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 刷新麦上头像
     */
    fun updateSeat(userId: Int) {
        // Example: with seatId 100, updateSeat(100) redraws the fixed avatar, from the signed-in
        // account if 100 is also ownUserId and otherwise from the user cache, and never touches
        // the list.
        if (seatId == userId) {
            if (seatId == ownUserId) {
                RequestSigner.currentAccount?.let {
                    refreshSeatView(seatId, SeatAvatarHandler(this, it))
                }
            } else {
                UserCache.get(seatId)?.let {
                    refreshSeatView(seatId, SeatImageLoader(this, 0, it))
                }
            }
            return
        }
        // 防止重复添加
        if (userId in adapter.users.map { it.user.userId }) {
            return
        }

        // 动态麦位
        UserCache.get(userId)?.let {
            val userBean = MCUserBean(it)
            val vip = RequestSigner.currentAccount?.vip ?: 0
            // The countdown only starts for the signed-in account when its vip level is 0 or
            // below.
            if (ownUserId == userId && vip <= 0) {
                mcSeatTimer.start()
            }
            adapter.users.add(userBean)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     *  移除麦上-更新动态头像
     */
    fun removeUser(userId: Int) {
        if (seatId == userId) {
            // Leaving the fixed seat shows rightImage in place of the avatar and hides the star,
            // and refreshSeatView reverses this.
            binding.rightImage.visibility = View.VISIBLE
            binding.avatarView.visibility = View.GONE
            binding.leftImage.visibility = View.GONE
        } else {
            val vip = RequestSigner.currentAccount?.vip ?: 0
            if (ownUserId == userId && vip <= 0) {
                mcSeatTimer.cancel()
            }
            adapter.users.apply {
                // Only the first entry with a matching userId is removed, and breaking right after
                // removeAt keeps the loop off shifted indices.
                for (index in indices) {
                    if (userId == this[index].user.userId) {
                        this.removeAt(index)
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mcSeatTimer.cancel()
    }

    fun setClickMCSeatListener(block: (Boolean, Int, Int) -> Unit) {
        clickMCSeatListener = block
    }

    /**
     * The seatId parameter shadows the field, so the star lookup uses the caller's id, and the
     * callback learns whether a star icon was shown.
     */
    fun refreshSeatView(
        seatId: Int,
        callback: (Boolean) -> Unit
    ) {
        binding.rightImage.visibility = View.INVISIBLE
        binding.avatarView.visibility = View.VISIBLE
        // 加载星标图标
        val starUrl = TeamStarStore.get(seatId, sessionId)
        val leftImage = binding.leftImage
        // A null star URL hides leftImage with GONE, so it takes no space.
        val hasStar = if (starUrl != null) {
            leftImage.load(starUrl)
            true
        } else {
            false
        }
        leftImage.visibility = if (hasStar) View.VISIBLE else View.GONE
        callback(hasStar)
    }
}
