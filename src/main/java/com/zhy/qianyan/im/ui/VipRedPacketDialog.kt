/*
 * Shows a popup for a VIP red packet attached to a chat message, lets the user open it or view
 * claim details, and mirrors each outcome in the popup, a local greenDAO cache and the message's
 * chat row. The init block works out the session type and id from the IM message. onCreate then
 * fills in the sender header and applies the status passed in to choose which controls show.
 * Opening calls ChatRepository.openVipRedPacket, spinning the open button and blocking back and
 * backdrop dismissal while isRequest is set. Each answer is saved through vipRedPacketInfoDao and
 * drawn into the row's status icon through the given viewHolder, and viewing details calls the
 * same endpoint and hands the result to VipRedPacketDetailActivity.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator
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
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.module.UtilModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.scrap.util.AnimationLoader
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.ProgressLoading

/**
 * statusBean is a status result already fetched for this packet and drives the first screen, and
 * viewHolder is the chat row whose status icons this dialog changes directly. totalNum is only
 * forwarded to the detail screen.
 */
class VipRedPacketDialog(
    private val mContext: Context,
    private val statusBean: BaseApiBean,
    private val redPacketId: Int,
    private val message: IMMessage,
    private val viewHolder: BaseViewHolder,
    private val sendUserId: Int,
    private val totalNum: Int,
) : Dialog(mContext, R.style.custom_dialog), View.OnClickListener {
    companion object {
        /**
         * Length of one full turn of the open button; the animator repeats this turn until a
         * request ends.
         */
        private const val ANIMATOR_OPEN_DURATION: Long = 1024//动画打开的时间
    }

    /**
     * Built in initView, so it stays null if onCreate has not run; the safe calls make start and
     * end no-ops in that case.
     */
    private var animatorOpen: ObjectAnimator? = null
    /**
     * Shared by onClick, openRedPacket and onKeyDown: while true, a second open, a backdrop tap
     * and the back key are all ignored.
     */
    private var isRequest: Boolean = false//是否正在请求服务端
    /**
     * Set only in init and sent with every openVipRedPacket call; for a session that is neither
     * P2P nor Team it stays 0, as does imId.
     */
    private var imType: Int = 0//消息类型,1:单聊,2:俱乐部群,3:普通群
    private var imId: Int = 0//会话对应的id
    private val vipRedPacketInfoDao: VipRedPacketInfoDao = MainApplication.getInstances().greenDaoSession.vipRedPacketInfoDao
    private val mLoadingDialog = ProgressLoading(mContext)


    init {
        // For one-to-one chats, an outgoing message gives the peer's session id, while an incoming
        // one gives the current user's own id. Either way the id must parse as an Int or toInt
        // throws during construction.
        if (message.sessionType == SessionTypeEnum.P2P) {
            imType = 1
            //单聊
            imId = if (message.direct == MsgDirectionEnum.Out) {
                message.sessionId.toInt()
            } else {
                UserInfo.getUserInfo().userId
            }
        } else if (message.sessionType == SessionTypeEnum.Team) {
            // The group id carries a prefix that is stripped to get the numeric id, e.g. "club_12"
            // gives imType 2 and imId 12, and "group_7" gives imType 3 and imId 7.
            val groupId = IMUserAndTeamCache.getGroupIdByTid(message.sessionId)
            if (ChatUtil.isClub(groupId)) {
                imType = 2
                imId = groupId.replace("club_", "").toInt()
            } else {
                imType = 3
                imId = groupId.replace("group_", "").toInt()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_red_packet)
        initView()
        initData()
    }

    /**
     * Runs on every start of the dialog, so the entry animation plays again each time it is shown.
     */
    override fun onStart() {
        super.onStart()
        val rlDialog: RelativeLayout = findViewById(R.id.rlDialog)
        AnimationLoader.startWithAnimation(rlDialog, mContext)
    }

    private fun initView() {
        val rlDialog: RelativeLayout = findViewById(R.id.rlDialog)
        val rlRedPacket: View = findViewById(R.id.rlRedPacket)
        val ivOpen: ImageView = findViewById(R.id.ivOpen)
        val rlLookDetail: RelativeLayout = findViewById(R.id.rlLookDetail)

        // All four views share onClick. rlRedPacket has no branch there, so a tap on the packet
        // body does nothing.
        rlDialog.setOnClickListener(this)
        rlRedPacket.setOnClickListener(this)
        ivOpen.setOnClickListener(this)
        rlLookDetail.setOnClickListener(this)

        // Spins the open button around its vertical axis, 0 to 360 degrees. INFINITE with RESTART
        // makes it loop until openRedPacket's callback calls end().
        animatorOpen = ObjectAnimator.ofFloat(ivOpen, "rotationY", 0f, 360f).setDuration(ANIMATOR_OPEN_DURATION)
        animatorOpen?.repeatCount = ValueAnimator.INFINITE
        animatorOpen?.repeatMode = ValueAnimator.RESTART
    }

    private fun initData() {
        // Without cached info for the sender, the dialog closes once shown, as a dismiss during
        // onCreate is ignored, and no status is applied.
        val nimUserInfo = IMUserAndTeamCache.getUserInfo(sendUserId.toString())
        if (null == nimUserInfo) {
            findViewById<View>(R.id.rlDialog).post { dismiss() }
            return
        }
        findViewById<ImageView>(R.id.ivAvatar).apply {
            GlideImageLoader.loadCircleAvatar(this, nimUserInfo.avatar)
        }
        findViewById<TextView>(R.id.tvUser).apply {
            // The nickname is followed by a fixed suffix in the header, e.g. a sender named Ann
            // shows as "Ann的VIP礼包~".
            text = StringBuilder(nimUserInfo.nickname).append("的VIP礼包~")
        }
        initRedPacketStatus()
    }

    private fun initRedPacketStatus() {
        // Chooses the first screen from the status passed in. Code 1 offers the open button. Code
        // 600202 shows the finished title and the detail link. Every other code is treated as
        // expired.
        when {
            statusBean.return_code == 1 -> {
                findViewById<ImageView>(R.id.ivOpen).apply {
                    visibility = View.VISIBLE
                }
                findViewById<RelativeLayout>(R.id.rlLookDetail).apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.tvTitle).apply {
                    text = mContext.getString(R.string.give_vip_red_packet)
                }
            }
            statusBean.return_code == 600202 -> {
                findViewById<TextView>(R.id.tvTitle).apply {
                    text = mContext.getString(R.string.vip_red_packet_is_finish)
                }
                findViewById<RelativeLayout>(R.id.rlLookDetail).apply {
                    visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.ivOpen).apply {
                    visibility = View.GONE
                }

                // A database error is only printed, so the title, buttons and row icon still
                // update even when the cache write fails.
                try {
                    vipRedPacketInfoDao.insertOrReplace(
                        VipRedPacketInfo(
                            null,
                            redPacketId.toLong(),
                            sendUserId,
                            "",
                            "",
                            "",
                            QYEnum.GiftRedPacketStatus.GET_FINISH.value,
                            UserInfo.getUserInfo().userId
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Redraws the row icon as finished, so the chat list matches the cached status
                // without reloading.
                notifyGiftRedPacketItem(statusBean.return_code)
            }
            else -> {
                findViewById<TextView>(R.id.tvTitle).apply {
                    text = mContext.getString(R.string.vip_red_packet_time_out)
                }
                findViewById<ImageView>(R.id.ivOpen).apply {
                    visibility = View.GONE
                }
                findViewById<RelativeLayout>(R.id.rlLookDetail).apply {
                    visibility = View.GONE
                }

                try {
                    vipRedPacketInfoDao.insertOrReplace(
                        VipRedPacketInfo(
                            null,
                            redPacketId.toLong(),
                            sendUserId,
                            "",
                            "",
                            "",
                            QYEnum.GiftRedPacketStatus.TIME_OUT.value,
                            UserInfo.getUserInfo().userId
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                notifyGiftRedPacketItem(statusBean.return_code)
                // Of an expired packet, only its sender gets the detail link back, after it was
                // hidden above.
                if (sendUserId == UserInfo.getUserInfo().userId) {//如果是自己发的
                    findViewById<RelativeLayout>(R.id.rlLookDetail).apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlDialog -> {
                // Ignored while an open request runs, so the spinning dialog cannot be closed
                // mid-request. Otherwise dismiss waits for the exit animation to finish.
                if (isRequest) return
                AnimationLoader.dismissWithAnimation(
                    findViewById(R.id.rlDialog),
                    mContext,
                    object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            dismiss()
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationStart(animation: Animation) {}
                    })
            }
            R.id.ivOpen -> {
                openRedPacket()
            }
            R.id.rlLookDetail -> {
                // The loading view is shown before the request and hidden in both callbacks of
                // lookDetail.
                mLoadingDialog.showLoading()
                lookDetail()
            }
        }
    }

    /**
     * 查看领取详情
     */
    private fun lookDetail() {
        MobClickAgentUtil.onEvent(mContext, "586", "点击查看领取详情")
        // Uses the same endpoint as opening. isRequest is not set here, so the back key and
        // backdrop still work while details load.
        ChatRepository.getInstance().openVipRedPacket(redPacketId, imType, imId, object : OnRepositoryCallback<VipRedPacketResult> {
            override fun onSuccess(response: VipRedPacketResult) {
                mLoadingDialog.hideLoading()
                val intent = Intent(mContext, VipRedPacketDetailActivity::class.java)
                // "object3" tells the detail screen whether this side sent the message. Unlike the
                // success path in openRedPacket, this intent also carries redPacketId.
                intent.putExtra("object", response)
                intent.putExtra("object2", imType)
                intent.putExtra("sendUserId", sendUserId)
                intent.putExtra("redPacketId", redPacketId)
                intent.putExtra("totalNum", totalNum)
                intent.putExtra("object3", message.direct == MsgDirectionEnum.Out)
                mContext.startActivity(intent)
                this@VipRedPacketDialog.dismiss()
            }

            override fun onFailure(throwable: Throwable) {
                mLoadingDialog.hideLoading()
            }
        })
    }

    /**
     * 打开红包
     */
    private fun openRedPacket() {
        // Guard, outside-tap lock, flag and spin are set before the call. Failure undoes all
        // three, while success clears the flag and stops the spin but leaves outside taps
        // disabled.
        if (isRequest) return
        setCanceledOnTouchOutside(false)
        isRequest = true
        animatorOpen?.start()
        ChatRepository.getInstance().openVipRedPacket(redPacketId, imType, imId, object : OnRepositoryCallback<VipRedPacketResult> {
            override fun onSuccess(response: VipRedPacketResult) {
                // Only the three handled codes set a status. Any other code leaves 0, and that 0
                // is still written to the cache below.
                var status = 0
                when (response.return_code) {
                    1 -> {//领取成功
                        MobClickAgentUtil.onEvent(mContext, "586", "领取成功")
                        UtilModule.updateRnUserInfo()
                        status = QYEnum.GiftRedPacketStatus.IS_OPEN.value
                        // The success code 1 is rewritten to 600201 before the response goes into
                        // the intent, so the detail screen and the row icon both see the claimed
                        // code.
                        response.return_code = 600201
                        val intent = Intent(mContext, VipRedPacketDetailActivity::class.java)
                        intent.putExtra("object", response)
                        intent.putExtra("object2", imType)
                        intent.putExtra("sendUserId", sendUserId)
                        intent.putExtra("totalNum", totalNum)
                        intent.putExtra("object3", message.direct == MsgDirectionEnum.Out)
                        mContext.startActivity(intent)
                        notifyGiftRedPacketItem(600201)
                        // The dialog closes right after launching the details, so the cache write
                        // and flag reset below run after dismiss.
                        dismiss()
                    }
                    // The dialog stays open and switches to the finished layout, offering the
                    // detail link in place of the open button.
                    600202 -> {//已领完
                        MobClickAgentUtil.onEvent(mContext, "586", "已领完")
                        status = QYEnum.GiftRedPacketStatus.GET_FINISH.value
                        findViewById<TextView>(R.id.tvTitle).apply {
                            text = mContext.getString(R.string.vip_red_packet_is_finish)
                        }
                        findViewById<RelativeLayout>(R.id.rlLookDetail).apply {
                            visibility = View.VISIBLE
                        }
                        findViewById<ImageView>(R.id.ivOpen).apply {
                            visibility = View.GONE
                        }
                        notifyGiftRedPacketItem(response.return_code)
                    }
                    // The expired layout hides both the open button and the detail link, whoever
                    // sent the packet.
                    600203 -> {//已过期
                        MobClickAgentUtil.onEvent(mContext, "586", "已过期")
                        status = QYEnum.GiftRedPacketStatus.TIME_OUT.value
                        findViewById<TextView>(R.id.tvTitle).apply {
                            text = mContext.getString(R.string.vip_red_packet_time_out)
                        }
                        findViewById<ImageView>(R.id.ivOpen).apply {
                            visibility = View.GONE
                        }
                        findViewById<RelativeLayout>(R.id.rlLookDetail).apply {
                            visibility = View.GONE
                        }
                        notifyGiftRedPacketItem(response.return_code)
                    }
                }
                // One record per answer stores the packet id, sender, resolved status and current
                // user. insertOrReplace overwrites any earlier record for the same key.
                try {
                    vipRedPacketInfoDao.insertOrReplace(
                        VipRedPacketInfo(
                            null,
                            redPacketId.toLong(),
                            sendUserId,
                            "",
                            "",
                            "",
                            status,
                            UserInfo.getUserInfo().userId
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Cleared only after the UI and cache updates, so back and backdrop stay blocked
                // for the whole success handling.
                isRequest = false
                animatorOpen?.end()
            }

            override fun onFailure(throwable: Throwable) {
                isRequest = false
                animatorOpen?.end()
                // Outside taps are restored only on failure, so the user can retry or leave.
                setCanceledOnTouchOutside(true)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key only while a request is pending. All other keys go to the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRequest) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 更新消息列表中红包的状态图标
     */
    private fun notifyGiftRedPacketItem(redStatus: Int) {
        // Outgoing messages show their status on the right icon and incoming ones on the left. The
        // other icon is left as it was.
        val ivRight = viewHolder.getView<ImageView>(R.id.ivRight)
        val ivLeft = viewHolder.getView<ImageView>(R.id.ivLeft)
        // Only 600201, 600202 and 600203 change anything. Any other code, such as 1, leaves both
        // icons untouched.
        when {
            redStatus == 600202 -> {//已领完
                if (message.direct == MsgDirectionEnum.Out) {
                    ivRight.visibility = View.VISIBLE
                    ivRight.setImageResource(R.mipmap.mine_vip_message_finish)
                } else {
                    ivLeft.visibility = View.VISIBLE
                    ivLeft.setImageResource(R.mipmap.her_vip_message_finish)
                }
            }
            redStatus == 600201 -> {//领取成功
                if (message.direct == MsgDirectionEnum.Out) {
                    ivRight.visibility = View.VISIBLE
                    ivRight.setImageResource(R.mipmap.mine_vip_message_get)
                } else {
                    ivLeft.visibility = View.VISIBLE
                    ivLeft.setImageResource(R.mipmap.her_vip_message_get)
                }
            }
            redStatus == 600203 -> {//已过期
                if (message.direct == MsgDirectionEnum.Out) {
                    ivRight.visibility = View.VISIBLE
                    ivRight.setImageResource(R.mipmap.mine_vip_message_timeout)
                } else {
                    ivLeft.visibility = View.VISIBLE
                    ivLeft.setImageResource(R.mipmap.her_vip_message_timeout)
                }
            }
        }
    }
}
