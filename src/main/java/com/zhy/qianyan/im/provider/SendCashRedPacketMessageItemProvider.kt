/*
 * Draws a chat row for a cash red packet message and handles taps on it. initView picks the
 * right-hand or left-hand layout by message direction and styles it from the status that
 * CashRedPacketInfoCache holds for this packet and the current user. onItemClick checks that cache
 * first. With a cached status it opens the detail screen or CashRedPacketDialog at once. Otherwise
 * it asks ChatRepository through clickAlipayRedPacked, stores the returned status in the cache,
 * redraws the row through initView and then navigates. The cache is the shared state, so it must
 * be written before initView runs for the redraw to show the new status.
 */
package com.zhy.qianyan.im.provider

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.im.activity.BindingAlipayActivity
import com.zhy.qianyan.im.activity.CashRedPacketDetailActivity
import com.zhy.qianyan.im.extension.CashRedPicketMessage
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.helper.CashRedPacketInfoCache
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.repository.bean.CashRedPacketInfo
import com.zhy.qianyan.im.ui.CashRedPacketDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.ProgressLoading

class SendCashRedPacketMessageItemProvider : MessageBaseItemProvider() {

    /**
     * Claims messages whose custom attachment type is SendCashRedMessage, which is why onItemClick
     * and initView can cast the attachment to CashRedPicketMessage without a check.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.SendCashRedMessage.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_cash_red_packet
    }

    /**
     * Returns false because initView paints its own packet background on rlRightTop or rlLeftTop.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * Binds the row with the base class's current holder and message; the same initView is called
     * again after a click to repaint the row with a new status.
     */
    override fun inflateContentView() {
        initView(holder, message)
    }

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        MobClickAgentUtil.onEvent(context, "822", "现金红包消息-点击消息会话")
        val attachment = data.attachment as CashRedPicketMessage
        // The cache key is the packet id plus the current user's id, so each account keeps its own
        // status for a packet. A null result sends the click to the server branch below.
        var redPacketStatus: CashRedPacketInfo? =
            CashRedPacketInfoCache.getCashRedPacketInfo(attachment.redId, UserInfo.getUserInfo().userId)

        // For team sessions the NIM team id is swapped for the app's group id from
        // IMUserAndTeamCache; the isClub check and the prefix stripping below work on that id.
        val sessionId = if (data.sessionType == SessionTypeEnum.Team) {
            IMUserAndTeamCache.getGroupIdByTid(data.sessionId)
        } else {
            data.sessionId
        }

        val redPacketId = attachment.redId
        val sendId = attachment.sendUserId
        val imType: Int
        val imId: Int
        // Private chat uses imType 1. For an incoming message imId is the current user's id; for
        // an outgoing one it is the session id, which is the peer, parsed as an integer.
        if (data.sessionType == SessionTypeEnum.P2P) {
            imType = 1
            imId = if (data.direct == MsgDirectionEnum.In) {
                UserInfo.getUserInfo().userId
            } else {
                sessionId.toInt()
            }
        } else if (ChatUtil.isClub(sessionId)) {
            imType = 2
            imId = sessionId.replace("club_", "").toInt()
        } else {
            imType = 3
            imId = sessionId.replace("group_", "").toInt()
        }
        // The loader is shown on every click and hidden on every path: at once when a status is
        // cached, otherwise in the success or the failure callback.
        val ploading = ProgressLoading(context)
        ploading.showLoading()
        // Only GET_FINISH, TIME_OUT and IS_OPEN are handled here. Any other cached status only
        // hides the loader and opens nothing.
        if (redPacketStatus != null) {
            ploading.hideLoading()
            if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.GET_FINISH.value) {
                MobClickAgentUtil.onEvent(context, "822", "现金红包-已领完")
                // For a private chat a GET_FINISH packet goes straight to the detail screen.
                // Groups and clubs get the dialog with the cached errMsg.
                if (imType == 1) {
                    CashRedPacketDetailActivity.start(
                        context, sendId, redPacketId, false, imType, attachment.totalAmount, attachment.totalNum, attachment.content
                    )
                } else {
                    CashRedPacketDialog(
                        context, sendId, redPacketId, redPacketStatus.redPacketStatus, imType, imId, attachment.totalAmount, attachment.totalNum, redPacketStatus.errMsg, helper, data
                    ).show()
                }
            } else if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.TIME_OUT.value) {
                MobClickAgentUtil.onEvent(context, "822", "现金红包-已过期")
                CashRedPacketDialog(
                    context, sendId, redPacketId, redPacketStatus.redPacketStatus, imType, imId, attachment.totalAmount, attachment.totalNum, redPacketStatus.errMsg, helper, data
                ).show()
            } else if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.IS_OPEN.value) {
                CashRedPacketDetailActivity.start(
                    context, sendId, redPacketId, false, imType, attachment.totalAmount, attachment.totalNum, attachment.content
                )
            }
        } else {
            // With no cached status the server decides, and each return code below chooses the
            // cache write and the screen.
            clickAlipayRedPacked(redPacketId, imType, imId, { returnCode, returnMsg ->
                ploading.hideLoading()
                // Return codes not listed here cause no visible reaction beyond the hidden loader.
                when (returnCode) {
                    600201 -> {
                        // The cache is written before initView so the repainted row reads the new
                        // status, and the next tap takes the cached branch with no request.
                        CashRedPacketInfoCache.addOrUpdateCashRedPacketInfo(
                            redPacketId, UserInfo.getUserInfo().userId, QYEnum.CashRedPacketStatus.IS_OPEN.value
                        )
                        initView(helper, data)
                        CashRedPacketDetailActivity.start(
                            context, sendId, redPacketId, false, imType, attachment.totalAmount, attachment.totalNum, attachment.content
                        )
                    }
                    600202 -> {
                        MobClickAgentUtil.onEvent(context, "822", "现金红包-已领完")
                        CashRedPacketInfoCache.addOrUpdateCashRedPacketInfo(
                            redPacketId, UserInfo.getUserInfo().userId, QYEnum.CashRedPacketStatus.GET_FINISH.value, returnMsg
                        )
                        initView(helper, data)
                        // The sender of a GET_FINISH packet sees the detail screen. Everyone else
                        // sees the dialog carrying the server's message.
                        if (sendId == UserInfo.getUserInfo().userId) {
                            CashRedPacketDetailActivity.start(context, sendId, redPacketId, false, imType, attachment.totalAmount, attachment.totalNum, attachment.content)
                        } else {
                            CashRedPacketDialog(
                                context, sendId, redPacketId, QYEnum.CashRedPacketStatus.GET_FINISH.value, imType, imId, attachment.totalAmount, attachment.totalNum, returnMsg, helper, data
                            ).show()
                        }
                    }
                    600203 -> {
                        MobClickAgentUtil.onEvent(context, "822", "现金红包-已过期")
                        CashRedPacketInfoCache.addOrUpdateCashRedPacketInfo(
                            redPacketId, UserInfo.getUserInfo().userId, QYEnum.CashRedPacketStatus.TIME_OUT.value, returnMsg
                        )
                        initView(helper, data)
                        CashRedPacketDialog(
                            context, sendId, redPacketId, QYEnum.CashRedPacketStatus.TIME_OUT.value, imType, imId, attachment.totalAmount, attachment.totalNum, returnMsg, helper, data
                        ).show()
                    }
                    // 600204 opens the detail screen without writing the cache, so the next tap
                    // sends the request again.
                    600204 -> {
                        CashRedPacketDetailActivity.start(
                            context, sendId, redPacketId, false, imType, attachment.totalAmount, attachment.totalNum, attachment.content
                        )
                    }
                    // 300 opens BindingAlipayActivity with argument 1 and caches nothing.
                    300 -> {
                        BindingAlipayActivity.start(context, 1)
                    }
                    // Code 1 opens the dialog in CAN_OPEN status. In the slot where the other
                    // dialogs pass an error message, this one passes the packet's own content.
                    1 -> {
                        CashRedPacketDialog(
                            context,
                            sendId,
                            redPacketId,
                            QYEnum.CashRedPacketStatus.CAN_OPEN.value,
                            imType,
                            imId,
                            attachment.totalAmount,
                            attachment.totalNum,
                            attachment.content,
                            helper,
                            data
                        ).show()
                    }
                    // Both codes only show the server's return_msg as a toast; nothing is cached
                    // and the row is not repainted.
                    600404, 600504 -> {
                        ToastUtil.showShort(context, returnMsg)
                    }
                }
            }) {
                // On a network failure only the loader is hidden. No cache entry is written, so a
                // later tap retries the request.
                ploading.hideLoading()
            }
        }
    }

    /**
     * 点击红包
     */
    private fun clickAlipayRedPacked(
        redPacketId: String,
        imType: Int,
        imId: Int,
        onSuccessCallback: (returnCode: Int, returnMsg: String) -> Unit,
        onFailCallback: () -> Unit
    ) {
        // Turns OnRepositoryCallback into two lambdas. Success passes return_code and return_msg
        // on without checking them, so all handling of codes stays in onItemClick.
        ChatRepository.getInstance().clickAlipayRedPacked(
            redPacketId, imType, imId, object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    onSuccessCallback(response.return_code, response.return_msg)
                }

                override fun onFailure(errorMsg: Throwable) {
                    onFailCallback()
                }
            })
    }

    /**
     * Fetches both the right and the left views and makes only one side visible. Every branch sets
     * the visibility of the title, the finished title and the status label, because BaseViewHolder
     * rows are reused by the list. A view left unset would keep the state of an earlier message.
     */
    private fun initView(helper: BaseViewHolder, data: IMMessage) {
        val clRight = helper.getView<ConstraintLayout>(R.id.clRight)
        val rlRightTop = helper.getView<RelativeLayout>(R.id.rlRightTop)
        val ivRightIcon = helper.getView<ImageView>(R.id.ivRightIcon)
        val tvRightTitle = helper.getView<TextView>(R.id.tvRightTitle)
        val tvRightTitleFinished = helper.getView<TextView>(R.id.tvRightTitleFinished)
        val tvRightStatus = helper.getView<TextView>(R.id.tvRightStatus)

        val clLeft = helper.getView<ConstraintLayout>(R.id.clLeft)
        val rlLeftTop = helper.getView<RelativeLayout>(R.id.rlLeftTop)
        val ivLeftIcon = helper.getView<ImageView>(R.id.ivLeftIcon)
        val tvLeftTitle = helper.getView<TextView>(R.id.tvLeftTitle)
        val tvLeftTitleFinished = helper.getView<TextView>(R.id.tvLeftTitleFinished)
        val tvLeftStatus = helper.getView<TextView>(R.id.tvLeftStatus)

        val attachment = data.attachment as CashRedPicketMessage
        var redPacketStatus: CashRedPacketInfo? =
            CashRedPacketInfoCache.getCashRedPacketInfo(attachment.redId, UserInfo.getUserInfo().userId)

        // Cuts long content to ten characters plus an ellipsis. A 12-character text shows its
        // first 10 characters followed by "...", while a text of exactly 10 characters is shown
        // unchanged.
        var redMessage = if (attachment.content.length > 10) {
            attachment.content.substring(0, 10) + "..."
        } else {
            attachment.content
        }
        // A message that is not received is drawn on the right and the left container is hidden.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            // GET_FINISH and TIME_OUT share the finished background and the timeout icon and
            // differ only in the status text. IS_OPEN uses the finished background with the
            // finished icon. Any other status, or no cache entry, gets the normal background and
            // the plain title with no status label.
            if (redPacketStatus != null) {
                if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.GET_FINISH.value) {
                    rlRightTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right_finished)
                    ivRightIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)

                    tvRightTitle.visibility = View.GONE
                    tvRightTitleFinished.visibility = View.VISIBLE
                    tvRightTitleFinished.text = redMessage

                    tvRightStatus.text = "已被领完"
                    tvRightStatus.visibility = View.VISIBLE
                } else if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.TIME_OUT.value) {
                    rlRightTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right_finished)
                    ivRightIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)

                    tvRightTitle.visibility = View.GONE
                    tvRightTitleFinished.visibility = View.VISIBLE
                    tvRightTitleFinished.text = redMessage

                    tvRightStatus.text = "已过期"
                    tvRightStatus.visibility = View.VISIBLE
                } else if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.IS_OPEN.value) {
                    rlRightTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right_finished)
                    ivRightIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_finished)

                    tvRightTitle.visibility = View.GONE
                    tvRightTitleFinished.visibility = View.VISIBLE
                    tvRightTitleFinished.text = redMessage

                    tvRightStatus.text = "已领取"
                    tvRightStatus.visibility = View.VISIBLE
                } else {
                    rlRightTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right)
                    ivRightIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet)

                    tvRightTitle.visibility = View.VISIBLE
                    tvRightTitle.text = redMessage
                    tvRightTitleFinished.visibility = View.GONE

                    tvRightStatus.visibility = View.GONE
                }
            } else {
                rlRightTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_right)
                ivRightIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet)

                tvRightTitle.visibility = View.VISIBLE
                tvRightTitle.text = redMessage
                tvRightTitleFinished.visibility = View.GONE

                tvRightStatus.visibility = View.GONE
            }
        } else {
            // A received message is drawn on the left and follows the same status rules as the
            // right side, using the left-side resources.
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            if (redPacketStatus != null) {
                if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.GET_FINISH.value) {
                    rlLeftTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left_finished)
                    ivLeftIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)

                    tvLeftTitle.visibility = View.GONE
                    tvLeftTitleFinished.visibility = View.VISIBLE
                    tvLeftTitleFinished.text = redMessage

                    tvLeftStatus.text = "已被领完"
                    tvLeftStatus.visibility = View.VISIBLE
                } else if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.TIME_OUT.value) {
                    rlLeftTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left_finished)
                    ivLeftIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_timeout)

                    tvLeftTitle.visibility = View.GONE
                    tvLeftTitleFinished.visibility = View.VISIBLE
                    tvLeftTitleFinished.text = redMessage

                    tvLeftStatus.text = "已过期"
                    tvLeftStatus.visibility = View.VISIBLE
                } else if (redPacketStatus.redPacketStatus == QYEnum.CashRedPacketStatus.IS_OPEN.value) {
                    rlLeftTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left_finished)
                    ivLeftIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet_finished)

                    tvLeftTitle.visibility = View.GONE
                    tvLeftTitleFinished.visibility = View.VISIBLE
                    tvLeftTitleFinished.text = redMessage

                    tvLeftStatus.text = "已领取"
                    tvLeftStatus.visibility = View.VISIBLE
                } else {
                    rlLeftTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left)
                    ivLeftIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet)

                    tvLeftTitle.visibility = View.VISIBLE
                    tvLeftTitle.text = redMessage
                    tvLeftTitleFinished.visibility = View.GONE

                    tvLeftStatus.visibility = View.GONE
                }
            } else {
                rlLeftTop.setBackgroundResource(R.mipmap.bg_im_item_msg_cash_red_packet_left)
                ivLeftIcon.setImageResource(R.mipmap.ic_item_msg_cash_red_packet)

                tvLeftTitle.visibility = View.VISIBLE
                tvLeftTitle.text = redMessage
                tvLeftTitleFinished.visibility = View.GONE

                tvLeftStatus.visibility = View.GONE
            }
        }
    }
}
