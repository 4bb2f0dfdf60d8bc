/*
 * Draws a chat row for a VIP red-packet message and decides what happens when the row is tapped.
 * When the row is bound, it looks up a stored VipRedPacketInfo for this packet and the current
 * user. It shows the right image for sent messages and the left image for received ones, and picks
 * the picture from the stored status. On a tap, it works out a chat type and a target id from the
 * session, then either opens VipRedPacketDetailActivity, shows VipRedPacketDialog, or asks the
 * server for the status when nothing is stored. For the sender in a one-to-one chat, server
 * results are written back to the local table, so later binds and taps take the stored-status
 * route.
 */
package com.zhy.qianyan.im.provider

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.bean.VipRedPacketResult
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.greendao.VipRedPacketInfoDao
import com.zhy.qianyan.im.activity.VipRedPacketDetailActivity
import com.zhy.qianyan.im.bean.VipRedPacketInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.VipRedPacketMessage
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.ui.VipRedPacketDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.view.ProgressLoading

class SendVipRedMessageItemProvider : MessageBaseItemProvider() {
    /**
     * Lazily set to the runtime class's simple name and used only as the log tag when a tap is
     * logged.
     */
    private val TAG by lazy { javaClass.simpleName }
    /**
     * Set only in inflateContentView; it shows the picture for messages the current user received.
     */
    private lateinit var ivLeft: ImageView
    /**
     * Set in inflateContentView and set again from the tapped holder in onItemClick. The server
     * callbacks read this field when they finish, not a copy taken at tap time.
     */
    lateinit var ivRight: ImageView

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_vip_red_packet
    }

    /**
     * Links this provider to messages whose custom attachment type is SendVipRedMessage.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.SendVipRedMessage.value
    }

    override fun inflateContentView() {
        ivRight = holder.getView(R.id.ivRight)
        ivLeft = holder.getView(R.id.ivLeft)
        // The cast throws ClassCastException if the message carries any other attachment type.
        val role = message.attachment as VipRedPacketMessage
        val vipRedPacketInfoDao = MainApplication.getInstances().greenDaoSession
            .vipRedPacketInfoDao
        // The lookup is keyed by the packet id (redId as Long) and the current user id. Any
        // exception from the query, such as several matching rows, is printed and treated as no
        // stored row.
        val vipRedPacketInfo: VipRedPacketInfo? = try {
            vipRedPacketInfoDao.queryBuilder().where(
                VipRedPacketInfoDao.Properties.RedPacketId.eq(role.redId.toLong()),
                VipRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)
            )?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A sent message uses ivRight and a received one uses ivLeft. The unused view is set to
        // GONE, so a recycled row never shows both.
        if (!isReceivedMessage) {
            ivRight.visibility = View.VISIBLE
            ivLeft.visibility = View.GONE
            // No stored row means the packet has not been resolved on this device yet, so the
            // plain picture is shown.
            if (vipRedPacketInfo == null) {
                // 是空的，就说明是默认的
                ivRight.setImageResource(R.mipmap.mine_vip_message_normal)
            } else {
                // Example: a stored redStatus equal to TIME_OUT.value shows the timeout picture.
                // Any value matching none of the three known statuses falls back to the normal
                // picture, just as when no row is stored.
                if (vipRedPacketInfo.redStatus == QYEnum.VipRedPacketStatus.GET_FINISH.value) {    // 领取完成的
                    ivRight.setImageResource(R.mipmap.mine_vip_message_finish)
                } else if (vipRedPacketInfo.redStatus == QYEnum.VipRedPacketStatus.TIME_OUT.value) { // 过期了
                    ivRight.setImageResource(R.mipmap.mine_vip_message_timeout)
                } else if (vipRedPacketInfo.redStatus == QYEnum.VipRedPacketStatus.IS_OPEN.value) {
                    ivRight.setImageResource(R.mipmap.mine_vip_message_get)
                } else {
                    ivRight.setImageResource(R.mipmap.mine_vip_message_normal)
                }
            }
        } else {
            ivRight.visibility = View.GONE
            ivLeft.visibility = View.VISIBLE

            // The received side uses the same status-to-picture mapping, with the her_ resources.
            if (vipRedPacketInfo == null) {
                // 是空的，就说明是默认的
                ivLeft.setImageResource(R.mipmap.her_vip_message_normal)
            } else {
                if (vipRedPacketInfo.redStatus == QYEnum.VipRedPacketStatus.GET_FINISH.value) {
                    ivLeft.setImageResource(R.mipmap.her_vip_message_finish)
                } else if (vipRedPacketInfo.redStatus == QYEnum.VipRedPacketStatus.TIME_OUT.value) {
                    ivLeft.setImageResource(R.mipmap.her_vip_message_timeout)
                } else if (vipRedPacketInfo.redStatus == QYEnum.VipRedPacketStatus.IS_OPEN.value) {
                    ivLeft.setImageResource(R.mipmap.her_vip_message_get)
                } else {
                    ivLeft.setImageResource(R.mipmap.her_vip_message_normal)
                }
            }
        }
    }

    /**
     * A tap resolves the chat type and target first, then branches on whether a local status row
     * exists. Every branch shows a loading indicator and hides it on success or failure.
     */
    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "点击领取VIP红包:${data.uuid}")
        // The field is bound again from the tapped holder, so the picture updates in the callbacks
        // below apply to this row's view.
        ivRight = helper.getView(R.id.ivRight)
        // In a team session the tid is mapped to an app group id through IMUserAndTeamCache. In
        // other sessions the session id is used unchanged.
        val groupId =
            if (data.sessionType == SessionTypeEnum.Team) IMUserAndTeamCache.getGroupIdByTid(
                data.sessionId
            ) else data.sessionId
        val vipRedPacketMessage = data.attachment as VipRedPacketMessage
        // For session types other than P2P and Team, imType and targetId both stay 0.
        var imType = 0
        var targetId = 0
        MobClickAgentUtil.onEvent(context, "586", "点击vip赠送礼物消息")

        val loadingDialog = ProgressLoading(context)
        loadingDialog.showLoading()

        val greenDaoSession = MainApplication.getInstances().greenDaoSession
        val vipRedPacketInfoDao = greenDaoSession
            .vipRedPacketInfoDao
        // In a one-to-one chat imType is 1. The sender targets the other user by parsing the
        // session id (for example "123" gives 123), while the receiver targets their own user id.
        if (data.sessionType == SessionTypeEnum.P2P) {
            imType = 1
            if (!isReceivedMessage) {
                targetId = groupId.toInt()
            } else {
                targetId = UserInfo.getUserInfo().userId
            }
        } else if (data.sessionType == SessionTypeEnum.Team) {
            // When ChatUtil.isClub accepts the id, the prefix is stripped: "club_42" gives imType
            // 2 and targetId 42, and "group_7" gives imType 3 and targetId 7. A non-numeric
            // remainder makes toInt throw NumberFormatException.
            if (ChatUtil.isClub(groupId)) {
                imType = 2
                targetId = groupId.replace("club_", "").toInt()
            } else {
                imType = 3
                targetId = groupId.replace("group_", "").toInt()
            }
        }
        // This repeats the bind-time lookup. On any exception it yields null, which sends the tap
        // down the server-status route.
        val vipRedPacketInfo: VipRedPacketInfo? = try {
            vipRedPacketInfoDao.queryBuilder().where(
                VipRedPacketInfoDao.Properties.RedPacketId.eq(vipRedPacketMessage.redId.toLong()),
                VipRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)
            ).unique()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A stored row decides the action without first asking the server for the status.
        if (vipRedPacketInfo != null) {
            // 单聊中已领完的，直接打开查看详情
            if (imType == 1 && vipRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                ChatRepository.getInstance().openVipRedPacket(
                    vipRedPacketMessage.redId, imType, targetId,
                    object : OnRepositoryCallback<VipRedPacketResult> {
                        override fun onSuccess(response: VipRedPacketResult) {
                            loadingDialog.hideLoading()
                            val detailIntent = Intent(context, VipRedPacketDetailActivity::class.java)
                            detailIntent.putExtra("object", response)
                            detailIntent.putExtra("object2", imType)
                            detailIntent.putExtra("sendUserId", vipRedPacketMessage.sendUserId)
                            detailIntent.putExtra("redPacketId", vipRedPacketMessage.redId)
                            detailIntent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                            detailIntent.putExtra("object3", !isReceivedMessage)
                            context.startActivity(detailIntent)
                        }

                        override fun onFailure(throwable: Throwable) {
                            loadingDialog.hideLoading()
                        }

                    })
            } else if (vipRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value
                || vipRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value
            ) {
                // A finished packet in a group chat, or an expired packet in any chat, makes no
                // request. The return code is built locally: 600202 for finished and 600203 for
                // expired. These are the same codes the status query below maps to those states.
                loadingDialog.hideLoading()
                val baseApiBean = BaseApiBean()
                baseApiBean.return_code = if (vipRedPacketInfo.redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value)
                    600202
                else
                    600203
                VipRedPacketDialog(
                    context,
                    baseApiBean,
                    vipRedPacketMessage.redId,
                    data,
                    helper,
                    vipRedPacketMessage.sendUserId,
                    vipRedPacketMessage.totalNum
                ).show()
            } else {
                // For any other stored status, the packet is opened through the server and the
                // detail screen gets the same extras as in the one-to-one finished case.
                ChatRepository.getInstance().openVipRedPacket(
                    vipRedPacketMessage.redId, imType, targetId,
                    object : OnRepositoryCallback<VipRedPacketResult> {
                        override fun onSuccess(response: VipRedPacketResult) {
                            loadingDialog.hideLoading()
                            val detailIntent = Intent(context, VipRedPacketDetailActivity::class.java)
                            detailIntent.putExtra("object", response)
                            detailIntent.putExtra("object2", imType)
                            detailIntent.putExtra("sendUserId", vipRedPacketMessage.sendUserId)
                            detailIntent.putExtra("redPacketId", vipRedPacketMessage.redId)
                            detailIntent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                            detailIntent.putExtra("object3", !isReceivedMessage)
                            context.startActivity(detailIntent)
                        }

                        override fun onFailure(throwable: Throwable) {
                            loadingDialog.hideLoading()
                        }
                    })
            }
        } else {
            // With no stored row, the server is asked for the packet's status before anything is
            // shown.
            ChatRepository.getInstance().getVipRedStatus(
                vipRedPacketMessage.redId, imType, targetId,
                object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean) {
                        // Received messages, and sent messages in any group chat, go straight to
                        // the dialog with the server response. Only the sender in a one-to-one
                        // chat is handled by the codes below.
                        if (isReceivedMessage || imType != 1) {
                            loadingDialog.hideLoading()
                            // P2P的领取已经单独处理
                            VipRedPacketDialog(
                                context, response, vipRedPacketMessage.redId, data, helper,
                                vipRedPacketMessage.sendUserId, vipRedPacketMessage.totalNum
                            ).show()
                        } else {
                            // The return code picks the sender's action: 600202 is finished,
                            // 600203 is expired, and anything else opens the detail screen
                            // directly.
                            when (response.return_code) {
                                600202 -> {
                                    // A finished packet is opened to fetch its details. Only after
                                    // that succeeds is GET_FINISH stored, so a failed request
                                    // leaves no row and the next tap asks the server again.
                                    ChatRepository.getInstance().openVipRedPacket(
                                        vipRedPacketMessage.redId, imType, targetId,
                                        object : OnRepositoryCallback<VipRedPacketResult> {
                                            override fun onSuccess(response: VipRedPacketResult) {
                                                loadingDialog.hideLoading()
                                                val detailIntent = Intent(context, VipRedPacketDetailActivity::class.java)
                                                detailIntent.putExtra("object", response)
                                                detailIntent.putExtra("object2", imType)
                                                detailIntent.putExtra("sendUserId", vipRedPacketMessage.sendUserId)
                                                detailIntent.putExtra("redPacketId", vipRedPacketMessage.redId)
                                                detailIntent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                                                detailIntent.putExtra("object3", !isReceivedMessage)
                                                context.startActivity(detailIntent)
                                                // 已领完的 插入数据库
                                                val newVipRedPacketInfo = VipRedPacketInfo(
                                                    null, vipRedPacketMessage.redId.toLong(),
                                                    vipRedPacketMessage.sendUserId, "", "", "",
                                                    QYEnum.GiftRedPacketStatus.GET_FINISH.value, UserInfo.getUserInfo().userId
                                                )
                                                // insertOrReplace means a repeated tap that reaches
                                                // this point again does not add a second row for the
                                                // same packet.
                                                vipRedPacketInfoDao?.insertOrReplace(newVipRedPacketInfo)
                                                // The finished picture is set at once on the view
                                                // held in ivRight, without waiting for the list to
                                                // bind the row again.
                                                ivRight.setImageResource(R.mipmap.mine_vip_message_finish)
                                            }

                                            override fun onFailure(throwable: Throwable) {
                                                loadingDialog.hideLoading()
                                            }
                                        })
                                }
                                // An expired packet stores TIME_OUT before the dialog opens. Later
                                // taps then take the stored branch and show the dialog without a
                                // request.
                                600203 -> {
                                    // 过期的 插入数据库
                                    val newVipRedPacketInfo = VipRedPacketInfo(
                                        null, vipRedPacketMessage.redId.toLong(),
                                        vipRedPacketMessage.sendUserId, "", "", "",
                                        QYEnum.GiftRedPacketStatus.TIME_OUT.value, UserInfo.getUserInfo().userId
                                    )
                                    vipRedPacketInfoDao.insertOrReplace(newVipRedPacketInfo)
                                    // The timeout picture is set on ivRight, matching what
                                    // inflateContentView will show from the stored row.
                                    ivRight.setImageResource(R.mipmap.mine_vip_message_timeout)
                                    VipRedPacketDialog(
                                        context, response, vipRedPacketMessage.redId, data, helper,
                                        vipRedPacketMessage.sendUserId, vipRedPacketMessage.totalNum
                                    ).show()
                                    loadingDialog.hideLoading()
                                }
                                else -> {
                                    // No result object is fetched here. The raw status response
                                    // goes under "object4" instead of "object", and "object3" is
                                    // true because only the sender reaches this branch.
                                    val detailIntent = Intent(context, VipRedPacketDetailActivity::class.java)
                                    detailIntent.putExtra("object2", imType)
                                    detailIntent.putExtra("object3", true)
                                    detailIntent.putExtra("sendUserId", vipRedPacketMessage.sendUserId)
                                    detailIntent.putExtra("redPacketId", vipRedPacketMessage.redId)
                                    detailIntent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                                    detailIntent.putExtra("object4", response)
                                    context.startActivity(detailIntent)
                                    loadingDialog.hideLoading()
                                }
                            }
                        }
                    }

                    // A failed status query only hides the loading indicator. Nothing is stored,
                    // so the next tap sends the same query again.
                    override fun onFailure(throwable: Throwable) {
                        loadingDialog.hideLoading()
                    }

                })
        }
    }

    override fun isShowBubble(): Boolean {
        return false
    }
}
