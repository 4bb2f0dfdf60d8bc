/*
 * Draws and handles taps on VIP red packet messages in a RongIM chat list. bindView looks up a
 * locally stored status row for the packet and the current user in a greenDAO table, and uses it
 * to choose between a right-side image for sent messages and a left-side image for received ones.
 * onItemClick shows a loading indicator and works out a conversation kind and a numeric id. If a
 * local row exists it follows the stored status; if not, it asks the server for the packet's
 * status. Each path ends by opening the detail activity or a dialog. Some outcomes store a status
 * row so later binds and clicks take the local path.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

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
import com.zhy.qianyan.im.bean.VipRedPacketMessage
import com.zhy.qianyan.im.ui.VipRedPacketDialog
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.view.ProgressLoading

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * Binds this provider to VipRedPacketMessage content, with the progress and warning indicators
 * turned off for these rows.
 */
@ProviderTag(
    messageContent = VipRedPacketMessage::class,
    showProgress = false,
    showWarning = false
)
/**
 * The fields are overwritten on every bind and click, so they only reflect the most recent call.
 * Per-row state lives in ViewHolder.
 */
class VipRedPacketItemProvider : IContainerItemProvider.MessageProvider<VipRedPacketMessage>() {
    private val TAG = VipRedPacketItemProvider::class.java.simpleName

    /**
     * Conversation target id from the last click; it is parsed into imId below.
     */
    private var targetId = ""
    /**
     * Written by both bindView and onItemClick, so it holds whichever of them ran last.
     */
    private var redPacketId: Int = 0
    private var mDao: VipRedPacketInfoDao? = null

    /**
     * Set by onItemClick to 1 for private chats, 2 for club groups and 3 for other groups. Both
     * imType and imId are sent with every server call about the packet.
     */
    private var imType = 0
    private var imId = 0
    private var sendUserId = 0
    /**
     * A new instance replaces this on each click. Callbacks hide whatever instance the field holds
     * when they run.
     */
    private var mLoadingDialog: ProgressLoading? = null
    /**
     * Filled in by newView with the inflating context.
     */
    private var mContext: Context? = null

    /**
     * Stored in each row view's tag. redId records which packet the possibly recycled row
     * currently shows, so an async callback can check it before changing the image.
     */
    class ViewHolder {
        var ivRight: ImageView? = null
        var ivLeft: ImageView? = null
        var redId = 0
    }

    /**
     * Inflates the row without a parent and attaches a fresh ViewHolder as the tag. bindView and
     * onItemClick cast the tag back to ViewHolder, so row views must come from here.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.item_vip_red_packet_message, null)
        val holder = ViewHolder()
        holder.ivRight = view.findViewById(R.id.ivRight)
        holder.ivLeft = view.findViewById(R.id.ivLeft)
        view.tag = holder
        return view
    }

    override fun bindView(
        view: View,
        position: Int,
        vipRedPacketMessage: VipRedPacketMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // Refreshed on every rebind, so a pending click callback can tell whether the row has
        // since moved to another packet.
        holder.redId = vipRedPacketMessage.redId
        redPacketId = vipRedPacketMessage.redId
        mDao = MainApplication.getInstances().greenDaoSession.vipRedPacketInfoDao
        var vipRedPacketInfo: VipRedPacketInfo? = null
        try {
            // The row is matched on both packet id and the current user's id, so each user keeps a
            // separate status per packet. Any exception from the query is printed and treated like
            // no row, which leaves the default image.
            vipRedPacketInfo =
                mDao?.queryBuilder()?.where(
                    VipRedPacketInfoDao.Properties.RedPacketId.eq(redPacketId.toLong()),
                    VipRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)
                )?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both images get their visibility set on every bind because recycled rows may still carry
        // the other direction's state.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.ivRight?.visibility = View.VISIBLE
            holder.ivLeft?.visibility = View.GONE
            if (vipRedPacketInfo == null) {
                //您发的 默认
                holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_normal)
            } else {
                val redStatus = vipRedPacketInfo.redStatus
                // The stored status is checked against three VipRedPacketStatus values. Any other
                // value gets the same normal image as a missing row.
                if (redStatus == QYEnum.VipRedPacketStatus.GET_FINISH.value) {
                    //您发的 被领完
                    holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_finish)
                } else if (redStatus == QYEnum.VipRedPacketStatus.TIME_OUT.value) {
                    //您发的 已超时
                    holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_timeout)
                } else if (redStatus == QYEnum.VipRedPacketStatus.IS_OPEN.value) {
                    //您发的 领取
                    holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_get)
                } else {
                    //默认
                    holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_normal)
                }
            }

        } else {
            holder.ivRight?.visibility = View.GONE
            holder.ivLeft?.visibility = View.VISIBLE
            // Same status mapping as the sent branch, using the received-side image set.
            if (vipRedPacketInfo == null) {
                //别人发的 默认
                holder.ivLeft?.setImageResource(R.mipmap.her_vip_message_normal)
            } else {
                val redStatus = vipRedPacketInfo.redStatus
                if (redStatus == QYEnum.VipRedPacketStatus.GET_FINISH.value) {
                    //别人发的 被领完
                    holder.ivLeft?.setImageResource(R.mipmap.her_vip_message_finish)
                } else if (redStatus == QYEnum.VipRedPacketStatus.TIME_OUT.value) {
                    //别人发的 已超时
                    holder.ivLeft?.setImageResource(R.mipmap.her_vip_message_timeout)
                } else if (redStatus == QYEnum.VipRedPacketStatus.IS_OPEN.value) {
                    //别人发的 领取
                    holder.ivLeft?.setImageResource(R.mipmap.her_vip_message_get)
                } else {
                    //默认
                    holder.ivLeft?.setImageResource(R.mipmap.her_vip_message_normal)
                }
            }

        }
    }

    /**
     * Both summary overloads return the same fixed label, whatever the message holds.
     */
    override fun getContentSummary(context: Context?, data: VipRedPacketMessage): Spannable {
        return SpannableString("[浅言-赠送VIP]")
    }

    override fun getContentSummary(vipRedPacketMessage: VipRedPacketMessage): Spannable {
        return SpannableString("[浅言-赠送VIP]")
    }

    override fun onItemClick(
        view: View,
        position: Int,
        vipRedPacketMessage: VipRedPacketMessage,
        uiMessage: UIMessage
    ) {
        // There is nothing to launch without a context, so the click is dropped before any dialog
        // or network work.
        var context = view.context
        if (context == null) return
        // Analytics event logged on every tap, before anything else happens.
        MobClickAgentUtil.onEvent(context, "586", "点击打开")

        // Shown before any lookup. Each branch below hides it on success and on failure, including
        // the paths that go straight to a dialog.
        mLoadingDialog = ProgressLoading(context)
        mLoadingDialog?.showLoading()

        var vipRedPacketInfo: VipRedPacketInfo? = null
        redPacketId = vipRedPacketMessage.redId
        sendUserId = vipRedPacketMessage.sendUserId
        mDao = MainApplication.getInstances().greenDaoSession.vipRedPacketInfoDao
        targetId = uiMessage.targetId
        // Example: for a private message this user sent to target "1234", imType is 1 and imId is
        // 1234; a received one uses the user's own id. A group target "club_56" gives imType 2 and
        // imId 56, and "group_78" gives 3 and 78.
        if (uiMessage.conversationType == Conversation.ConversationType.PRIVATE) {
            imType = 1
            imId = if (uiMessage.mMessage.messageDirection == Message.MessageDirection.SEND) {
                targetId.toInt()
            } else {
                UserInfo.getUserInfo().userId
            }
        } else if (uiMessage.conversationType == Conversation.ConversationType.GROUP) {
            if (ChatUtil.isClub(targetId)) {
                imType = 2
                imId = targetId.replace("club_", "").toInt()
            } else {
                imType = 3
                imId = targetId.replace("group_", "").toInt()
            }
        }

        // Same lookup as in bindView. Its result decides between the server path and the
        // stored-status path.
        try {
            vipRedPacketInfo =
                mDao?.queryBuilder()?.where(
                    VipRedPacketInfoDao.Properties.RedPacketId.eq(redPacketId.toLong()),
                    VipRedPacketInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)
                )?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These locals snapshot this click's values. The async callbacks below then use them even
        // if a later bind or click overwrites the shared fields first.
        val redPacketId = this.redPacketId
        val sendUserId = this.sendUserId
        val imType = this.imType
        val imId = this.imId
        // The row's holder is captured here so callbacks can update the image or pass it to the
        // dialog.
        val holder = view.tag as ViewHolder
        // With no stored row, the server status call decides what happens next.
        if (vipRedPacketInfo == null) {
            ChatRepository.getInstance()
                .getVipRedStatus(redPacketId, imType, imId, object : OnRepositoryCallback<BaseApiBean>{
                    override fun onSuccess(response: BaseApiBean) {
                        // Only messages this user sent in a private chat branch on the return
                        // code. Every other case hands the raw response to the dialog.
                        if (uiMessage.messageDirection == Message.MessageDirection.SEND && imType == 1) {
                            when (response.return_code) {
                                // For code 600202 the packet is opened through a second call. On
                                // success the details are shown and a GET_FINISH row is stored.
                                600202 -> {
                                    ChatRepository.getInstance()
                                        .openVipRedPacket(
                                            redPacketId,
                                            imType,
                                            imId,
                                            object : OnRepositoryCallback<VipRedPacketResult>{
                                                override fun onSuccess(response: VipRedPacketResult) {
                                                    mLoadingDialog?.hideLoading()
                                                    val intent = Intent(
                                                        context,
                                                        VipRedPacketDetailActivity::class.java
                                                    )
                                                    // Keys the detail activity reads: "object" is the
                                                    // open result, "object2" the conversation kind, and
                                                    // "object3" whether this user sent the message.
                                                    intent.putExtra("object", response)
                                                    intent.putExtra("object2", imType)
                                                    intent.putExtra("sendUserId", sendUserId)
                                                    intent.putExtra("redPacketId", redPacketId)
                                                    intent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                                                    intent.putExtra(
                                                        "object3",
                                                        uiMessage.messageDirection == Message.MessageDirection.SEND
                                                    )
                                                    context.startActivity(intent)
                                                    // The stored row carries
                                                    // GiftRedPacketStatus.GET_FINISH with empty text
                                                    // fields. The next bind or click finds it and skips
                                                    // the status call.
                                                    val vipRedPacketInfo1 = VipRedPacketInfo(
                                                        null,
                                                        redPacketId.toLong(),
                                                        sendUserId,
                                                        "",
                                                        "",
                                                        "",
                                                        QYEnum.GiftRedPacketStatus.GET_FINISH.value,
                                                        UserInfo.getUserInfo().userId
                                                    )
                                                    // insertOrReplace writes the row without a prior
                                                    // existence check.
                                                    mDao?.insertOrReplace(vipRedPacketInfo1)
                                                    // The holder captured at click time is updated
                                                    // directly while it still shows this packet, so the
                                                    // row changes without waiting for a rebind.
                                                    if (holder.redId == redPacketId) {
                                                        holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_finish)
                                                    }
                                                }

                                                override fun onFailure(throwable: Throwable) {
                                                    mLoadingDialog?.hideLoading()
                                                }
                                            })
                                }

                                // For code 600203 a TIME_OUT row is stored and the sent-side image
                                // switches to the timeout picture at once. The dialog then shows
                                // the server response.
                                600203 -> {
                                    val vipRedPacketInfo = VipRedPacketInfo(
                                        null,
                                        redPacketId.toLong(),
                                        sendUserId,
                                        "",
                                        "",
                                        "",
                                        QYEnum.GiftRedPacketStatus.TIME_OUT.value,
                                        UserInfo.getUserInfo().userId
                                    )
                                    mDao?.insertOrReplace(vipRedPacketInfo)
                                    holder.ivRight?.setImageResource(R.mipmap.mine_vip_message_timeout)
                                    // The dialog receives the holder along with the packet and
                                    // message data.
                                    val vipRedPacketDialog = VipRedPacketDialog(
                                        context,
                                        response,
                                        redPacketId,
                                        uiMessage,
                                        holder,
                                        sendUserId,
                                        vipRedPacketMessage.totalNum
                                    )
                                    vipRedPacketDialog.show()
                                    mLoadingDialog?.hideLoading()
                                }

                                else -> {
                                    val intent = Intent(
                                        context,
                                        VipRedPacketDetailActivity::class.java
                                    )
                                    intent.putExtra("object2", imType)
                                    intent.putExtra("object3", true)
                                    intent.putExtra("sendUserId", sendUserId)
                                    intent.putExtra("redPacketId", redPacketId)
                                    intent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                                    intent.putExtra("object4", response)
                                    context.startActivity(intent)
                                    mLoadingDialog?.hideLoading()
                                }
                            }
                        } else {
                            // Received messages, and sent messages outside private chats, always
                            // get the dialog regardless of the return code. No local row is
                            // written here.
                            mLoadingDialog?.hideLoading()
                            val vipRedPacketDialog =
                                VipRedPacketDialog(
                                    context,
                                    response,
                                    redPacketId,
                                    uiMessage,
                                    holder,
                                    sendUserId,
                                    vipRedPacketMessage.totalNum
                                )
                            vipRedPacketDialog.show()
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        mLoadingDialog?.hideLoading()
                    }
                })
        } else {
            // A stored status exists, so there is no status query; the branches below go by this
            // value.
            var redStatus = vipRedPacketInfo.redStatus
            // Private chat with a stored GET_FINISH: the packet is opened again only to fetch the
            // data the detail page shows. No new row is stored.
            if (imType == 1 && redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                //已领过 本地数据库中记录的是 1:1跳转详情页面标记
                ChatRepository.getInstance()
                    .openVipRedPacket(
                        redPacketId,
                        imType,
                        imId,
                        object : OnRepositoryCallback<VipRedPacketResult>{
                            override fun onSuccess(response: VipRedPacketResult) {
                                mLoadingDialog?.hideLoading()
                                val intent = Intent(
                                    context,
                                    VipRedPacketDetailActivity::class.java
                                )
                                intent.putExtra("object", response)
                                intent.putExtra("object2", imType)
                                intent.putExtra("sendUserId", sendUserId)
                                intent.putExtra("redPacketId", redPacketId)
                                intent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                                intent.putExtra(
                                    "object3",
                                    uiMessage.messageDirection == Message.MessageDirection.SEND
                                )
                                context.startActivity(intent)
                            }

                            override fun onFailure(throwable: Throwable) {
                                mLoadingDialog?.hideLoading()
                            }
                        })
            } else {
                // Stored GET_FINISH or TIME_OUT outside the private-chat case needs no network
                // call. A locally built response stands in for the server's.
                if (redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value
                    || redStatus == QYEnum.GiftRedPacketStatus.TIME_OUT.value
                ) {
                    mLoadingDialog?.hideLoading()
                    val baseApiBean = BaseApiBean()
                    // GET_FINISH maps to 600202 and TIME_OUT to 600203, the same codes the server
                    // branch handles. The dialog therefore gets the same input shape either way.
                    if (redStatus == QYEnum.GiftRedPacketStatus.GET_FINISH.value) {
                        baseApiBean.setReturn_code(600202)
                    } else {
                        baseApiBean.setReturn_code(600203)
                    }
                    val vipRedPacketDialog =
                        VipRedPacketDialog(
                            context,
                            baseApiBean,
                            redPacketId,
                            uiMessage,
                            holder,
                            sendUserId,
                            vipRedPacketMessage.totalNum
                        )
                    vipRedPacketDialog.show()
                } else {
                    // Any other stored status opens the packet and shows the details. Nothing is
                    // written back, so the stored status stays as it was.
                    ChatRepository.getInstance()
                        .openVipRedPacket(
                            redPacketId,
                            imType,
                            imId,
                            object : OnRepositoryCallback<VipRedPacketResult>{
                                override fun onSuccess(response: VipRedPacketResult) {
                                    mLoadingDialog?.hideLoading()
                                    val intent = Intent(
                                        context,
                                        VipRedPacketDetailActivity::class.java
                                    )
                                    intent.putExtra("object", response)
                                    intent.putExtra("object2", imType)
                                    intent.putExtra("sendUserId", sendUserId)
                                    intent.putExtra("redPacketId", redPacketId)
                                    intent.putExtra("totalNum", vipRedPacketMessage.totalNum)
                                    intent.putExtra(
                                        "object3",
                                        uiMessage.messageDirection == Message.MessageDirection.SEND
                                    )
                                    context.startActivity(intent)
                                }

                                override fun onFailure(throwable: Throwable) {
                                    mLoadingDialog?.hideLoading()
                                }
                            })
                }
            }
        }
    }
}
