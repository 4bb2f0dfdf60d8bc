/*
 * Shows a modal dialog for a cash red packet in a chat, where the user either opens the packet or
 * goes to its record page. The constructor carries the packet's data plus the chat row's
 * BaseViewHolder and IMMessage. onCreate sets the layout, and initView fills the sender header and
 * picks which of the open button and the detail link to show from the status passed in. Tapping
 * open calls ChatRepository.openAlipayRedPacked; the returned code picks a branch that may set
 * mRedPacketStatus, save it to CashRedPacketInfoCache and restyle the chat row through
 * notifyCashRedPacketItem, then open another screen or close. mRequest is shared by the click
 * handlers, onKeyDown and the callback, so closing and repeat taps are blocked while a request is
 * pending.
 */
package com.zhy.qianyan.im.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.AlipayRedPacketOpenResultBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.im.activity.BindingAlipayActivity
import com.zhy.qianyan.im.activity.CashRedPacketDetailActivity
import com.zhy.qianyan.im.extension.CashRedPicketMessage
import com.zhy.qianyan.im.helper.CashRedPacketInfoCache
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.scrap.util.AnimationLoader
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * redPacketStatus is the status the caller already knew when building the dialog, and it is never
 * changed afterwards; viewHolder and message must belong to the chat row showing this packet,
 * because notifyCashRedPacketItem restyles that row directly.
 */
@SuppressLint("SetTextI18n")
class CashRedPacketDialog(
    context: Context,
    val sendUserId: Int,
    val redPacketId: String, //现金红包Id
    val redPacketStatus: Int, //现金红包状态
    val imType: Int, //发红包人的im账号类型
    val imId: Int, //发红包人的im账号id
    val totalAmount: Int, //红包总金额
    val totalCount: Int, //红包总数量
    val content: String, //红包标题
    val viewHolder: BaseViewHolder,
    val message: IMMessage
) :
    Dialog(context, R.style.custom_dialog) {

    /**
     * The layout must be set before initView runs, because every step there finds its views with
     * findViewById; the analytics event is sent each time the dialog is created.
     */
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cash_red_packet)
        MobClickAgentUtil.onEvent(context, "822", "现金红包-领红包弹窗")
        initView()
    }

    /**
     * Starts at 0 and is set only by the success branches of openRedPacket, just before
     * notifyCashRedPacketItem reads it to pick the cache value and the row style; initView and
     * lookDetail read the constructor's redPacketStatus instead.
     */
    private var mRedPacketStatus: Int = 0

    /**
     * True from the tap on ivOpen until either callback returns; openRedPacket, the rlDialog click
     * handler and onKeyDown all check it.
     */
    internal var mRequest = false

    /**
     * Built lazily on the first start, after setContentView, so findViewById can find ivOpen; each
     * turn rotates it 0 to 360 degrees around the Y axis in ANIMATOR_OPEN_DURATION ms.
     */
    private val mAnimatorOpen: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.ivOpen),
            "rotationY",
            0F, 360F
        ).setDuration(
            ANIMATOR_OPEN_DURATION
        ).apply {
            // With INFINITE repeats the spin never stops by itself, so both callbacks call end()
            // to halt it.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts and plays the enter animation on the rlDialog root.
        AnimationLoader.startWithAnimation(findViewById(R.id.rlDialog), context)
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        // 初始化View
        val userInfo = IMUserAndTeamCache.getUserInfo(sendUserId.toString())
        // Even when the sender is missing from the cache, dismiss() is posted but the rest of
        // initView still runs on the views.
        if (userInfo != null) {
            GlideImageLoader.loadCircleAvatar(findViewById(R.id.ivAvatar), userInfo.avatar)

            // The nickname is joined with a fixed suffix into the header text.
            findViewById<TextView>(R.id.tvUser).text = userInfo.nickname + "的现金红包"
        } else {
            findViewById<View>(R.id.rlDialog).post { dismiss() }
        }
        findViewById<TextView>(R.id.tvTitle).text = content

        // Closing waits for the exit animation's onAnimationEnd before dismiss(), so the animation
        // is seen; while mRequest is true the tap does nothing.
        findViewById<RelativeLayout>(R.id.rlDialog).setOnClickListener {
            if (mRequest) {
                // 请求中不能点击关闭
                return@setOnClickListener
            }
            AnimationLoader.dismissWithAnimation(
                findViewById(R.id.rlDialog), context,
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        dismiss()
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }
                })
        }

        findViewById<ImageView>(R.id.ivOpen).setOnClickListener {
            openRedPacket()
        }

        findViewById<RelativeLayout>(R.id.rlLookDetail).setOnClickListener {
            lookDetail()
        }

        // 根据现金红包的状态改变弹窗UI
        if (redPacketStatus == QYEnum.CashRedPacketStatus.TIME_OUT.value) { //如果过期了
            findViewById<ImageView>(R.id.ivOpen).visibility = View.GONE
            // 只有发红包的人能查看过期红包的详情
            findViewById<RelativeLayout>(R.id.rlLookDetail).visibility =
                if (sendUserId == UserInfo.getUserInfo().userId) View.VISIBLE else View.GONE
        } else if (redPacketStatus == QYEnum.CashRedPacketStatus.GET_FINISH.value) {
            findViewById<ImageView>(R.id.ivOpen).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlLookDetail).visibility = View.VISIBLE
        } else if (redPacketStatus == QYEnum.CashRedPacketStatus.CAN_OPEN.value) {
            // A status that matches none of these three branches, such as IS_OPEN, leaves ivOpen
            // and rlLookDetail at the visibility the layout declares.
            findViewById<ImageView>(R.id.ivOpen).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlLookDetail).visibility = View.GONE
        }
    }

    /**
     * 开领红包
     */
    private fun openRedPacket() {
        // Blocks a second request when ivOpen is tapped again while the first is still pending.
        if (mRequest) return

        MobClickAgentUtil.onEvent(context, "822", "领红包-点击“开”")

        // 禁止背景、返回按钮关闭dialog，请求结束就可以去保证一定会有开按钮，去领红包
        setCanceledOnTouchOutside(false)
        // 请求中
        mRequest = true
        // 打开红包开的动画
        mAnimatorOpen.start()
        // 请求领红包
        ChatRepository.getInstance()
            .openAlipayRedPacked(redPacketId, imType, imId,
                object : OnRepositoryCallback<AlipayRedPacketOpenResultBean> {
                    // mRequest is cleared and the spin stopped before any branch, so every result
                    // code leaves the dialog able to close by tap or back key; this path does not
                    // call setCanceledOnTouchOutside(true), so in the branches that keep the
                    // dialog open, outside touches still do nothing.
                    override fun onSuccess(response: AlipayRedPacketOpenResultBean) {
                        mRequest = false
                        mAnimatorOpen.end()
                        //红包开启成功、成功领取、成功但领完了、过期
                        when (response.return_code) {
                            // Both codes run the same branch: the packet is marked IS_OPEN, the
                            // row is restyled, the detail page opens with its boolean set to
                            // false, and the dialog closes.
                            1, 600201 -> { //成功领取（还有钱）
                                // Must be set before notifyCashRedPacketItem, which reads this
                                // field for both the cache write and the row style.
                                mRedPacketStatus =
                                    QYEnum.CashRedPacketStatus.IS_OPEN.value
                                notifyCashRedPacketItem()
                                MobClickAgentUtil.onEvent(context, "822", "领红包-领取成功")
                                CashRedPacketDetailActivity.start(
                                    context,
                                    sendUserId,
                                    redPacketId,
                                    false,
                                    imType,
                                    totalAmount,
                                    totalCount,
                                    content
                                )
                                dismiss()
                            }
                            // Shows the server message and closes; the status, the cache and the
                            // row are left unchanged.
                            30040 -> { //收取次数已达10次限制
                                MobClickAgentUtil.onEvent(context, "822", "领红包-收取次数已达10次限制")
                                ToastUtil.showShort(context, response.return_msg)
                                dismiss()
                            }
                            // The dialog stays open: the title becomes the server message, which
                            // is also saved in the cache as errMsg, ivOpen is hidden and
                            // rlLookDetail is shown so the user can still reach the record page.
                            600202 -> { // 成功但领完了
                                mRedPacketStatus =
                                    QYEnum.CashRedPacketStatus.GET_FINISH.value
                                notifyCashRedPacketItem(response.return_msg)
                                MobClickAgentUtil.onEvent(context, "822", "现金红包-已领完")
                                findViewById<TextView>(R.id.tvTitle).text =
                                    response.return_msg
                                findViewById<ImageView>(R.id.ivOpen).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rlLookDetail).visibility =
                                    View.VISIBLE
                            }
                            // Both ivOpen and rlLookDetail are hidden here, so the dialog can only
                            // be closed by tapping rlDialog or by the back key.
                            600203 -> { // 红包已过期
                                mRedPacketStatus =
                                    QYEnum.CashRedPacketStatus.TIME_OUT.value
                                notifyCashRedPacketItem(response.return_msg)
                                MobClickAgentUtil.onEvent(context, "822", "现金红包-已过期")
                                findViewById<TextView>(R.id.tvTitle).text =
                                    response.return_msg
                                findViewById<ImageView>(R.id.ivOpen).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rlLookDetail).visibility =
                                    View.GONE
                            }
                            // Opens the same detail page as a successful open, but without
                            // changing the status, the cache or the row.
                            600204 -> { // 当前用户已领过红包
                                // 跳转到红包详情页（查看红包记录）
                                CashRedPacketDetailActivity.start(
                                    context,
                                    sendUserId,
                                    redPacketId,
                                    false,
                                    imType,
                                    totalAmount,
                                    totalCount,
                                    content
                                )
                                dismiss()
                            }
                            // Opens BindingAlipayActivity with the argument 1 and closes; nothing
                            // is cached and the row is not restyled.
                            300 -> { // 去绑定支付宝
                                BindingAlipayActivity.start(context, 1)
                                dismiss()
                            }
                            else -> {
                                // Any other code only shows the server message and closes.
                                ToastUtil.showShort(context, response.return_msg)
                                dismiss()
                            }
                        }
                    }

                    // No message is shown; the dialog stays open with ivOpen still visible, so the
                    // user can tap it again to retry.
                    override fun onFailure(throwable: Throwable) {
                        mRequest = false
                        mAnimatorOpen.end()
                        // 在网络请求发生错误的时候恢复dialog可以点击的状态，防止dialog一直无法关闭
                        setCanceledOnTouchOutside(true)
                    }
                })
    }

    /**
     * lookDetail 查看详情
     */
    private fun lookDetail() {  //跳转到红包记录页  是否过期的布尔是 过期的状态
        // The expired flag comes from the constructor's redPacketStatus, and the title is read
        // from the message attachment, which must be a CashRedPicketMessage or the cast throws.
        MobClickAgentUtil.onEvent(context, "822", "红包详情-点击红包记录")
        CashRedPacketDetailActivity.start(
            context,
            sendUserId,
            redPacketId,
            redPacketStatus
                    == QYEnum.CashRedPacketStatus.TIME_OUT.value,
            imType,
            totalAmount,
            totalCount,
            (message.attachment as CashRedPicketMessage).content
        )
        dismiss()
    }

    /**
     * Returning true consumes the back key while the open request is pending, so the dialog cannot
     * be closed mid-request. All other keys, and back once the request ends, go to the base handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 在请求过程中拦截物理返回键，不关闭dialog
        if (keyCode == KeyEvent.KEYCODE_BACK && mRequest) return true
        // Every key other than back, and back once mRequest is false, gets the default Dialog
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 改变成功领取后的红包样式 并同步数据
     */
    private fun notifyCashRedPacketItem(errMsg: String? = null) {
        // Saves the new status first, keyed by redPacketId and the current user's id; errMsg is
        // null for the IS_OPEN case and holds the server message for the finished and expired
        // cases.
        CashRedPacketInfoCache.addOrUpdateCashRedPacketInfo(
            redPacketId,
            UserInfo.getUserInfo().userId,
            mRedPacketStatus,
            errMsg
        )
        // Views for both sides of the row are looked up, because one side is shown and the other
        // is hidden below.
        val currentView = viewHolder.getView<ConstraintLayout>(R.id.clRight)
        val currentSizeView = viewHolder.getView<RelativeLayout>(R.id.rlRightTop)
        val currentIconView = viewHolder.getView<ImageView>(R.id.ivRightIcon)
        val currentTitleView = viewHolder.getView<TextView>(R.id.tvRightTitle)
        val currentTitleFinishedView = viewHolder.getView<TextView>(R.id.tvRightTitleFinished)
        val currentStatusView = viewHolder.getView<TextView>(R.id.tvRightStatus)

        val otherView = viewHolder.getView<ConstraintLayout>(R.id.clLeft)
        val otherSizeView = viewHolder.getView<RelativeLayout>(R.id.rlLeftTop)
        val otherIconView = viewHolder.getView<ImageView>(R.id.ivLeftIcon)
        val otherTitleView = viewHolder.getView<TextView>(R.id.tvLeftTitle)
        val otherTitleFinishedView = viewHolder.getView<TextView>(R.id.tvLeftTitleFinished)
        val otherStatusView = viewHolder.getView<TextView>(R.id.tvLeftStatus)
        val attachment = (message.attachment as CashRedPicketMessage)
        // Titles longer than 10 UTF-16 characters are cut and given an ellipsis; for example a
        // 12-character title keeps its first 10 characters followed by "...", and a title of
        // exactly 10 characters is kept whole.
        val content = if (attachment.content.length > 10) {
            attachment.content.substring(0, 10) + "..."
        } else {
            attachment.content
        }

        // The side is chosen by the sender id stored in the attachment, compared with the
        // logged-in user, not by the constructor's sendUserId.
        if (attachment.sendUserId == UserInfo.getUserInfo().userId) { // 是我的消息 我发的红包
            currentView.visibility = View.VISIBLE
            otherView.visibility = View.GONE
            // GET_FINISH and TIME_OUT share the finished background and the timeout icon and
            // differ only in the status text; IS_OPEN uses the finished icon; any other value
            // restores the unopened look with the plain title and no status text.
            when (mRedPacketStatus) {
                QYEnum.CashRedPacketStatus.GET_FINISH.value -> {
                    currentSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right_finished)
                    currentIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)
                    currentTitleView.visibility = View.GONE
                    currentTitleFinishedView.visibility = View.VISIBLE
                    currentTitleFinishedView.text = content
                    currentStatusView.text = "已被领完"
                    currentStatusView.visibility = View.VISIBLE
                }
                QYEnum.CashRedPacketStatus.TIME_OUT.value -> {
                    currentSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right_finished)
                    currentIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)
                    currentTitleView.visibility = View.GONE
                    currentTitleFinishedView.visibility = View.VISIBLE
                    currentTitleFinishedView.text = content
                    currentStatusView.text = "已过期"
                    currentStatusView.visibility = View.VISIBLE
                }
                QYEnum.CashRedPacketStatus.IS_OPEN.value -> {
                    currentSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right_finished)
                    currentIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_finished)
                    currentTitleView.visibility = View.GONE
                    currentTitleFinishedView.visibility = View.VISIBLE
                    currentTitleFinishedView.text = content
                    currentStatusView.text = "已领取"
                    currentStatusView.visibility = View.VISIBLE
                }
                else -> {
                    currentSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right)
                    currentIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet)
                    currentTitleView.visibility = View.VISIBLE
                    currentTitleView.text = content
                    currentTitleFinishedView.visibility = View.GONE
                    currentStatusView.visibility = View.GONE
                }
            }
        } else { // 别人的消息 别人的红包我都拆
            // Uses the same mapping from status to style as the sender branch, but applied to the
            // left-side views and the left backgrounds.
            currentView.visibility = View.GONE
            otherView.visibility = View.VISIBLE
            when (mRedPacketStatus) {
                QYEnum.CashRedPacketStatus.GET_FINISH.value -> {
                    otherSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left_finished)
                    otherIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)
                    otherTitleView.visibility = View.GONE
                    otherTitleFinishedView.visibility = View.VISIBLE
                    otherTitleFinishedView.text = content
                    otherStatusView.text = "已被领完"
                    otherStatusView.visibility = View.VISIBLE
                }
                QYEnum.CashRedPacketStatus.TIME_OUT.value -> {
                    otherSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left_finished)
                    otherIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)
                    otherTitleView.visibility = View.GONE
                    otherTitleFinishedView.visibility = View.VISIBLE
                    otherTitleFinishedView.text = content
                    otherStatusView.text = "已过期"
                    otherStatusView.visibility = View.VISIBLE
                }
                QYEnum.CashRedPacketStatus.IS_OPEN.value -> {
                    otherSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left_finished)
                    otherIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_finished)
                    otherTitleView.visibility = View.GONE
                    otherTitleFinishedView.visibility = View.VISIBLE
                    otherTitleFinishedView.text = content
                    otherStatusView.text = "已领取"
                    otherStatusView.visibility = View.VISIBLE
                }
                else -> {
                    otherSizeView.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left)
                    otherIconView.setImageResource(R.mipmap.ic_item_msg_cash_red_packet)
                    otherTitleView.visibility = View.VISIBLE
                    otherTitleView.text = content
                    otherTitleFinishedView.visibility = View.GONE
                    otherStatusView.visibility = View.GONE
                }
            }
        }

    }

    companion object {
        /**
         * Length in milliseconds of one full turn of the open button's spin.
         */
        private const val ANIMATOR_OPEN_DURATION = 1024L
    }
}
