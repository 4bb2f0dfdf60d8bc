/*
 * Renders chat messages carrying a gift red packet attachment and handles taps on them. When a row
 * is bound, it looks up the current user's cached packet record. It then picks the right or left
 * container by message direction and sets a plain or layered background plus a status label from
 * that record's status. A tap repeats the lookup. A cached expired packet, or a finished one in a
 * team session, is shown from the cache in a dialog. Other cached packets are opened on the server
 * and shown on the detail screen, and with no cache the server status is fetched first. Both entry
 * points reassign the shared DAO field from the application's session before using it.
 */
package com.zhy.qianyan.im.provider

import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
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
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.ui.GiftRedPacketDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.view.ProgressLoading

import java.io.Serializable

class GiftRedPacketItemProvider : MessageBaseItemProvider() {
    /**
     * Assigned at the start of inflateContentView and onItemClick, so it is set before either
     * reads it; reading it earlier would throw because it is an uninitialized lateinit.
     */
    private lateinit var giftRedPacketInfoDao: GiftRedPacketInfoDao

    private val TAG: String by lazy { javaClass.simpleName }

    /**
     * Ties this provider to messages whose custom attachment type is the gift red packet.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.GiftRedPacket.value
    }

    override fun inflateContentView() {
        //需要子布局的,直接在这里绑定数据就行了
        val customAttachment = message.attachment as GiftRedPacketMessage
        //加载layout的时候调用的方法
        //query
        giftRedPacketInfoDao = MainApplication.getInstances().greenDaoSession.giftRedPacketInfoDao
        // The record is keyed by both packet id and current user id, so each account on the device
        // keeps its own status. Any failure in the id conversion or the query, including unique()
        // finding several rows, is caught and leaves the record null, so the row falls back to the
        // plain unopened look.
        var giftRedPacketInfo: GiftRedPacketInfo? = null
        try {
            giftRedPacketInfo = giftRedPacketInfoDao.queryBuilder().where(GiftRedPacketInfoDao.Properties.RedPacketId.eq(customAttachment.redPackId.toLong()), GiftRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)).unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent messages use the right container and hide the left one, while received messages
        // mirror this. Both visibility calls are needed because a recycled holder may still show
        // the other side.
        if (!isReceivedMessage) {
            holder.setVisible(R.id.rlRight, true)
            holder.setGone(R.id.rlLeft, true)
            holder.setText(R.id.tvRightTitle, customAttachment.redPacketTitle)


            // Finished, expired and opened statuses each get the layered background and a visible
            // label naming the status. Any other status, or no record, restores the plain
            // background and hides the label. For example, a cached TIME_OUT record gives the
            // layered background with the time_out string.
            if (null != giftRedPacketInfo) {
                if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                    holder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer)
                    holder.setVisible(R.id.tvRightFinish, true)
                    holder.setText(R.id.tvRightFinish, R.string.receive_finish)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value) {
                    holder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer)
                    holder.setVisible(R.id.tvRightFinish, true)
                    holder.setText(R.id.tvRightFinish, R.string.time_out)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.IS_OPEN.value) {
                    holder.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer)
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
            holder.setText(R.id.tvLeftTitle, customAttachment.redPacketTitle)


            // Same status mapping as the sent branch, applied to the left-side views.
            if (null != giftRedPacketInfo) {
                if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                    holder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left_layer)
                    holder.setVisible(R.id.tvLeftFinish, true)
                    holder.setText(R.id.tvLeftFinish, R.string.receive_finish)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value) {
                    holder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left_layer)
                    holder.setVisible(R.id.tvLeftFinish, true)
                    holder.setText(R.id.tvLeftFinish, R.string.time_out)
                } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.IS_OPEN.value) {
                    holder.setBackgroundResource(R.id.rlLeftTop, R.mipmap.gift_red_packet_left_layer)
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

    /**
     * Turns off the message bubble for this item type, so only the packet layout is drawn.
     */
    override fun isShowBubble(): Boolean {
        return false
    }
    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_gift_red_packet
    }

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "打开礼物:" + JSONObject.toJSON(data))
        var customAttachment = data.attachment as GiftRedPacketMessage
        LogUtil.d(TAG, "红包信息:" + JSONObject.toJSON(customAttachment))
        // The loading dialog opens before any work, and every path below hides it, either directly
        // or in a repository callback, including on failure.
        val loadingDialog = ProgressLoading(context)
        loadingDialog.showLoading()
        giftRedPacketInfoDao = MainApplication.getInstances().greenDaoSession.giftRedPacketInfoDao

        val redPackId = customAttachment.redPackId
        var groupId = data.sessionId
        // isAgn is 0 for non-team sessions and 1 for team sessions. For a team, the IM team id is
        // mapped to the app's group id before any server call; otherwise the session id is sent
        // unchanged.
        var isAgn = 0
        if (data.sessionType == SessionTypeEnum.Team) {
            groupId = IMUserAndTeamCache.getGroupIdByTid(data.sessionId)
            isAgn = 1
        }

        var giftRedPacketInfo: GiftRedPacketInfo? = null
        try {
            giftRedPacketInfo = giftRedPacketInfoDao.queryBuilder().where(GiftRedPacketInfoDao.Properties.RedPacketId.eq(redPackId.toLong()), GiftRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)).unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (null != giftRedPacketInfo) {
            // In a non-team session, a cached finished packet is reopened on the server so the
            // detail screen gets fresh data. The response goes in the object extra, isAgn in
            // object2, and whether this user sent the message in object3.
            if (isAgn == 0 && giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                ChatRepository.getInstance().openGiftRedPacket(redPackId, isAgn, groupId, object : OnRepositoryCallback<GiftRedBeans> {
                    override fun onSuccess(response: GiftRedBeans) {
                        loadingDialog.hideLoading()
                        val intent = Intent(context, GiftRedPacketDetailActivity::class.java)
                        intent.putExtra("object", response as Serializable)
                        intent.putExtra("object2", isAgn)
                        intent.putExtra("object3", data.direct == MsgDirectionEnum.Out)
                        context.startActivity(intent)
                    }

                    override fun onFailure(throwable: Throwable) {
                        loadingDialog.hideLoading()
                    }
                })
            } else if (giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value || giftRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value) {
                loadingDialog.hideLoading()
                val giftRedPacketStatusResponseBean = GiftRedPacketStatusResponseBean()
                giftRedPacketStatusResponseBean.title = giftRedPacketInfo.title
                // A cached status of 2 is marked overdue with redStatus left at the bean's
                // default; any other status reaching here passes through with overdue 0.
                if (giftRedPacketInfo.redStatus == 2) {
                    giftRedPacketStatusResponseBean.overdue = 1
                } else {
                    giftRedPacketStatusResponseBean.overdue = 0
                    giftRedPacketStatusResponseBean.redStatus = giftRedPacketInfo.redStatus
                }
                giftRedPacketStatusResponseBean.ownerImg = giftRedPacketInfo.ownerImg
                giftRedPacketStatusResponseBean.ownerId = giftRedPacketInfo.ownerId
                giftRedPacketStatusResponseBean.content = giftRedPacketInfo.content
                GiftRedPacketDialog(context, giftRedPacketStatusResponseBean, redPackId, data, helper).show()
            } else {
                // Cached records in any other status are opened on the server and shown on the
                // detail screen with the same extras.
                ChatRepository.getInstance().openGiftRedPacket(redPackId, isAgn, groupId, object : OnRepositoryCallback<GiftRedBeans> {
                    override fun onSuccess(response: GiftRedBeans) {
                        loadingDialog.hideLoading()
                        val intent = Intent(context, GiftRedPacketDetailActivity::class.java)
                        intent.putExtra("object", response as Serializable)
                        intent.putExtra("object2", isAgn)
                        intent.putExtra("object3", data.direct == MsgDirectionEnum.Out)
                        context.startActivity(intent)
                    }

                    override fun onFailure(throwable: Throwable) {
                        loadingDialog.hideLoading()
                    }
                })
            }
        } else {
            // With no cached record, the server status picks the path, using the same isAgn and
            // group id as the open call.
            ChatRepository.getInstance().getRedStatus(isAgn, groupId, redPackId, object : OnRepositoryCallback<GiftRedPacketStatusResponseBean> {
                override fun onSuccess(response: GiftRedPacketStatusResponseBean) {
                    // A sender in a non-team session gets the detail screen. A finished packet is
                    // opened first; otherwise the status response itself goes in object4, with no
                    // object extra.
                    if (data.direct == MsgDirectionEnum.Out && isAgn == 0) {
                        if (response.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                            ChatRepository.getInstance().openGiftRedPacket(redPackId, isAgn, groupId, object : OnRepositoryCallback<GiftRedBeans> {
                                override fun onSuccess(response: GiftRedBeans) {
                                    loadingDialog.hideLoading()
                                    val intent = Intent(context, GiftRedPacketDetailActivity::class.java)
                                    intent.putExtra("object", response as Serializable)
                                    intent.putExtra("object2", isAgn)
                                    intent.putExtra("object3", data.direct == MsgDirectionEnum.Out)
                                    context.startActivity(intent)
                                    // This is the only path in this provider that writes the
                                    // cache. The null id lets greenDAO assign the key, and
                                    // insertOrReplace stores the opened packet for the current
                                    // user. The row's right-side views then switch to the finished
                                    // look at once, without waiting for a rebind.
                                    giftRedPacketInfoDao.insertOrReplace(GiftRedPacketInfo(null, redPackId.toLong(), response.ownerId, response.ownerImg, response.title, response.content, response.redStatus, UserInfo.getUserInfo().userId))
                                    helper.setBackgroundResource(R.id.rlRightTop, R.mipmap.gift_red_packet_right_layer)
                                    helper.setVisible(R.id.tvRightFinish, true)
                                    helper.setText(R.id.tvRightFinish, R.string.receive_finish)
                                }

                                override fun onFailure(throwable: Throwable) {
                                    loadingDialog.hideLoading()
                                }
                            })
                        } else {
                            // object3 is fixed to true because this branch is reached only for
                            // messages this user sent.
                            val intent = Intent(context, GiftRedPacketDetailActivity::class.java)
                            intent.putExtra("object2", isAgn)
                            intent.putExtra("object3", true)
                            intent.putExtra("object4", response as Serializable)
                            context.startActivity(intent)
                            loadingDialog.hideLoading()
                        }
                    } else {
                        // Received messages, and any team message, get the dialog built from the
                        // server's status response.
                        loadingDialog.hideLoading()
                        GiftRedPacketDialog(context, response, redPackId, data, helper).show()
                    }
                }

                // A failed status request only closes the loading dialog; nothing is cached and
                // the row stays unchanged.
                override fun onFailure(throwable: Throwable) {
                    loadingDialog.hideLoading()
                }
            })
        }
    }
}
