/*
 * Shows a full-screen confirmation dialog that previews one piece of content and, on confirm,
 * shares it as a message into a one-to-one chat, a team chat or a chat room through the NIM helper
 * objects. Callers construct it with the target and a content type, optionally set shop id, price
 * and creator id, then call initData to fill the preview and choose the analytics label before
 * showing it. Tapping send logs an event, shows a separate spinner and dispatches by type to one
 * sender, which picks the chat-room helper or the message helper by session type. Success
 * callbacks post RxBus events, log analytics, may open the conversation and dismiss both dialogs.
 * Failure callbacks only hide the spinner and show a toast, leaving the dialog open for another
 * try.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.bean.NIMGroup
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.activity.NIMConversationActivity
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.manager.FunctionUpdManager
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

/**
 * type picks the sender (0 sendFineGoodMessage, 1 sendDiaryMessage, 2 sendScrapMessage, 3
 * sendTopicMessage, 4 sendArticleMessage, 5 sendInvitationMessage), and sessionTypeEnum picks both
 * the preview section and whether the chat-room or message helper sends. tid is the destination
 * handed to every helper; targetId and name are used to open the conversation after success, and
 * targetId also feeds ChatUtil.isClub. completed runs only after a successful send outside chat
 * rooms; chat-room successes dismiss without calling it.
 */
class ChatSendDialog(
    context: Context,
    val targetId: String,
    val tid: String,
    val name: String,
    val sessionTypeEnum: SessionTypeEnum,
    val type: Int,
    val completed: () -> Unit = {}
) : Dialog(context, R.style.LightProgressDialog), View.OnClickListener {

    // Simple class name, computed once on first use, tags the debug line each sender logs.
    private val tag by lazy { this.javaClass.simpleName }
    // id, title and imageUrl are filled by initData and passed to whichever helper sends; they
    // stay 0 and empty if initData was never called.
    private var id = 0
    // Set through setShopId. The fine-goods sender forwards it, and the five other senders treat
    // -1 as the signal to open the conversation after success, so the default 0 never opens one.
    private var shopId = 0
    // price and createUserid are read only by sendArticleMessage.
    private var price = 0
    private var createUserid = 0
    private var imageUrl = ""
    private var title = ""
    // Event id for the success analytics event that every sender logs; the default "0" applies
    // only when initData is not called.
    private var umengId = "0"
    // Success label for the topic, article and post senders; initData overwrites it per session
    // type, while the goods, 浅记 and 手帐 senders log fixed labels instead.
    private var umengTitle = "好友-分享成功"

    // Separate spinner shown for the length of a send; every callback hides it, whereas this
    // dialog is dismissed only on success.
    private var loadingDialog: ProgressLoading? = null

    // Cancel, close and the clDialog container all route to onClick as cancel actions, so tapping
    // the backdrop behaves like the cancel button.
    init {
        loadingDialog = ProgressLoading(context)
        setContentView(R.layout.dialog_chat_send)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSend).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clDialog).setOnClickListener(this)
        // Width matches the parent and height is screen height minus status bar height, e.g. 2400
        // and 90 give 2310, so the transparent backdrop is nearly full-screen.
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height =
            ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusHeight(context)
        //设置背景为透明
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The attributes are written back so the window applies the new size; changing the fields
        // alone does not resize it.
        window?.attributes = layoutParams
    }

    // Only matters if set before the send's result arrives; see shopId for how -1 is used.
    fun setShopId(shopId: Int) {
        this.shopId = shopId
    }

    // Used only by the article send, where it is forwarded with createUserid.
    fun setPrice(price: Int) {
        this.price = price
    }

    fun setCreateUserid(createUserid: Int) {
        this.createUserid = createUserid
    }

    // Stores the fields the senders need before touching views, so a send still carries id, title,
    // imageUrl and umengId even if the avatar branch below returns early. Call it before the
    // dialog is shown so the preview is filled when it appears.
    fun initData(
        userBean: UserBean? = null,
        imGroup: NIMGroup? = null,
        id: Int,
        title: String,
        imageUrl: String,
        umengId: String
    ) {
        this.id = id
        this.title = title
        this.imageUrl = imageUrl
        this.umengId = umengId
        // 内容图片
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty URL hides the image view, but the loader below is still called with that
            // URL.
            findViewById<RoundCornerImageView>(R.id.ivImage).visibility = View.GONE
        } else {
            findViewById<RoundCornerImageView>(R.id.ivImage).visibility = View.VISIBLE
        }
        GlideImageLoader.loadImage(findViewById<RoundCornerImageView>(R.id.ivImage), imageUrl)
        // 标题
        findViewById<TextView>(R.id.tvTitle).text = title
        // Each handled branch shows exactly one of the rlUser, rlGroup and rlRoom sections and
        // sets umengTitle; any other session type leaves the layout's default visibility and the
        // earlier umengTitle.
        when (sessionTypeEnum) {
            SessionTypeEnum.P2P -> {
                // A null user ends initData here, skipping the section switch and the umengTitle
                // update, so the label keeps its earlier value.
                if (userBean == null) return
                // 头像
                findViewById<RelativeLayout>(R.id.rlUser).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlGroup).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlRoom).visibility = View.GONE
                GlideImageLoader.loadCircleAvatar(findViewById(R.id.ivAvatar), userBean.avtar)
                // 名称
                findViewById<TextView>(R.id.tvName).text = name
                // vip 1 shows the VIP badge, 2 the SVIP badge, and any other value hides the
                // badge.
                when (userBean.vip) {
                    1 -> {
                        findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.vip_icon)
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.svip_icon)
                    }
                    else -> findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
                }
                // Only sex 1 gets the boy border; every other value gets the girl border.
                if (userBean.sex == 1) {
                    findViewById<RelativeLayout>(R.id.rlPortrait).setBackgroundResource(R.drawable.shape_boy_avatar_border)
                } else {
                    findViewById<RelativeLayout>(R.id.rlPortrait).setBackgroundResource(R.drawable.shape_girl_avatar_border)
                }
                umengTitle = "好友-分享成功"
            }

            SessionTypeEnum.Team -> {
                // Same early return as the P2P branch when no group is supplied.
                if (imGroup == null) return
                // 头像
                findViewById<RelativeLayout>(R.id.rlUser).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlGroup).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlRoom).visibility = View.GONE
                GlideImageLoader.loadImage(findViewById<RoundCornerImageView>(R.id.ivGroup), imGroup.avatar)
                // 名称
                findViewById<TextView>(R.id.tvGroupName).text = name
                umengTitle = "群聊-分享成功"
            }

            // Chat rooms need no bean: the icon is a fixed resource and the name comes from the
            // constructor.
            SessionTypeEnum.ChatRoom -> {
                findViewById<RelativeLayout>(R.id.rlUser).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlGroup).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlRoom).visibility = View.VISIBLE
                GlideImageLoader.loadImage(findViewById<RoundCornerImageView>(R.id.ivRoom), R.mipmap.icon_intra_city)
                // 名称
                findViewById<TextView>(R.id.tvRoomName).text = name
                umengTitle = "同城聊天室-分享成功"
            }
            else -> {
            }
        }
    }

    /**
     * 展示dialog
     */
    fun showLoading() {
        // Despite the name, this shows the confirmation dialog itself; the guard skips show when
        // it is already visible.
        if (!isShowing) {
            show()
        }
    }

    /**
     * 隐藏dialog，仅在显示时关闭
     */
    fun hideLoading() {
        // Guarded so the cancel path and the success callbacks can call it without dismissing a
        // dialog that is already gone.
        if (isShowing) {
            dismiss()
        }
    }

    // Cancel-type clicks log a cancel event chosen by type and then dismiss; the send button hands
    // off to send, which keeps the dialog open until a result arrives.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel, R.id.ivClose, R.id.clDialog -> {
                // Event ids follow type: 0 logs 582 for teams and 581 for P2P and nothing for chat
                // rooms, 1 and 2 share 587, 3 logs 589, and types 4 and 5 log nothing.
                when (type) {
                    0 -> {
                        if (sessionTypeEnum == SessionTypeEnum.Team) {
                            MobClickAgentUtil.onEvent(context, "582", "取消分享")
                        } else if (sessionTypeEnum == SessionTypeEnum.P2P) {
                            MobClickAgentUtil.onEvent(context, "581", "取消分享")
                        }
                    }
                    1, 2 -> {
                        MobClickAgentUtil.onEvent(context, "587", "取消分享")
                    }
                    3 -> {
                        MobClickAgentUtil.onEvent(context, "589", "取消分享")
                    }
                }
                hideLoading()
            }
            R.id.tvSend -> {
                send()
            }
        }
    }

    // Public so callers can trigger a send without the button. It logs the confirm event with the
    // same id mapping as the cancel branch of onClick, then shows the spinner and calls the single
    // sender that matches type.
    fun send() {
        when (type) {
            0 -> {
                if (sessionTypeEnum == SessionTypeEnum.Team) {
                    MobClickAgentUtil.onEvent(context, "582", "分享确认弹框")
                } else if (sessionTypeEnum == SessionTypeEnum.P2P) {
                    MobClickAgentUtil.onEvent(context, "581", "分享确认弹框")
                }
            }
            1, 2 -> {
                MobClickAgentUtil.onEvent(context, "587", "分享确认弹框")
            }
            3 -> {
                MobClickAgentUtil.onEvent(context, "589", "分享确认弹框")
            }
        }
        // Shown before dispatch so it covers the whole wait for the helper's callback.
        loadingDialog?.showLoading()
        when (type) {
            0 -> { // 好物
                sendFineGoodMessage()
            }
            1 -> { // 浅记
                sendDiaryMessage()
            }
            2 -> { // 手账
                sendScrapMessage()
            }
            3 -> { // 话题
                sendTopicMessage()
            }
            4 -> { // 文集
                sendArticleMessage()
            }
            5 -> { // 帖子
                sendInvitationMessage()
            }
        }
    }

    // Posts RxBus event 2028 on success in both paths and, unlike the other senders, forwards
    // shopId to the helper rather than using -1 to open a conversation.
    private fun sendFineGoodMessage() {
        LogUtil.d(
            tag,
            "[sendFineGoodMessage] 好物 tid:$tid sessionType:$sessionTypeEnum title:$title imageUrl:$imageUrl"
        )
        // The chat-room helper's success path skips the entrance check and does not call
        // completed.
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            NIMClientChatRoomEx.sendFineGoodMessage(tid, id, shopId, title, imageUrl, {
                RxBus.getDefault().post(RxBusEvent(2028))
                MobClickAgentUtil.onEvent(context, umengId, "好物-分享成功")
                loadingDialog?.hideLoading()
                hideLoading()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        } else {
            NIMClientMsgEx.sendFineGoodMessage(
                tid,
                sessionTypeEnum,
                id,
                shopId,
                title,
                imageUrl,
                {
                    RxBus.getDefault().post(RxBusEvent(2028))
                    // A team send checks entrance 3 when ChatUtil.isClub(targetId) holds and 2
                    // otherwise; other sessions check 1. The 582 or 581 and 580 events are logged
                    // only when the check passes, while the umengId event below is logged either
                    // way.
                    if (sessionTypeEnum == SessionTypeEnum.Team) {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                if (ChatUtil.isClub(targetId)) 3 else 2
                            )
                        ) {
                            MobClickAgentUtil.onEvent(context, "582", "发送成功")
                            MobClickAgentUtil.onEvent(context, "580", "我的群聊分享成功")
                        }
                    } else {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                1
                            )
                        ) {
                            MobClickAgentUtil.onEvent(context, "581", "发送成功")
                            MobClickAgentUtil.onEvent(context, "580", "我的好友分享成功")
                        }
                    }
                    MobClickAgentUtil.onEvent(context, umengId, "好物-分享成功")
                    loadingDialog?.hideLoading()
                    hideLoading()
                    completed()
                },
                {
                    // Failure leaves the confirmation dialog open with its data, so pressing send
                    // again retries.
                    loadingDialog?.hideLoading()
                    ToastUtil.showShort(context, "分享失败($it)")
                })
        }
    }

    // Posts RxBus event 2033 and logs 587 on success in both the chat-room and message paths.
    private fun sendDiaryMessage() {
        LogUtil.d(
            tag,
            "[sendDiaryMessage] 浅记 tid:$tid sessionType:$sessionTypeEnum title:$title imageUrl:$imageUrl"
        )
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            NIMClientChatRoomEx.sendDiaryMessage(tid, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, "587", "分享浅记成功")
                RxBus.getDefault().post(RxBusEvent(2033))
                MobClickAgentUtil.onEvent(context, umengId, "好友-分享成功")
                loadingDialog?.hideLoading()
                hideLoading()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        } else {
            NIMClientMsgEx.sendDiaryMessage(tid, sessionTypeEnum, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, "587", "分享浅记成功")
                RxBus.getDefault().post(RxBusEvent(2033))
                // With shopId -1 and a passing entrance check, the conversation opens before this
                // dialog is dismissed: e.g. P2P with checkEntrance(context, 1) true starts
                // NIMConversationActivity with 0, while a team starts it with 1.
                if (shopId == -1) {
                    if (sessionTypeEnum == SessionTypeEnum.Team) {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                if (ChatUtil.isClub(targetId)) 3 else 2
                            )
                        ) {
                            // 打开某个会话窗口
                            NIMConversationActivity.start(
                                context,
                                targetId,
                                1,
                                name
                            )
                        }
                    } else {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                1
                            )
                        ) {
                            // 打开某个会话窗口
                            NIMConversationActivity.start(context, targetId, 0, name)
                        }
                    }
                }
                MobClickAgentUtil.onEvent(context, umengId, "好友-分享成功")
                loadingDialog?.hideLoading()
                hideLoading()
                completed()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        }
    }

    // Follows sendDiaryMessage step for step, but posts RxBus event 2035 and logs the 手帐 labels.
    private fun sendScrapMessage() {
        LogUtil.d(
            tag,
            "[sendScrapMessage] 手账 tid:$tid sessionType:$sessionTypeEnum title:$title imageUrl:$imageUrl"
        )
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            NIMClientChatRoomEx.sendScrapMessage(tid, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, "587", "分享手帐成功")
                RxBus.getDefault().post(RxBusEvent(2035))
                MobClickAgentUtil.onEvent(context, umengId, "手帐-分享成功")
                loadingDialog?.hideLoading()
                hideLoading()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        } else {
            NIMClientMsgEx.sendScrapMessage(tid, sessionTypeEnum, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, "587", "分享手帐成功")
                RxBus.getDefault().post(RxBusEvent(2035))
                if (shopId == -1) {
                    if (sessionTypeEnum == SessionTypeEnum.Team) {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                if (ChatUtil.isClub(targetId)) 3 else 2
                            )
                        ) {
                            // 打开某个会话窗口
                            NIMConversationActivity.start(
                                context,
                                targetId,
                                1,
                                name
                            )
                        }
                    } else {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                1
                            )
                        ) {
                            // 打开某个会话窗口
                            NIMConversationActivity.start(context, targetId, 0, name)
                        }
                    }
                }
                MobClickAgentUtil.onEvent(context, umengId, "手帐-分享成功")
                loadingDialog?.hideLoading()
                hideLoading()
                completed()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        }
    }

    // Follows sendDiaryMessage with RxBus event 2034 and event id 589; its success label is
    // umengTitle, so it depends on initData having run for the session type.
    private fun sendTopicMessage() {
        LogUtil.d(
            tag,
            "[sendTopicMessage] 话题 tid:$tid sessionType:$sessionTypeEnum title:$title imageUrl:$imageUrl"
        )
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            NIMClientChatRoomEx.sendTopicMessage(tid, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, "589", "分享话题成功")
                RxBus.getDefault().post(RxBusEvent(2034))
                MobClickAgentUtil.onEvent(context, umengId, umengTitle)
                loadingDialog?.hideLoading()
                hideLoading()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        } else {
            NIMClientMsgEx.sendTopicMessage(tid, sessionTypeEnum, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, "589", "分享话题成功")
                RxBus.getDefault().post(RxBusEvent(2034))
                if (shopId == -1) {
                    if (sessionTypeEnum == SessionTypeEnum.Team) {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                if (ChatUtil.isClub(targetId)) 3 else 2
                            )
                        ) {
                            // 打开某个会话窗口
                            NIMConversationActivity.start(
                                context,
                                targetId,
                                1,
                                name
                            )
                        }
                    } else {
                        if (FunctionUpdManager.checkEntrance(
                                context,
                                1
                            )
                        ) {
                            // 打开某个会话窗口
                            NIMConversationActivity.start(context, targetId, 0, name)
                        }
                    }
                }
                MobClickAgentUtil.onEvent(context, umengId, umengTitle)
                loadingDialog?.hideLoading()
                hideLoading()
                completed()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        }
    }

    // Also forwards price and createUserid; on success it posts no RxBus event and logs no 587 or
    // 589 event.
    private fun sendArticleMessage() {
        LogUtil.d(
            tag,
            "[sendArticleMessage] 文集 tid:$tid sessionType:$sessionTypeEnum title:$title imageUrl:$imageUrl"
        )
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            NIMClientChatRoomEx.sendArticleMessage(
                tid,
                id,
                title,
                imageUrl,
                price,
                createUserid,
                {
                    MobClickAgentUtil.onEvent(context, umengId, umengTitle)
                    loadingDialog?.hideLoading()
                    hideLoading()
                },
                {
                    loadingDialog?.hideLoading()
                    ToastUtil.showShort(context, "分享失败($it)")
                })
        } else {
            NIMClientMsgEx.sendArticleMessage(
                tid,
                sessionTypeEnum,
                id,
                title,
                imageUrl,
                price,
                createUserid,
                {
                    // Same -1 rule as sendDiaryMessage: entrance 3 or 2 for teams, 1 for other
                    // sessions, then open the conversation with 1 or 0.
                    if (shopId == -1) {
                        if (sessionTypeEnum == SessionTypeEnum.Team) {
                            if (FunctionUpdManager.checkEntrance(
                                    context,
                                    if (ChatUtil.isClub(targetId)) 3 else 2
                                )
                            ) {
                                // 打开某个会话窗口
                                NIMConversationActivity.start(
                                    context,
                                    targetId,
                                    1,
                                    name
                                )
                            }
                        } else {
                            if (FunctionUpdManager.checkEntrance(
                                    context,
                                    1
                                )
                            ) {
                                // 打开某个会话窗口
                                NIMConversationActivity.start(
                                    context,
                                    targetId,
                                    0,
                                    name
                                )
                            }
                        }
                    }
                    MobClickAgentUtil.onEvent(context, umengId, umengTitle)
                    loadingDialog?.hideLoading()
                    hideLoading()
                    completed()
                },
                {
                    loadingDialog?.hideLoading()
                    ToastUtil.showShort(context, "分享失败($it)")
                })
        }
    }

    // Like sendArticleMessage without price and creator id, and likewise posts no RxBus event.
    private fun sendInvitationMessage() {
        LogUtil.d(
            tag,
            "[sendInvitationMessage] 帖子 tid:$tid sessionType:$sessionTypeEnum title:$title imageUrl:$imageUrl"
        )
        if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            NIMClientChatRoomEx.sendInvitationMessage(tid, id, title, imageUrl, {
                MobClickAgentUtil.onEvent(context, umengId, umengTitle)
                loadingDialog?.hideLoading()
                hideLoading()
            }, {
                loadingDialog?.hideLoading()
                ToastUtil.showShort(context, "分享失败($it)")
            })
        } else {
            NIMClientMsgEx.sendInvitationMessage(
                tid,
                sessionTypeEnum,
                id,
                title,
                imageUrl,
                {
                    // The 787 events are logged only when shopId is -1: for teams after the
                    // entrance check whatever its result, for other sessions before the check.
                    if (shopId == -1) {
                        if (sessionTypeEnum == SessionTypeEnum.Team) {
                            if (FunctionUpdManager.checkEntrance(
                                    context,
                                    if (ChatUtil.isClub(targetId)) 3 else 2
                                )
                            ) {
                                // 打开某个会话窗口
                                NIMConversationActivity.start(
                                    context,
                                    targetId,
                                    1,
                                    name
                                )
                            }
                            MobClickAgentUtil.onEvent(context, "787", "群聊分享成功")
                        } else {
                            MobClickAgentUtil.onEvent(context, "787", "好友-确认发送")
                            if (FunctionUpdManager.checkEntrance(
                                    context,
                                    1
                                )
                            ) {
                                // 打开某个会话窗口
                                NIMConversationActivity.start(
                                    context,
                                    targetId,
                                    0,
                                    name
                                )
                            }
                        }
                    }
                    // The umengTitle event, both dismissals and completed run whatever shopId is.
                    MobClickAgentUtil.onEvent(context, umengId, umengTitle)
                    loadingDialog?.hideLoading()
                    hideLoading()
                    completed()
                },
                {
                    loadingDialog?.hideLoading()
                    ToastUtil.showShort(context, "分享失败($it)")
                })
        }
    }
}
