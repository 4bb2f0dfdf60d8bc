/*
 * Shows a profile card for one user in a group chat, with actions to send a gift, open a private
 * chat, follow or unfollow, visit the user's home page and remove them from the microphone.
 * onCreate fills the views from the cached IM profile and closes the card if that profile is
 * missing. It also sets which actions are visible by comparing the viewer's rank with the target's
 * and by checking type. Each show() then fetches the server profile into userInfo, which drives
 * the follow state, the counters and later clicks. Successful follow changes update userInfo
 * locally and redraw the card.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.FocusUserBean
import com.zhy.qianyan.bean.UserCustomData
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.im.activity.NIMConversationActivity
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.net.ErrorCodeUtil
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ProgressLoading
import com.zhy.qianyan.view.RemindViewLoading

/**
 * ownerId and managerId are compared with user ids to rank people. type chooses the gift route
 * and, when 1 or 2, hides the remove option. groupId is used to resolve the display name, to gate
 * private chat and in the remove message.
 */
class ShowUserInfoDialog(
    private val mContext: Context,
    private val userId: Int,
    private val groupId: String,
    private val ownerId: Int,
    private val managerId: Int,
    private val type: Int
) : Dialog(mContext, R.style.custom_dialog), View.OnClickListener {

    /**
     * Stays null until an initData request succeeds; clickFollow and clickVisitHome do nothing
     * while it is null. This is separate from the cached IM profile that initView reads.
     */
    private var userInfo: UserCustomData.Data.UserInfo? = null

    /**
     * Invoked only by clickGiveGift when type is 0; if it was never set, that click just closes
     * the card.
     */
    private var mListener: ClickSendGiftListener? = null

    private var mProgressLoading: ProgressLoading? = null

    /**
     * Assigned after initView and used only after a successful follow whose val_add exceeds 1.
     */
    private var remindViewLoading: RemindViewLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_show_userinfo)
        initView()
        remindViewLoading = RemindViewLoading(mContext)
    }

    private fun initView() {
        // This local shadows the field and comes from the IM cache. An uncached user closes the
        // card before any listener or visibility is set.
        val userInfo = IMUserAndTeamCache.getUserInfo(userId.toString()) ?: run {
            dismiss()
            return
        }
        findViewById<View>(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        findViewById<TextView>(R.id.ibGiveGift).setOnClickListener(this)
        findViewById<TextView>(R.id.ibPrivateChat).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRemoveMicrophone).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlFollow).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlAvatar).setOnClickListener(this)
        findViewById<TextView>(R.id.tvName).setOnClickListener(this)
        // vip 1 shows the VIP icon and 2 the SVIP icon; any other value hides the badge.
        when (userInfo.vip) {
            1 -> {
                findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.svip_icon)
            }
            else -> {
                findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
            }
        }
        // Only sex 1 gets the boy border; every other value, including unset, gets the girl
        // border.
        if (userInfo.sex == 1) {
            findViewById<RelativeLayout>(R.id.rlAvatarBorder).setBackgroundResource(R.drawable.shape_boy_avatar_border)
        } else {
            findViewById<RelativeLayout>(R.id.rlAvatarBorder).setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }
        val levelImageSource = URLConstant.getLevelImageSource(userInfo.lvl, userInfo.sex, userInfo.suffixLvl)
        GlideImageLoader.loadCircleAvatar(findViewById<ImageView>(R.id.ivAvatar), userInfo.avatar)
        GlideImageLoader.loadImage(findViewById<ImageView>(R.id.ivLevel), levelImageSource)
        var displayNameWithoutMeByGroupId = DisplayNameHelper.getDisplayNameWithoutMeByGroupId(
            groupId,
            userId.toString()
        )
        // Names of 9 or more characters are cut to their first 8 plus "...". For example, a
        // 10-character name shows 8 characters and the ellipsis, while an 8-character name is
        // shown whole.
        findViewById<TextView>(R.id.tvName).text =
            if (displayNameWithoutMeByGroupId.length >= 9) {
                displayNameWithoutMeByGroupId.substring(0, 8) + "..."
            } else {
                displayNameWithoutMeByGroupId
            }
        val myInfo = UserInfo.getUserInfo()
        // Rank: owner 100, manager 99, others 0; only a higher rank may remove from the microphone
        val myIdentity = when (myInfo.userId) {
            ownerId -> {
                100
            }
            managerId -> {
                99
            }
            else -> {
                0
            }
        }
        // The owner check comes first, so a user who is both owner and manager ranks 100.
        val userIdentity = when (userId) {
            ownerId -> {
                100
            }
            managerId -> {
                99
            }
            else -> {
                0
            }
        }
        // For example, a manager (99) viewing a member (0) sees the option, but a manager viewing
        // the owner does not. Equal ranks, including viewing your own card, hide it.
        if (myIdentity > userIdentity) {
            findViewById<TextView>(R.id.tvRemoveMicrophone).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvRemoveMicrophone).visibility = View.GONE
        }

        // On your own card the bottom action bar and the follow button are hidden.
        if (userId == myInfo.userId) {
            findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFollow).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlFollow).visibility = View.VISIBLE
        }
        // This runs last, so it overrides the rank result for these types.
        if (type == 1 || type == 2) {
            findViewById<TextView>(R.id.tvRemoveMicrophone).visibility = View.GONE
        }
    }

    override fun show() {
        super.show()
        // The request runs on every show, after super.show() has built the views on first display
        // that the callback writes to.
        initData()
    }

    fun initData() {
        CommonRepository.getInstance()
            .getUserInfoByCustom(userId, object : OnRepositoryCallback<UserCustomData> {
                override fun onSuccess(response: UserCustomData) {
                    // A response without userInfo leaves the field and views unchanged; a failure
                    // is ignored silently.
                    if (response.data.userInfo == null) {
                        return
                    }
                    userInfo = response.data.userInfo
                    setFollowView()
                    findViewById<TextView>(R.id.tvGift).text = "收到${userInfo?.gift_num}份礼物"
                    setFriendNum()
                }

                override fun onFailure(throwable: Throwable) {
                }
            })
    }

    /**
     * This is called after the fetch and after each follow change, so the text tracks focus_num
     * and like_num in userInfo.
     */
    fun setFriendNum() {
        findViewById<TextView>(R.id.tvFriendNum).text =
            "浅友：${userInfo?.focus_num}     人气值：${userInfo?.like_num}"
    }

    fun setFollowView() {
        // A mutual follow needs both flags to be 1; my_focus alone shows the followed state; any
        // other combination shows the follow prompt.
        if (userInfo?.focus_me == 1 && userInfo?.my_focus == 1) {
            findViewById<ImageView>(R.id.ivFollow).setBackgroundResource(R.mipmap.mutual_follow_icon)
            findViewById<TextView>(R.id.tvFollow).text = "相互关注"
        } else if (userInfo?.my_focus == 1) {
            findViewById<ImageView>(R.id.ivFollow).setBackgroundResource(R.mipmap.did_follow_icon)
            findViewById<TextView>(R.id.tvFollow).text = "已关注"
        } else {
            findViewById<ImageView>(R.id.ivFollow).setBackgroundResource(R.mipmap.can_follow_icon)
            findViewById<TextView>(R.id.tvFollow).text = "关注"
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.ibGiveGift -> {
                clickGiveGift()
            }
            R.id.ibPrivateChat -> {
                clickPrivateChat()
            }
            R.id.tvRemoveMicrophone -> {
                clickRemoveMicrophone()
            }
            R.id.rlFollow -> {
                clickFollow()
            }
            R.id.rlAvatar, R.id.tvName -> {
                clickVisitHome()
            }
        }
    }

    private fun clickGiveGift() {
        MobClickAgentUtil.onEvent(context, "471")
        // type 0 goes to the listener, while 1 and 2 post RxBus events with different codes
        // carrying userId. Other types only close the card.
        if (type == 0) {
            mListener?.apply {
                onClickSendGift()
            }
        } else if (type == 1) {
            RxBus.getDefault().post(RxBusEvent(3009, userId))
        } else if (type == 2) {
            RxBus.getDefault().post(RxBusEvent(3008, userId))
        }
        dismiss()
    }

    private fun clickPrivateChat() {
        // Private chat is offered only for group ids starting with club_, group_ or city_; any
        // other id just closes the card.
        if (!groupId.startsWith("club_") && !groupId.startsWith("group_") && !groupId.startsWith("city_")) {
            dismiss()
            return
        }
        MobClickAgentUtil.onEvent(context, "467", "点击-私信")
        // Not following shows a toast and keeps the card open.
        if (userInfo?.my_focus == 0) {
            ToastUtil.showShort(context, "关注后才能私信哦~")
        } else {
            // The cached IM profile supplies the nickname; if it is missing, nothing happens and
            // the card stays open.
            val info = IMUserAndTeamCache.getUserInfo(userId.toString()) ?: return
            NIMConversationActivity.start(context, userId.toString(), 0, info.nickname)
            dismiss()
        }
    }

    private fun clickVisitHome() {
        if (userInfo == null) {
            return
        }
        MobClickAgentUtil.onEvent(context, "472")
        ActionUtil.startRnPersonalPage(mContext, userId, userInfo?.join_club == 1)
        dismiss()
    }

    private fun clickFollow() {
        // This does nothing until initData has filled userInfo.
        userInfo?.let {
            // my_focus 0 sends a follow request; any other value sends an unfollow request.
            if (userInfo?.my_focus == 0) {
                showDialogLoading()
                MobClickAgentUtil.onEvent(context, "468")
                CommonRepository.getInstance()
                    .focusUser(userId.toString(), object : OnRepositoryCallback<FocusUserBean> {
                        override fun onSuccess(response: FocusUserBean) {
                            hideDialogLoading()
                            // Local state changes only when return_code is 1; otherwise only the
                            // loading indicator is hidden. On success focus_num rises by one, for
                            // example 12 to 13.
                            if (response.return_code == 1) {
                                userInfo?.my_focus = 1
                                setFollowView()
                                userInfo?.apply {
                                    focus_num += 1
                                }
                                setFriendNum()
                                // The reminder appears only when val_add exceeds 1.
                                if (response.val_add > 1) {
                                    remindViewLoading!!.showLoading(response.reminder_type, response.val_add, response.reminder_msg)
                                }
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            hideDialogLoading()
                            ErrorCodeUtil.disposeFollowError(mContext, throwable)
                        }
                    })
            } else {
                showDialogLoading()
                MobClickAgentUtil.onEvent(context, "469")
                CommonRepository.getInstance()
                    .unFollowUser(userId.toString(), object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean) {
                            hideDialogLoading()
                            // This mirrors the follow branch: on return_code 1, my_focus becomes 0
                            // and focus_num drops by one, for example 13 to 12.
                            if (response.return_code == 1) {
                                userInfo?.my_focus = 0
                                setFollowView()
                                userInfo?.apply {
                                    focus_num -= 1
                                }
                                setFriendNum()
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            hideDialogLoading()
                            ErrorCodeUtil.disposeFollowError(mContext, throwable)
                        }
                    })
            }
        }
    }

    private fun clickRemoveMicrophone() {
        MobClickAgentUtil.onEvent(context, "470")
        // The message takes the name from the displayed text, so a long name is sent in its
        // truncated form with "...".
        NIMClientMsgEx.sendRemoveMicrophoneMessage(groupId, userId.toString(), findViewById<TextView>(R.id.tvName).text.toString())
        dismiss()
    }

    interface ClickSendGiftListener {
        fun onClickSendGift()
    }

    /**
     * Only clicks made after this call reach the listener.
     */
    fun setListener(mListener: ClickSendGiftListener) {
        this.mListener = mListener
    }

    /**
     * The loader is created on first use and reused for later follow requests.
     */
    private fun showDialogLoading() {
        if (mProgressLoading == null) {
            mProgressLoading = ProgressLoading(context)
        }
        mProgressLoading?.showLoading()
    }

    private fun hideDialogLoading() {
        mProgressLoading?.hideLoading()
    }
}
