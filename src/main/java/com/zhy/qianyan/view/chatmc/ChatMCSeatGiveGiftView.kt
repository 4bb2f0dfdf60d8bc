/*
 * A FrameLayout panel for giving gifts to mic seats: gifts sit on a curved horizontal list whose
 * snapped centre item is the one sent, and a line runs from a pivot near the panel's bottom centre
 * to the chosen seat. Selecting a seat sets targetSeat, draws the line and refreshes the count
 * label, while the two popups created in the second init block feed seat and count choices back
 * through listeners given this view. Sending reads the snapped item's tag to pick a GiftInfo and
 * passes it to onGiftSent or onSingleGiftSent. Hiding the view resets line, count, label and
 * sendToAll.
 */
package com.zhy.qianyan.view.chatmc

import app.ui.adapter.GiftBannerAdapter
import app.push.PushState
import rtc.AudioPolicy
import chat.ChooseMCGiftNumberPopupWindow
import chat.ChooseMCUserPopupWindow
import app.ui.listener.ConsumeTouchListener
import app.ui.listener.GiftInfoConsumer
import app.ui.listener.GiftListObserver
import chat.GiftNumberSelectedListener
import app.ui.listener.GiftScrollListener
import chat.SeatUserSelectedListener
import app.ui.binding.ChatMCSeatGiveGiftBinding
import app.util.EditTextUtils
import app.toast.ToastUtils
import app.signing.DensityUtils
import app.signing.RequestSigner
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@SuppressLint("ClickableViewAccessibility")
class ChatMCSeatGiveGiftView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val binding: ChatMCSeatGiveGiftBinding
    /**
     * Becomes targetSeat in selectDefaultSeat, and in the user popup the id equal to it shows the
     * all-users row instead of a slot.
     */
    var seatPosition: Int = 0
    /**
     * Parsed by AudioPolicy.parseUserIds into user ids for the popup and for the total shown when
     * sending to everyone.
     */
    var seatUserIds: String = ""
    /**
     * 0 means no seat chosen, in which case sending calls onSingleGiftSent.
     */
    var targetSeat: Int = 0
    var sendToAll = false
    var giftCount = 1
    /**
     * X of the line's pivot, half the screen width less 1dp; for example, 1080 px and 3 px per dp
     * give 537.
     */
    val centerX = ((DeviceInfoUtils.screenWidthInPx / 2).toFloat() - DensityUtils.dp2px(1))
    /**
     * Y of the pivot, half a screen width above the bottom less 12dp; init adds the status bar
     * height.
     */
    var centerY = (DeviceInfoUtils.screenHeightInPx - DeviceInfoUtils.screenWidthInPx / 2 - DensityUtils.dp2px(12)).toFloat()
    /**
     * Limits the snap-to-centre in setVisibility to the first time the view is shown.
     */
    var firstShow = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_m_c_seat_give_gift, this, false)
        addView(view)
        binding = ChatMCSeatGiveGiftBinding.bind(view)
        // The status bar height is looked up by its system resource name; selectSeat adds the same
        // value to the seats' y.
        centerY += context.resources.getDimensionPixelSize(
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        )
    }

    /**
     * Read once at construction; 0 when there is no account.
     */
    val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    fun setGifts(gifts: List<GiftInfo>) {
        mAdapter.replaceAll(gifts)
        // Starts far from index 0, at gifts.size * 10000 - 2; for example, 5 gifts give 49998.
        binding.seatList.scrollToPosition(gifts.size * 10000 - 2)
    }

    fun drawLineTo(x: Float, y: Float) {
        val x1 = x.toFloat()
        val y1 = y.toFloat()
        // The arguments are (dx, dy), so the angle is measured from straight up: 0 for a target
        // directly above, positive for a target to the left, which -angle turns the icon towards.
        val angle = Math.toDegrees(atan2((centerX - x1).toDouble(), (centerY - y1).toDouble()))
        binding.rotateIcon.rotation = -angle.toFloat()
        // Radius of the arc on which the line starts: half of 92dp.
        val sideLimit = DensityUtils.dp2px(92) / 2
        val arcX = if (x1 < centerX) {
            centerX - sin(angle * PI / 180) * sideLimit
        } else {
            centerX - sin(angle * PI / 180) * sideLimit
        }.toFloat()
        // The start point lies on the upper half of a circle of radius sideLimit centred sideLimit
        // below the pivot: angle 0 gives (centerX, centerY), and angle 90 gives (centerX -
        // sideLimit, centerY + sideLimit).
        val arcY = (centerY + sideLimit - abs(cos(angle * PI / 180) * sideLimit)).toFloat()
        binding.lineView.let {
            it.isHidden = false
            it.startX = arcX
            it.startY = arcY
            it.endX = x1
            it.endY = y1
            it.invalidate()
        }
    }

    /**
     * Clears the selection but leaves the count label alone; callers follow with refreshGiftCount.
     */
    fun resetLine() {
        binding.lineView.let {
            it.isHidden = true
            it.invalidate()
        }
        binding.rotateIcon.rotation = 0f
        targetSeat = 0
        giftCount = 1
    }

    @SuppressLint("SetTextI18n")
    fun selectSeat(line: Int, selectSeat: Int) {
        MobclickAgent.onEvent(PushState.appContext, "mc_give_gift", "选择赠送对象")
        if (line > 3) return
        this.targetSeat = selectSeat
        binding.seatLabel.text = "${line + 2}号麦"
        val offset = DensityUtils.dp2px(16) + DensityUtils.dp2px(43)
        val seatWidth = DensityUtils.dp2px(43)
        val spacing = DensityUtils.dp2px(22)
        val x = offset + spacing * (line + 1) + (seatWidth * (line + .5)).toInt()
        // Every seat shares one row, 48dp + 37.5dp below the status bar.
        val y = context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android")) +
                DensityUtils.dp2px(48) + DensityUtils.dp2px(37.5f)
        drawLineTo(x.toFloat(), y)
        sendToAll = false
        refreshGiftCount()
    }

    fun selectDefaultSeat() {
        MobclickAgent.onEvent(PushState.appContext, "mc_give_gift", "选择赠送对象")
        this.targetSeat = seatPosition
        binding.seatLabel.text = "1号麦"
        // Centre of the first seat: a 16dp margin plus half of its 43dp width.
        val x = DensityUtils.dp2px(16) + DensityUtils.dp2px(21.5f)
        val y = context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android")) +
                DensityUtils.dp2px(48) + DensityUtils.dp2px(37.5f)
        drawLineTo(x, y)
        sendToAll = false
        refreshGiftCount()
    }

    fun refreshGiftCount() {
        MobclickAgent.onEvent(PushState.appContext, "mc_give_gift", "选择数量")
        // When sending to everyone, the label shows the per-user count times the number of other
        // users; for example, 4 ids including the current user and a count of 3 give 9.
        if (sendToAll) {
            // send to all
            binding.giftCountText.text = "${
                AudioPolicy.parseUserIds(seatUserIds).filter { it != currentUserId }.size * giftCount
            }"
        } else {
            binding.giftCountText.text = "$giftCount"
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE && firstShow) {
            firstShow = false
            // Runs 10 ms later on the view's handler rather than inside this call.
            postDelayed({ snapToCenter(this) }, 10)
        }
        // Hiding the view drops the seat, line and count and puts back the default label text.
        if (visibility == GONE) {
            resetLine()
            refreshGiftCount()
            binding.seatLabel.text = "群聊红包"
            sendToAll = false
        }
    }

    /**
     * Both popups are lazy, but the second init block touches them, so they are built during
     * construction.
     */
    private val mChooseMCUserPopupWindow by lazy {
        ChooseMCUserPopupWindow(context)
    }
    private val mChooseMCGiftNumberPopupWindow by lazy {
        ChooseMCGiftNumberPopupWindow(context)
    }

    private val mAdapter by lazy { GiftBannerAdapter() }

    /**
     * Host-replaceable callbacks: onGiftSent for a chosen seat and onSingleGiftSent when
     * targetSeat is 0.
     */
    var onGiftSent: (targets: List<Int>, giftInfo: GiftInfo) -> Unit = GiftListObserver()

    var onSingleGiftSent: (giftInfo: GiftInfo) -> Unit = GiftInfoConsumer()

    init {
        val screenWidthInPx = DeviceInfoUtils.screenWidthInPx
        val halfWidth = screenWidthInPx / 2
        mChooseMCUserPopupWindow.onUserSelected = SeatUserSelectedListener(this, context)
        mChooseMCGiftNumberPopupWindow.onNumberSelected = GiftNumberSelectedListener(this)
        EditTextUtils.setSize(binding.panelBackground, height = halfWidth)
        EditTextUtils.setSize(binding.seatList, height = halfWidth)
        // Example: 1080 px wide with 3 px per dp gives halfWidth 540 and peekDistance 540 - 345 =
        // 195, clamped to the range 0 to the screen width.
        val peekDistance = halfWidth - DensityUtils.dp2px(115)
        val manager = TurnLayoutManager(context, RecyclerView.HORIZONTAL, false)
        manager.gravity = Gravity.END
        manager.radius = max(screenWidthInPx, 0)
        manager.offset = min(max(peekDistance, 0), screenWidthInPx)
        manager.center = Point()
        binding.seatList.layoutManager = manager
        binding.seatList.adapter = mAdapter
        // Flings settle with one gift centred; that centre item is what onSendGiftClick sends.
        LinearSnapHelper().attachToRecyclerView(binding.seatList)
        binding.seatList.addOnScrollListener(GiftScrollListener())
        binding.panelBackground.setOnTouchListener(ConsumeTouchListener())
        binding.seatLabel.setOnClickListener { showUserPopup(this) }
        binding.sendButton.setOnClickListener { onSendGiftClick(this, context) }
    }

    companion object {
        const val DEFAULT_SEAT_INDEX = 0

        private fun snapToCenter(view: ChatMCSeatGiveGiftView) {
            // A fresh helper finds the item nearest the centre and the remaining distance; the
            // list scrolls only if that distance is non-zero.
            LinearSnapHelper().findSnapView(view.binding.seatList.layoutManager)?.let { snapView ->
                val snapDistance =
                    LinearSnapHelper().calculateDistanceToFinalSnap(view.binding.seatList.layoutManager!!, snapView)!!
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    // Smooth scroll to the center
                    view.binding.seatList.smoothScrollBy(snapDistance[0], snapDistance[1])
                }
            }
        }

        // Toggles the popup for choosing which mic user receives the gift
        private fun showUserPopup(view: ChatMCSeatGiveGiftView) {
            // The popup does nothing with no ids, or with only the current user's id.
            val users = AudioPolicy.parseUserIds(view.seatUserIds).toList()
            if (users.isNotEmpty()) {
                val popupWindow = view.mChooseMCUserPopupWindow
                val currentUserId = RequestSigner.currentAccount?.userId ?: 0
                // Nothing to choose when every listed user is the current one
                if (users.all { it == currentUserId }) return
                // Each call toggles the popup: it is rebuilt and shown if hidden, or dismissed if
                // showing.
                if (!popupWindow.isShowing) {
                    popupWindow.binding.allUsersItem.visibility = GONE
                    // Every slot starts hidden with tag 0, so slots left unused carry no user id.
                    popupWindow.itemViews.forEach {
                        it.visibility = GONE
                        it.tag = 0
                    }
                    var index = 0
                    // Other ids fill slots in order and stop at the slot count; the current user's
                    // id takes a slot but leaves it hidden.
                    for (userId in users) {
                        if (userId == view.seatPosition) {
                            popupWindow.binding.allUsersItem.visibility = if (currentUserId == userId) GONE else VISIBLE
                        } else if (index < popupWindow.itemViews.size) {
                            popupWindow.itemViews[index].visibility = if (currentUserId == userId) GONE else VISIBLE
                            popupWindow.itemViews[index].tag = userId
                            index++
                        }
                    }
                    // Horizontal offset: the label's centre plus 10dp, with the popup anchored
                    // 100dp up from the bottom start.
                    val lineBottom =
                        view.binding.seatLabel.x.toInt() + view.binding.seatLabel.width / 2 + DensityUtils.dp2px(10)
                    popupWindow.showAtLocation(
                        view.binding.root,
                        Gravity.START or Gravity.BOTTOM,
                        lineBottom,
                        DensityUtils.dp2px(100)
                    )
                } else {
                    popupWindow.dismiss()
                }
            }
        }

        private fun onSendGiftClick(view: ChatMCSeatGiveGiftView, context: Context) {
            MobclickAgent.onEvent(PushState.appContext, "mc_give_gift", "点击赠送")
            // The label is parsed as shown, so in send-to-all mode the total across users is what
            // must stay at or below 9999.
            if (view.binding.giftCountText.text.toString().toInt() > 9999) {
                ToastUtils.showToast(context, "送礼数量最大9999")
                return
            }
            val centerView = LinearSnapHelper().findSnapView(view.binding.seatList.layoutManager)
            centerView?.findViewById<TextView>(R.id.gift_name)?.let { giftNameText ->
                val giftPosition = giftNameText.tag as Int
                view.mAdapter.items[giftPosition].let { giftInfo ->
                    giftInfo.num = view.giftCount
                    if (view.sendToAll) {
                        ToastUtils.showToast(context, "暂不支持全麦送礼")
                    } else {
                        if (view.targetSeat != 0) {
                            view.onGiftSent(listOf(view.targetSeat), giftInfo)
                        } else {
                            view.onSingleGiftSent(giftInfo)
                        }
                        // Only the count resets after a send; targetSeat stays, so further sends
                        // go to the same seat.
                        view.giftCount = 1
                        view.refreshGiftCount()
                    }
                }
            }
        }
    }
}
