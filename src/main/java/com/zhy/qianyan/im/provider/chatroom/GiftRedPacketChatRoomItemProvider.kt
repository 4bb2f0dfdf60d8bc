/*
 * Draws gift red packet messages in a chat room list and handles taps on them. Both binding and
 * clicking look up a locally stored GiftRedPacketInfo row for the packet id and the current user,
 * and that row's status decides what happens. On bind, the status picks the packet background and
 * an optional status label, on the right for sent messages and on the left for received ones. On
 * click, a finished or timed-out packet opens GiftRedPacketDialog straight from the stored row,
 * any other stored status calls openGiftRedPacket and opens the detail screen, and with no stored
 * row getRedStatus is called before the dialog is shown.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.GiftRedBeans
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.greendao.GiftRedPacketInfoDao
import com.zhy.qianyan.im.activity.GiftRedPacketDetailActivity
import com.zhy.qianyan.im.bean.GiftRedPacketInfo
import com.zhy.qianyan.im.bean.GiftRedPacketStatusResponseBean
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GiftRedPacketMessage
import com.zhy.qianyan.im.ui.GiftRedPacketDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.view.ProgressLoading

import java.io.Serializable

class GiftRedPacketChatRoomItemProvider : ChatRoomMessageBaseItemProvider() {

    /**
     * Tag for LogUtil, built lazily from the runtime class's simple name.
     */
    private val TAG by lazy { javaClass.simpleName }
    /**
     * Assigned from the shared greenDAO session at the start of both inflateContentView and
     * onItemClick, so it is always set before the queries that read it.
     */
    private lateinit var giftRedPacketInfoDao: GiftRedPacketInfoDao

    override val itemViewType: Int get() {
        return CustomAttachmentType.GiftRedPacket.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_gift_red_packet
    }

    override fun inflateContentView() {
        // Throws ClassCastException if the attachment is not a GiftRedPacketMessage; this provider
        // expects only messages whose item view type is CustomAttachmentType.GiftRedPacket.
        val giftRedPacketMessage = (message.attachment as GiftRedPacketMessage)
        giftRedPacketInfoDao = MainApplication.getInstances().greenDaoSession.getGiftRedPacketInfoDao()
        var giftRedPacketInfo: GiftRedPacketInfo? = null
        try {
            // Matches on both packet id and current user id, so each user sees only their own
            // stored status. An exception during the lookup, such as unique() finding more than
            // one row, is printed and leaves giftRedPacketInfo null, which falls through to the
            // plain background.
            giftRedPacketInfo = giftRedPacketInfoDao!!.queryBuilder()
                .where(
                    GiftRedPacketInfoDao.Properties.RedPacketId.eq(giftRedPacketMessage.redPackId.toLong()),
                    GiftRedPacketInfoDao.Properties.UserId.eq(
                        UserInfo.getUserInfo().userId
                    )
                ).unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A message this user sent shows the right-hand layout and hides the left one; the else
        // branch does the opposite with the mirrored left-hand views.
        if (!isReceivedMessage) {
            holder.setVisible(R.id.rlRight, true)
            holder.setGone(R.id.rlLeft, true)

            holder.setText(R.id.tvRightTitle, giftRedPacketMessage.redPacketTitle)


            // GET_FINISH, TIME_OUT and IS_OPEN all use the layered background and differ only in
            // the label text. Any other status, or no stored row, uses the plain background and
            // hides the label.
            if (giftRedPacketInfo != null) {
                if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                    holder.setBackgroundResource(
                        R.id.rlRightTop,
                        R.mipmap.gift_red_packet_right_layer
                    )
                    holder.setVisible(R.id.tvRightFinish, true)
                    holder.setText(R.id.tvRightFinish, R.string.receive_finish)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value) {
                    holder.setBackgroundResource(
                        R.id.rlRightTop,
                        R.mipmap.gift_red_packet_right_layer
                    )
                    holder.setVisible(R.id.tvRightFinish, true)
                    holder.setText(R.id.tvRightFinish, R.string.time_out)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.IS_OPEN.value) {
                    holder.setBackgroundResource(
                        R.id.rlRightTop,
                        R.mipmap.gift_red_packet_right_layer
                    )
                    holder.setVisible(R.id.tvRightFinish, true)
                    holder.setText(R.id.tvRightFinish, R.string.is_receive)
                } else {
                    holder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right)
                    holder.setGone(R.id.tvRightFinish, true)
                }
            } else {
                holder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right)
                holder.setGone(R.id.tvRightFinish, true)
            }

        } else {
            holder.setGone(R.id.rlRight, true)
            holder.setVisible(R.id.rlLeft, true)
            holder.setText(R.id.tvLeftTitle, giftRedPacketMessage.redPacketTitle)

            // Same status mapping as the sent side, applied to the left-hand views.
            if (giftRedPacketInfo != null) {
                if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                    holder.setBackgroundResource(
                        R.id.rlLeftTop,
                        R.mipmap.gift_red_packet_left_layer
                    )
                    holder.setVisible(R.id.tvLeftFinish, true)
                    holder.setText(R.id.tvLeftFinish, R.string.receive_finish)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value) {
                    holder.setBackgroundResource(
                        R.id.rlLeftTop,
                        R.mipmap.gift_red_packet_left_layer
                    )
                    holder.setVisible(R.id.tvLeftFinish, true)
                    holder.setText(R.id.tvLeftFinish, R.string.time_out)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.IS_OPEN.value) {
                    holder.setBackgroundResource(
                        R.id.rlLeftTop,
                        R.mipmap.gift_red_packet_left_layer
                    )
                    holder.setVisible(R.id.tvLeftFinish, true)
                    holder.setText(R.id.tvLeftFinish, R.string.is_receive)
                } else {
                    holder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left)
                    holder.setGone(R.id.tvLeftFinish, true)
                }
            } else {
                holder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left)
                holder.setGone(R.id.tvLeftFinish, true)
            }

        }

    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "打开礼物:${JSONObject.toJSON(data)}")
        val giftRedPacket = data.attachment as GiftRedPacketMessage
        LogUtil.d(TAG, "红包信息:${JSONObject.toJSON(giftRedPacket)}")

        //弹出加载框
        val loadingDialog = ProgressLoading(context)
        loadingDialog.showLoading()

        // The lookup is repeated here rather than reusing the bind result, so a click reads the
        // row as it is stored at the moment of the tap.
        giftRedPacketInfoDao = MainApplication.getInstances().getGreenDaoSession().getGiftRedPacketInfoDao()
        val redPackId = giftRedPacket.redPackId
        val sessionId = data.sessionId
        var giftRedPacketInfo: GiftRedPacketInfo? = null
        try {
            giftRedPacketInfo = giftRedPacketInfoDao!!.queryBuilder()
                .where(
                    GiftRedPacketInfoDao.Properties.RedPacketId.eq(redPackId.toLong()),
                    GiftRedPacketInfoDao.Properties.UserId.eq(
                        UserInfo.getUserInfo().userId
                    )
                ).unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every path below calls hideLoading exactly once, either directly or in a callback's
        // onSuccess or onFailure, so the dialog opened above never stays on screen.
        if (giftRedPacketInfo != null) {
            if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value
                || giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value
            ) {
                //直接弹窗
                loadingDialog.hideLoading()
                // The dialog bean is built from the stored row, so no network call is made for a
                // finished or expired packet.
                val bean = GiftRedPacketStatusResponseBean()
                bean.title = giftRedPacketInfo.title
                // When the stored status equals 2, overdue becomes 1 and bean.redStatus is left
                // unset. For any other status, overdue is 0 and the stored status is copied into
                // the bean.
                if (giftRedPacketInfo.redStatus == 2) {
                    bean.overdue = 1
                } else {
                    bean.overdue = 0
                    bean.redStatus = giftRedPacketInfo.redStatus
                }
                bean.ownerImg = giftRedPacketInfo.ownerImg
                bean.ownerId = giftRedPacketInfo.ownerId
                bean.content = giftRedPacketInfo.content
                GiftRedPacketDialog(context, bean, redPackId, data as IMMessage, helper).show()

            } else {
                //抢红包
                ChatRepository.getInstance()
                    .openGiftRedPacket(redPackId, 2, sessionId, object : OnRepositoryCallback<GiftRedBeans> {
                        override fun onSuccess(response: GiftRedBeans) {
                            loadingDialog.hideLoading()
                            // The detail screen receives the response as "object", the literal 2
                            // as "object2", and as "object3" whether this message was sent by the
                            // current user.
                            val intent = Intent(context, GiftRedPacketDetailActivity::class.java)
                            intent.putExtra("object", response as Serializable)
                            intent.putExtra("object2", 2)
                            intent.putExtra("object3", data.direct == MsgDirectionEnum.Out)
                            context.startActivity(intent)
                        }

                        // A failed request only closes the loading dialog; nothing is shown to the
                        // user.
                        override fun onFailure(t: Throwable) {
                            loadingDialog.hideLoading()
                        }
                    })
            }
        } else {
            // With no stored row, the server supplies the status and the dialog is built from its
            // response instead of from local data.
            ChatRepository.getInstance()
                .getRedStatus(2, sessionId, redPackId, object : OnRepositoryCallback<GiftRedPacketStatusResponseBean> {
                    override fun onSuccess(response: GiftRedPacketStatusResponseBean) {
                        loadingDialog.hideLoading()
                        GiftRedPacketDialog(context, response, redPackId, data as IMMessage, helper).show()
                    }

                    override fun onFailure(t: Throwable) {
                        loadingDialog.hideLoading()
                    }
                })
        }

    }

    /**
     * The packet backgrounds set in inflateContentView act as the visual frame, so no bubble is
     * requested.
     */
    override fun isShowBubble(): Boolean = false

}
