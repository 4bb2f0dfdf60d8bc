/*
 * Renders a topic PK chat message as a card with a red and a blue option and lets the user vote on
 * either one. The chat kit calls newView to inflate the layout and cache its child views in a
 * ViewHolder on the view's tag, then bindView to fill the sent (right) or received (left) half and
 * attach vote listeners. A tap goes through vote, which posts the chosen option id through
 * ChatRepository and, on success, sends a tip message announcing the choice into the same
 * conversation. The isRequest flag and mContext belong to the provider, so they are shared by
 * every card it renders.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.im.bean.TopicPkMessage
import com.zhy.qianyan.im.bean.TopicPkTipMessage
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomShareDialog

import io.rong.imkit.RongIM
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * Registers this provider for TopicPkMessage content, with the progress and warning indicators
 * turned off.
 */
@ProviderTag(messageContent = TopicPkMessage::class, showProgress = false, showWarning = false)
class TopicPkItemProvider : IContainerItemProvider.MessageProvider<TopicPkMessage>() {

    /**
     * Set in newView each time a view is inflated, so it holds the most recent context; vote uses
     * it for toasts, dialogs and analytics events.
     */
    private var mContext: Context? = null
    /**
     * Caches both halves of the layout so bindView can switch sides without repeated lookups;
     * every field is nullable and read with safe calls, so a missing view id leaves that part
     * unset instead of crashing.
     */
    class ViewHolder {
        internal var clRight: ConstraintLayout? = null
        internal var tvRightTitle: TextView? = null
        internal var tvRightRedTitle: TextView? = null
        internal var ivRightRedVote: ImageView? = null
        internal var tvRightBlueTitle: TextView? = null
        internal var ivRightBlueVote: ImageView? = null
        internal var tvRightQbVal: TextView? = null
        internal var clLeft: ConstraintLayout? = null
        internal var tvLeftTitle: TextView? = null
        internal var tvLeftRedTitle: TextView? = null
        internal var ivLeftRedVote: ImageView? = null
        internal var tvLeftBlueTitle: TextView? = null
        internal var ivLeftBlueVote: ImageView? = null
        internal var tvLeftQbVal: TextView? = null
    }

    /**
     * Expects view.tag to be the ViewHolder stored by newView, and the cast fails on any other
     * view. Listeners are set again on every bind because a recycled view must vote for the
     * message it now shows, not the one it showed before.
     */
    override fun bindView(
        view: View,
        position: Int,
        data: TopicPkMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // Messages the user sent use the right-hand card and hide the left one; every other
        // direction uses the left card.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.clRight?.visibility = View.VISIBLE
            holder.clLeft?.visibility = View.GONE
            // Titles over 27 characters are cut to their first 25 plus "...": a 30-character title
            // shows 25 characters and the ellipsis, while a 26- or 27-character title shows in
            // full.
            if (data.title.length > 27) {
                holder.tvRightTitle?.text = data.title.subSequence(0, 25).toString() + "..."
            } else{
                holder.tvRightTitle?.text = data.title
            }
            holder.tvRightRedTitle?.text = data.redTitle
            holder.tvRightBlueTitle?.text = data.blueTitle
            // The red tap passes redId with isRed true, the blue tap passes blueId with false; the
            // flag only selects the analytics labels and the tip text.
            holder.ivRightRedVote?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    vote(data.qbVal, data.redId, uiMessage, true, data.pkId)
                }
            })
            holder.ivRightBlueVote?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    vote(data.qbVal, data.blueId, uiMessage, false,data.pkId)
                }
            })
            // Price label built from qbVal, so a value of 10 shows "10浅币/次".
            holder.tvRightQbVal?.text = data.qbVal.toString() + "浅币/次"
        } else {
            holder.clRight?.visibility = View.GONE
            holder.clLeft?.visibility = View.VISIBLE
            if (data.title.length > 27) {
                holder.tvLeftTitle?.text = data.title.subSequence(0, 25).toString() + "..."
            } else{
                holder.tvLeftTitle?.text = data.title
            }
            holder.tvLeftRedTitle?.text = data.redTitle
            holder.tvLeftBlueTitle?.text = data.blueTitle
            // Same wiring as the right-hand card, so a vote behaves identically whichever side the
            // card is drawn on.
            holder.ivLeftRedVote?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    vote(data.qbVal, data.redId, uiMessage, true, data.pkId)
                }
            })
            holder.ivLeftBlueVote?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    vote(data.qbVal, data.blueId, uiMessage, false, data.pkId)
                }
            })
            holder.tvLeftQbVal?.text = data.qbVal.toString() + "浅币/次"
        }

    }

    /**
     * Set before the request and cleared in both callbacks, so taps made while a request is
     * pending are dropped. As a provider field it blocks votes on every PK card, not just the one
     * tapped.
     */
    private var isRequest = false

    private fun vote(qbVal: Int, optionId: Int, uiMessage: UIMessage, isRed: Boolean, pkId: Int) {
        // Returns before any analytics call, so an ignored tap logs no click event.
        if (isRequest) {
            return
        }
        if (isRed) {
            MobClickAgentUtil.onEvent(mContext, "740", "红方-点击投票")
        } else {
            MobClickAgentUtil.onEvent(mContext, "740", "蓝方-点击投票")

        }
        isRequest = true
        // Only optionId reaches the repository; qbVal is used just for the success toast and the
        // balance dialog text.
        ChatRepository.getInstance().topicPkVote(optionId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                isRequest = false
                ToastUtil.showShort(mContext, "投票成功，-" + qbVal + "浅币")
                if (isRed) {
                    MobClickAgentUtil.onEvent(mContext, "740", "红方-投票成功")
                } else {
                    MobClickAgentUtil.onEvent(mContext, "740", "蓝方-投票成功")

                }
                val content: String
                if (isRed) {
                    // The tip names the current user's nickname and the side chosen.
                    content = UserInfo.getUserInfo().nickname + "投票成功，选择红方"
                } else {
                    content = UserInfo.getUserInfo().nickname + "投票成功，选择蓝方"
                }
                val topicPkTipMessage = TopicPkTipMessage(content)

                // The tip is addressed to the same conversation as the card, using its targetId
                // and conversationType.
                val msg = Message.obtain(uiMessage.targetId, uiMessage.conversationType, topicPkTipMessage)

                // content doubles as the push text; the callbacks are empty, so a failed tip send
                // is not reported to the user.
                RongIM.getInstance().sendMessage(msg, content, null, object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message) {}

                    override fun onSuccess(message: Message) {}

                    override fun onError(
                        message: Message,
                        errorCode: RongIMClient.ErrorCode
                    ) {
                    }
                })
            }

            override fun onFailure(throwable: Throwable) {
                // Cleared first, so every failure path allows another tap. Only a
                // ResponseException with the status code below shows a dialog; other failures show
                // a short toast.
                isRequest = false
                if (throwable is ResponseException) {
                    val code = throwable.statusCode
                    // Layout text for the dialog's two lines, with qbVal inserted into the first;
                    // it is built for every ResponseException but shown only for the status code
                    // below, after StringUtils.getErrorSpannable turns it into styled text.
                    val errorMessage = "{\"message\":[{\"line\":[{\"text\":\"余额不足\",\"font\":14,\"color\":\"#333333\",\"bold\":\"true\",\"index\":1,\"line\":1},{\"text\":\"" + qbVal + "浅币\",\"font\":16,\"color\":\"#966dff\",\"bold\":\"false\",\"index\":1,\"line\":2}]},{\"line\":[{\"text\":\"每邀请1位新用户可获得\",\"font\":14,\"color\":\"#333333\",\"bold\":\"false\",\"index\":1,\"line\":1},{\"text\":\"188浅币\",\"font\":14,\"color\":\"#966dff\",\"bold\":\"false\",\"index\":1,\"line\":2}]}]}"

                    // Not enough coins to vote
                    if (code == 560300) {
                        MobClickAgentUtil.onEvent(mContext, "740", "浅币不足")

                        // The negative callback opens coin recharge; the positive callback opens
                        // an invite share sheet.
                        CustomDialog.showDialog(mContext, StringUtils.getErrorSpannable(errorMessage), R.string.invite_friend, R.string.go_recharge, object : CustomDialog.DialogListener {
                            override fun onNegativeListener() {
                                MobClickAgentUtil.onEvent(mContext, "740", "浅币不足弹窗-去充值")
                                ActionUtil.startCoinRecharge(mContext)
                            }

                            override fun onPositiveListener() {
                                MobClickAgentUtil.onEvent(mContext, "740", "浅币不足弹窗-邀请好友")
                                // The invite link is the share-user URL with the current user's id
                                // appended.
                                val linkUrl = URLConstant.getShareUserUrl() + UserInfo.getUserInfo().userId
                                val title = mContext?.getString(R.string.share_third_party_title)
                                val content = "浅言，一款年轻人极为喜爱的随手记录生活的社交软件"
                                val logoUrl = URLConstant.APP_LOGO_URL
                                val customShareDialog = CustomShareDialog(mContext, linkUrl, title, content, QYEnum.ShareType.INVITE_OUTSIDE, logoUrl, 0)
                                customShareDialog.showAlert()
                            }
                        })
                    } else {
                        ToastUtil.showShort(mContext, "投票失败，请稍后重试")
                    }
                } else {
                    ToastUtil.showShort(mContext, "投票失败，请稍后重试")
                }
            }
        })
    }

    /**
     * Both summary overloads ignore the message and return the same fixed label.
     */
    override fun getContentSummary(context: Context?, data: TopicPkMessage): Spannable {
        return SpannableString("[话题PK]")
    }

    override fun getContentSummary(data: TopicPkMessage): Spannable {
        return SpannableString("[话题PK]")
    }

    override fun onItemClick(
        view: View,
        position: Int,
        data: TopicPkMessage,
        uiMessage: UIMessage
    ) {
        if (view.context != null ) {
            return
        }

    }

    /**
     * Runs before bindView for a given view, because bindView depends on the holder stored on the
     * tag here; it also refreshes mContext. The layout is inflated without a parent.
     */
    override fun newView(context: Context, group: ViewGroup): View {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.topic_pk_item, null)
        val holder = ViewHolder()
        holder.clRight = view.findViewById(R.id.clRight)
        holder.tvRightTitle = view.findViewById(R.id.tvRightTitle)
        holder.tvRightRedTitle = view.findViewById(R.id.tvRightRedTitle)
        holder.ivRightRedVote = view.findViewById(R.id.ivRightRedVote)
        holder.tvRightBlueTitle = view.findViewById(R.id.tvRightBlueTitle)
        holder.ivRightBlueVote = view.findViewById(R.id.ivRightBlueVote)
        holder.tvRightQbVal = view.findViewById(R.id.tvRightQbVal)

        holder.clLeft = view.findViewById(R.id.clLeft)
        holder.tvLeftTitle = view.findViewById(R.id.tvLeftTitle)
        holder.tvLeftRedTitle = view.findViewById(R.id.tvLeftRedTitle)
        holder.ivLeftRedVote = view.findViewById(R.id.ivLeftRedVote)
        holder.tvLeftBlueTitle = view.findViewById(R.id.tvLeftBlueTitle)
        holder.ivLeftBlueVote = view.findViewById(R.id.ivLeftBlueVote)
        holder.tvLeftQbVal = view.findViewById(R.id.tvLeftQbVal)

        // This tag is what bindView casts back to ViewHolder.
        view.tag = holder
        return view
    }


}
